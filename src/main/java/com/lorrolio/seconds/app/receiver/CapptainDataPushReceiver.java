/*
 * Receives data pushes as strings. When the JSON body's "a" field is "insert", it saves the whole
 * raw body in the default shared preferences under beta_category.
 */
package com.lorrolio.seconds.app.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ubikod.capptain.android.sdk.reach.CapptainReachDataPushReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class CapptainDataPushReceiver extends CapptainReachDataPushReceiver {

    
    @Override
    protected Boolean onDataPushStringReceived(Context context, String category, String body) {
        Log.i("PUSH", "onDataPushStringReceived: " + body);
        try {
			dataPushParser(context, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Returned whether or not the body parsed as JSON.
        return true;
    }
    
    
    private void dataPushParser(Context context, String body) throws JSONException
    {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        
        // Invalid JSON throws here, before anything is written. The caller catches it.
        JSONObject jsonObjectData = new JSONObject(body);
        String action = null;
        // isNull covers both an absent key and a JSON null. Either case leaves action null, so
        // nothing is written.
        if (!jsonObjectData.isNull("a")) {
        	action = jsonObjectData.getString("a");
        }
        
        if (action!= null && action.equals("insert")) {
        	// The full body is kept, not just one field. commit writes synchronously and replaces
        	// any earlier value.
        	editor.putString("beta_category", body);
        	editor.commit();
        }

    }
}
