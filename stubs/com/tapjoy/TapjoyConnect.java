// Stand-in for com.tapjoy.TapjoyConnect (Tapjoy SDK up to 10.x, offer wall and virtual currency):
// the connection of this app. The user's point balance and the completed actions are kept in the
// app's preferences; nothing is fetched, so the offer wall (TapjoyOffersActivity) holds no offers
// and no points are earned there. Balance answers reach the notifiers on the main looper.
package com.tapjoy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TapjoyConnect {
    private static final String TAG = "Tapjoy";
    private static final String PREFERENCES = "tapjoy_connect";
    private static final String KEY_POINTS = "points";
    private static final String KEY_ACTION = "action_";
    static final String CURRENCY_NAME = "points";
    private static TapjoyConnect instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String appId;

    private TapjoyConnect(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public static synchronized void requestTapjoyConnect(Context context, String appId, String secretKey) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new TapjoyConnect(context, appId);
        }
    }

    /** The connection made by requestTapjoyConnect, or null before it. */
    public static synchronized TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    /** Records a pay-per-action action of the app as completed (once per action id). */
    public synchronized void actionComplete(String actionId) {
        SharedPreferences preferences = preferences();
        if (!preferences.getBoolean(KEY_ACTION + actionId, false)) {
            preferences.edit().putBoolean(KEY_ACTION + actionId, true).apply();
            Log.i(TAG, "action complete " + actionId);
        }
    }

    public void showOffers() {
        context.startActivity(new Intent(context, TapjoyOffersActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void getTapPoints(final TapjoyNotifier notifier) {
        final int points;
        synchronized (this) {
            points = preferences().getInt(KEY_POINTS, 0);
        }
        mainHandler.post(() -> notifier.getUpdatePoints(CURRENCY_NAME, points));
    }

    /** Spends points from the balance; fails when the balance is smaller. */
    public void spendTapPoints(int amount, final TapjoySpendPointsNotifier notifier) {
        final int balance;
        synchronized (this) {
            balance = preferences().getInt(KEY_POINTS, 0);
            if (amount < 0 || amount > balance) {
                mainHandler.post(() -> notifier.getSpendPointsResponseFailed("Balance too small: " + balance));
                return;
            }
            preferences().edit().putInt(KEY_POINTS, balance - amount).apply();
        }
        mainHandler.post(() -> notifier.getSpendPointsResponse(CURRENCY_NAME, balance - amount));
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
