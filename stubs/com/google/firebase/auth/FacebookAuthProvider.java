// Stand-in for Firebase Authentication (com.google.firebase.auth.FacebookAuthProvider): turns a
// Facebook access token into a credential for FirebaseAuth.
package com.google.firebase.auth;

import com.facebook.AccessToken;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        // The account is the Facebook user the token was given to (known for the current token).
        AccessToken current = AccessToken.getCurrentAccessToken();
        return new AuthCredential(PROVIDER_ID, current != null && current.getToken().equals(accessToken) ? current.getUserId() : accessToken);
    }
}
