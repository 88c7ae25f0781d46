// Stand-in for the Firebase email sign-in service. No accounts are kept: any well-formed email
// address with a password of at least 6 characters signs in as that address. Results come back
// as Tasks completed on the main thread; failures carry a message.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.regex.Pattern;

public class FirebaseAuth {
    private static final Pattern EMAIL = Pattern.compile("[^\\s@]+@[^\\s@]+\\.[^\\s@]+");
    private static final String BAD_EMAIL = "The email address is badly formatted.";
    private static final String SHORT_PASSWORD = "The password must be at least 6 characters long.";
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null when signed out. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in at once when the input is valid; the task reports the outcome. */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) {
            return complete(null, BAD_EMAIL);
        }
        if (password == null || password.length() < 6) {
            return complete(null, SHORT_PASSWORD);
        }
        FirebaseUser user = new FirebaseUser(email);
        synchronized (this) {
            currentUser = user;
        }
        return complete(new AuthResult(), null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Succeeds for any well-formed address; no mail is sent. */
    public Task<Void> sendPasswordResetEmail(String email) {
        return complete(null, isEmail(email) ? null : BAD_EMAIL);
    }

    private static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    // Completed from the main looper, so listeners added right after the call are in place first.
    private static <T> Task<T> complete(T result, String error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                source.setException(new Exception(error));
            } else {
                source.setResult(result);
            }
        });
        return source.getTask();
    }
}
