// Stand-in for Firebase Authentication (com.google.firebase.auth.AuthCredential): a sign-in
// credential of one provider, made by the provider class (FacebookAuthProvider).
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    private final String account;

    AuthCredential(String provider, String account) {
        this.provider = provider;
        this.account = account;
    }

    public String getProvider() {
        return provider;
    }

    /** The account the credential names: one per provider and account. */
    String accountKey() {
        return provider + ":" + account;
    }
}
