/*
 * Answers whether a package name is installed on the device, and whether it is this app's own
 * package.
 */
package com.lorrolio.seconds.app.manager;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageAppManager {
	 public static boolean isAppInstalled(Context context, String appName) {
		    PackageManager pm = context.getPackageManager();
		    boolean app_installed = false;
		    try{
		        // Only the exception matters: a found package returns true, and
		        // NameNotFoundException returns false.
		        pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
		        app_installed = true;
		    }
		    catch(PackageManager.NameNotFoundException e){
		        app_installed = false;
		    }
		    return app_installed;
		}
	 
	 public static boolean isCurrentApp(Context context, String appName) {
		    String currentName = context.getPackageName();
		    return currentName.equals(appName);
	 }
}
