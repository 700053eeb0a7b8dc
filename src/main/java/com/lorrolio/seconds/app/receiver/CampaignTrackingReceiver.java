/*
 * Handles the install-referrer broadcast. It splits the referrer extra into its &-separated
 * key=value parts, copies the utm_* fields, gclid and store into a Bundle under shorter keys, and
 * sends that Bundle through the Capptain agent. The same context and intent then go to the
 * advertiser SDK's InstallReferrerReceiver, so both libraries see each referrer broadcast with
 * this action.
 */
package com.lorrolio.seconds.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sponsorpay.sdk.android.advertiser.InstallReferrerReceiver;
import com.ubikod.capptain.android.sdk.CapptainAgent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action, or a null one, falls through untouched, and neither library is called.
        if (action != null && TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER")) {
            try {
			    String referrer = intent.getStringExtra("referrer");
			    Bundle appInfo = new Bundle();
			    // Values are stored exactly as they appear after the prefix, with no URL decoding.
			    // A repeated key keeps its last value, and parts that match no prefix are only
			    // logged. A missing referrer extra throws here and lands in the catch, so nothing
			    // is sent to the Capptain agent.
			    String[] params = referrer.split("&");
			    for(String p : params) {
			        Log.i("CampaignTrackingReceiver", ">> " + p);
			        if(p.startsWith("utm_source=")) {
			            String content = p.substring("utm_source=".length());
			            appInfo.putString("source", content);
			        } else if(p.startsWith("utm_content=")) {
			            String content = p.substring("utm_content=".length());
			            appInfo.putString("content", content);
			        } else if(p.startsWith("utm_campaign=")) {
			            String content = p.substring("utm_campaign=".length());
			            appInfo.putString("campaign", content);
			        } else if(p.startsWith("utm_medium=")) {
			            String content = p.substring("utm_medium=".length());
			            appInfo.putString("medium", content);
			        } else if(p.startsWith("utm_term=")) {
			            String content = p.substring("utm_term=".length());
			            appInfo.putString("term", content);
			        } else if(p.startsWith("gclid=")) {
			            String content = p.substring("gclid=".length());
			            appInfo.putString("gclid", content);
			        } else if(p.startsWith("store=")) {
			            String content = p.substring("store=".length());
			            appInfo.putString("store", content);
			        }
			    }
			    Log.i("CampaignTrackingReceiver", "sendAppInfo");
			    CapptainAgent.getInstance(context).sendAppInfo(appInfo);
            } catch (Exception e) {
            	e.printStackTrace();
            }
            
            // This runs outside the try, so the second receiver still gets the intent when parsing
            // or sending failed.
            InstallReferrerReceiver spInstallReferrerReceiver = new InstallReferrerReceiver();
            spInstallReferrerReceiver.onReceive(context, intent);
            
        }
    }
}
