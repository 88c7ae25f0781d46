/*
 * A login screen that checks both fields are filled in, then signs in through FirebaseAuth. On
 * success it stores the email in AppPrefs and goes to the profile. On failure it shows the error
 * message. Forgot password opens the reset activity and does not check the email field.
 */
package id.jalrilio.growtopiamarket.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.market.core.AppPrefs;

import com.google.firebase.auth.FirebaseAuth;

import id.jalrilio.growtopiamarket.R;
import id.jalrilio.growtopiamarket.ResetPasswordActivity;

/**
 * Signs in with email and password and opens the profile; "forgot password" opens the reset
 * screen.
 */
public class LoginFragment extends Fragment {
    /**
     * Set in onViewCreated, so login() may run only after the view exists, which holds because
     * only the button created there calls it.
     */
    public EditText emailField, passwordField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailField = view.findViewById(R.id.login_email);
        passwordField = view.findViewById(R.id.login_password);
        // Each tap starts a new sign-in; nothing stops taps that come while one is still running.
        view.findViewById(R.id.login_btn).setOnClickListener(v -> login());
        view.findViewById(R.id.login_btn_forgot).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), ResetPasswordActivity.class)));
    }

    private void login() {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        // Only empty text is turned away; spaces count as content and go to FirebaseAuth
        // unchanged.
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(requireContext(), "Cannot Be Empty!", Toast.LENGTH_LONG).show();
            return;
        }
        // Sign-in runs asynchronously; exactly one of the two listeners runs when it finishes, and
        // the failure listener shows the exception's own message.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(result -> {
                    // The profile shows the stored email and saves under it.
                    AppPrefs.saveEmail(requireContext(), email);
                    // Navigation happens only after the email is saved, so the profile screen can
                    // read it at once.
                    NavHostFragment.findNavController(this).navigate(R.id.action_loginFragment_to_profileFragment);
                })
                .addOnFailureListener(e -> Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show());
    }
}
