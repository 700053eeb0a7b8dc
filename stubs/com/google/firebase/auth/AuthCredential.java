// Stand-in for Firebase Authentication (com.google.firebase.auth.AuthCredential): a sign-in
// credential of one provider, made by the provider class (FacebookAuthProvider).
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    /** The account the credential names: one per provider and token. */
    String accountKey() {
        return provider + ":" + token;
    }
}
