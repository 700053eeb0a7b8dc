// Stand-in for com.facebook.CallbackManager (Facebook Android SDK 4.x): where a screen forwards its
// activity results. The stand-in's login opens no Facebook screen and completes in-process (see
// login.LoginManager), so no activity result belongs to it and onActivityResult returns false.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
