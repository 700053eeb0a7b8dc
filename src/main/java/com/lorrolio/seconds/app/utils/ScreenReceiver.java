/*
 * Tracks screen-off, screen-on and unlock broadcasts in two static flags, and pauses or resumes
 * the attached ParentActivity's music. setParent must be called before a screen-off or unlock
 * broadcast arrives.
 */
package com.lorrolio.seconds.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrolio.seconds.app.ParentActivity;

public class ScreenReceiver extends BroadcastReceiver {
	
	private ParentActivity parent;

    public static boolean wasScreenOn = true;
    public static boolean wasScreenUnlock = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
        	// Screen-off clears both flags. Music restarts only on ACTION_USER_PRESENT, not when
        	// the screen merely turns on.
        	wasScreenOn = false;
        	wasScreenUnlock = false;
        	parent.stopMusic();
            
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
        	wasScreenOn = true;
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
        	wasScreenUnlock = true;
        	parent.startMusic();
        }
    }

	public ParentActivity getParent() {
		return parent;
	}

	public void setParent(ParentActivity parent) {
		this.parent = parent;
	}

}
