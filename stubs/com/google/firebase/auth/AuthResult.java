// Stand-in for the Firebase sign-in result, which the app only waits for.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
