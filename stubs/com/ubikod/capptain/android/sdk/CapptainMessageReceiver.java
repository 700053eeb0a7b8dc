// Stand-in for com.ubikod.capptain.android.sdk.CapptainMessageReceiver (Capptain SDK, push): the
// receiver of push messages. A broadcast carrying the extras "pushToken", "userInfo" and
// "customPayload" is one message; it is handed to onPushMessageReceived. No push service feeds it
// here: a message arrives only when the app (or a test) broadcasts one.
package com.ubikod.capptain.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CapptainMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_PUSH_TOKEN = "pushToken";
    public static final String EXTRA_USER_INFO = "userInfo";
    public static final String EXTRA_CUSTOM_PAYLOAD = "customPayload";

    @Override
    public void onReceive(Context context, Intent intent) {
        onPushMessageReceived(context, intent.getStringExtra(EXTRA_PUSH_TOKEN),
                intent.getStringExtra(EXTRA_USER_INFO), intent.getStringExtra(EXTRA_CUSTOM_PAYLOAD));
    }

    protected void onPushMessageReceived(Context context, String pushToken, String userInfo, String customPayload) {
        Log.i("Capptain", "push message " + userInfo);
    }
}
