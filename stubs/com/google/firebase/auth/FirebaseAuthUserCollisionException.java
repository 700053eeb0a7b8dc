// Stand-in for Firebase Authentication
// (com.google.firebase.auth.FirebaseAuthUserCollisionException): a link failed because the
// credential already belongs to another user (error code ERROR_CREDENTIAL_ALREADY_IN_USE).
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {
    private final String errorCode;

    public FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
