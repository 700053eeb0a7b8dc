/*
 * Starts a user-initiated Google Play Games sign-in with debug logging enabled, and logs the start
 * and the sign-in result under the tag "GAME_SERVICES".
 */
package com.lorrolio.seconds.app;

import android.os.Bundle;
import android.util.Log;

import com.google.example.games.basegameutils.BaseGameActivity;

public class TestActivity extends BaseGameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 Log.d("GAME_SERVICES", "Start");
         
         enableDebugLog(true, "GAME_SERVICES");
         beginUserInitiatedSignIn();
	}

	@Override
	public void onSignInFailed() {
		Log.d("GAME_SERVICES", "onSignInFailed");
	}

	@Override
	public void onSignInSucceeded() {
		Log.d("GAME_SERVICES", "onSignInSucceeded");
	}

}
