/*
 * Wraps android.util.Log so that every level stays silent until the static active flag is set to
 * true. The flag is shared by all callers.
 */
package com.lorrolio.seconds.app.utils;

import android.util.Log;

public class Logger {
    /**
     * It defaults to off, so nothing is logged unless some caller sets it.
     */
    public static boolean active = false;

    public static void i(String TAG, String message){
        if(active) Log.i(TAG, message);
    }

    public static void d(String TAG,String message){
        if(active) Log.d(TAG, message);
    }

    public static void w(String TAG,String message){
        if(active) Log.w(TAG, message);
    }

    public static void e(String TAG,String message){
        if(active) Log.e(TAG, message);
    }

    public static void v(String TAG,String message){
        if(active) Log.v(TAG, message);
    }
}
