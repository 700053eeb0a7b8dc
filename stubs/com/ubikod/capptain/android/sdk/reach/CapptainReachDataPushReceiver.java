// Stand-in for com.ubikod.capptain.android.sdk.reach.CapptainReachDataPushReceiver (Capptain
// Reach, data push): a broadcast carrying the extras "category" and "body" is one text data push,
// handed to onDataPushStringReceived. No push service feeds it here: a data push arrives only when
// the app (or a test) broadcasts one.
package com.ubikod.capptain.android.sdk.reach;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class CapptainReachDataPushReceiver extends BroadcastReceiver {
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_BODY = "body";

    @Override
    public void onReceive(Context context, Intent intent) {
        onDataPushStringReceived(context, intent.getStringExtra(EXTRA_CATEGORY), intent.getStringExtra(EXTRA_BODY));
    }

    /** Returns whether the push was handled (null: not handled). */
    protected abstract Boolean onDataPushStringReceived(Context context, String category, String body);
}
