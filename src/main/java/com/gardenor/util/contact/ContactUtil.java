package com.gardenor.util.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Mails to the application's support.
 */
public final class ContactUtil {

	private ContactUtil() {
	}

	/**
	 * Opens the user's choice of mail application on a new mail to the address, with the body
	 * filled in.
	 */
	public static void sendSupportMail(Context context, String to, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_TEXT, body);
		Intent chooser = Intent.createChooser(intent, null);
		// Lets a non-activity context start it.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
