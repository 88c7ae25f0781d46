/*
 * Lets a user request a Firebase password-reset email. The button's click listener reads the email
 * field. An empty value puts an error on the field; any other value is passed to
 * sendPasswordResetEmail, whose result goes to one of two inner listeners. Success shows a toast
 * naming the email and closes the activity. Failure shows the exception message and leaves the
 * screen open so the user can try again.
 */
package id.jalrilio.growtopiamarket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;

public class ResetPasswordActivity extends AppCompatActivity {
    public FirebaseAuth auth = FirebaseAuth.getInstance();

    /**
     * An inner, non-static class, so it and its nested listeners can reach the activity's auth and
     * finish.
     */
    class ResetClickListener implements View.OnClickListener {

        final EditText emailField;

        class ResetSuccessListener implements OnSuccessListener<Void> {

            /**
             * Kept so the success toast can name the address the link went to.
             */
            final String email;

            ResetSuccessListener(String email) {
                this.email = email;
            }

            public void onSuccess(Void unused) {
                // Success closes this screen.
                Toast.makeText(ResetPasswordActivity.this.getApplicationContext(), "Link Reset Passoword Berhasil Dikirim Ke " + this.email, Toast.LENGTH_LONG).show();
                ResetPasswordActivity.this.finish();
            }
        }

        class ResetFailureListener implements OnFailureListener {
            ResetFailureListener() {
            }

            public void onFailure(Exception exc) {
                Toast.makeText(ResetPasswordActivity.this.getApplicationContext(), exc.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        ResetClickListener(EditText editText) {
            this.emailField = editText;
        }

        public void onClick(View view) {
            String email = this.emailField.getText().toString();
            // Only a zero-length string counts as empty. Whitespace or a malformed address is sent
            // as it is, and Firebase's failure message covers it.
            if (!email.isEmpty()) {
                ResetPasswordActivity.this.auth.sendPasswordResetEmail(email).addOnSuccessListener(new ResetSuccessListener(email)).addOnFailureListener(new ResetFailureListener());
                return;
            }
            this.emailField.setError("Email Masih Kosong");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reset_password);
        Button button = findViewById(R.id.reset_resetbtn);
        EditText editText = findViewById(R.id.reset_etemail);
        button.setOnClickListener(new ResetClickListener(editText));
    }
}
