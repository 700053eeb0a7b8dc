/*
 * Builds a share chooser dialog whose five fixed rows (Facebook, Twitter, Google+, mail, SMS) map
 * by position to share actions, all fed by keyed strings in a caller-supplied Bundle. Facebook and
 * Google+ are passed to the host ParentActivity, Twitter opens a tweet URL in a browser intent,
 * mail goes through an ACTION_SEND chooser, and SMS uses an ACTION_VIEW intent with a prefilled
 * body. The Twitter, mail and SMS paths also record achievement flags through the shared
 * LorroLioSecondsApp.editor, and log an analytics event chosen by the bundle's "share_type". The
 * static label array is rewritten on every build and read back by the adapter, so its order must
 * match the position checks in the click handler.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.constants.Constants;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Gère la boite de dialogue de partage.
 */
public class ShareDialogHelper{

    /**
     * Shared by every dialog this class builds; each buildShareDialog call replaces it, and the
     * adapter's getView reads this field, so rows show the labels from the latest build.
     */
    private static String[] shareItems = null;
    
    /**
     * The returned dialog is created but not shown; the caller shows it. Every row except Facebook
     * calls bundle.containsKey, so bundle must be non-null for those rows.
     */
    public static AlertDialog buildShareDialog(final Context context, final Bundle bundle){
        // Array order fixes the click positions: 0 Facebook, 1 Twitter, 2 Google+, 3 mail, 4 SMS,
        // matching the item checks in onClick.
        shareItems = new String[]{
                context.getString(R.string.facebook), 
                context.getString(R.string.twitter), 
                context.getString(R.string.google_plus), 
                context.getString(R.string.mail), 
                context.getString(R.string.sms)
        };
        
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                context,
                android.R.layout.select_dialog_item,
                android.R.id.text1,
                shareItems) {

            // Row views come from the platform select_dialog_item layout; the label is set again
            // from the static array at the same position.
            public View getView(int position, View convertView, ViewGroup parent) {
                //User super class to create the View
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                tv.setText(shareItems[position]);
                //Add margin between image and text (support various screen density)
                int dp5 = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
                // dp5 is 5 dp rounded to whole pixels, e.g. density 1.5 gives (int)(7.5 + 0.5) = 8
                // and density 2 gives (int)(10 + 0.5) = 10.
                tv.setCompoundDrawablePadding(dp5);
                return v;
            }
        };

        AlertDialog.Builder builder  = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.share));
        
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            // item is the clicked row position, which selects the service by the order in
            // shareItems.
            public void onClick(DialogInterface dialog, int item) {
            	if (item == 0) {
                    postFacebookStatus(context, bundle);
                } else if (item == 1) {
                    // Stays null when "twitter_msg" is absent; launchTwitterBrowser then encodes
                    // an empty string.
                    String tweet = null;
                    if (bundle.containsKey("twitter_msg"))
                        tweet = bundle.getString("twitter_msg");
                    // An encoding failure is only printed, and the analytics event below is still
                    // sent.
                    try {
                        launchTwitterBrowser(context, tweet);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    
                    // The event records only that the option was tapped. Nothing here confirms a
                    // post was sent. The SHARE_* share types pick the event name, and any other value
                    // or a missing key logs nothing.
                    Bundle extras = new Bundle();
                    extras.putString("service", "twitter (probable)");
                    if (bundle.containsKey("share_type")) {
                        if (bundle.getInt("share_type") == Constants.SHARE_PEARL)
                            CapptainAgent.getInstance(context).sendEvent("Share pearls", extras);
                        else if (bundle.getInt("share_type") == Constants.SHARE_TRAP)
                            CapptainAgent.getInstance(context).sendEvent("Share trap", extras);
                        else if (bundle.getInt("share_type") == Constants.SHARE_SCORE)
                            CapptainAgent.getInstance(context).sendEvent("Share scores", extras);
                        else if (bundle.getInt("share_type") == Constants.SHARE_RECORD)
                            CapptainAgent.getInstance(context).sendEvent("Share new record", extras);
                    } 
                    
                } else if (item == 2) {
                    // Missing Google+ keys fall back to empty strings, whereas the mail branch
                    // passes null for missing keys.
                    String shareTxt = "";
                    String urlStr = "";
                    if (bundle.containsKey("google_plus_msg"))
                    	shareTxt = bundle.getString("google_plus_msg");
                    if (bundle.containsKey("google_plus_url"))
                        urlStr = bundle.getString("google_plus_url");
                    postOnGooglePlus(context, shareTxt, urlStr);
                } else if (item == 3) {
                    // Nulls are left for absent keys; openMailApp turns a null message into "" and
                    // leaves out the recipient when it is null.
                    String subject = null;
                    String adresse = null;
                    String message = null;
                    if (bundle.containsKey("mail_subject"))
                        subject = bundle.getString("mail_subject");
                    if (bundle.containsKey("mail_adresse"))
                        adresse = bundle.getString("mail_adresse");
                    if (bundle.containsKey("mail_msg"))
                        message = bundle.getString("mail_msg");
                    openMailApp(context, subject, message, adresse);
                    
                    // Sent even if no mail app opened, because openMailApp catches that failure
                    // itself and returns normally.
                    Bundle extras = new Bundle();
                    extras.putString("service", "mail (probable)");
                    if (bundle.containsKey("share_type")) {
                        if (bundle.getInt("share_type") == Constants.SHARE_PEARL)
                            CapptainAgent.getInstance(context).sendEvent("Share pearls", extras);
                        else if (bundle.getInt("share_type") == Constants.SHARE_TRAP)
                            CapptainAgent.getInstance(context).sendEvent("Share trap", extras);
                        else if (bundle.getInt("share_type") == Constants.SHARE_SCORE)
                            CapptainAgent.getInstance(context).sendEvent("Share scores", extras);
                        else if (bundle.getInt("share_type") == Constants.SHARE_RECORD)
                            CapptainAgent.getInstance(context).sendEvent("Share new record", extras);
                    } 
                } else if (item == 4) {
                    // Without "sms_msg" the SMS row does nothing: no intent, no event and no
                    // achievement.
                    if (bundle.containsKey("sms_msg")) {
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        sendIntent.putExtra("sms_body", bundle.getString("sms_msg"));
                        // The "sms_body" extra carries the prefilled text for the messaging app
                        // this type selects.
                        sendIntent.setType("vnd.android-dir/mms-sms");
                        try {
                            // The event and the SMS achievement below are recorded only if
                            // startActivity returns; ActivityNotFoundException skips both.
                            context.startActivity(sendIntent);
                            
                            Bundle extras = new Bundle();
                            extras.putString("service", "sms (probable)");
                            if (bundle.containsKey("share_type")) {
                                if (bundle.getInt("share_type") == Constants.SHARE_PEARL)
                                    CapptainAgent.getInstance(context).sendEvent("Share pearls", extras);
                                else if (bundle.getInt("share_type") == Constants.SHARE_TRAP)
                                    CapptainAgent.getInstance(context).sendEvent("Share trap", extras);
                                else if (bundle.getInt("share_type") == Constants.SHARE_SCORE)
                                    CapptainAgent.getInstance(context).sendEvent("Share scores", extras);
                                else if (bundle.getInt("share_type") == Constants.SHARE_RECORD)
                                    CapptainAgent.getInstance(context).sendEvent("Share new record", extras);
                            }
                            // commit() writes the flag synchronously before the handler returns.
                            LorroLioSecondsApp.editor.putBoolean("achievement_sms", true).commit();
                        } catch (android.content.ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        return builder.create();
    }

    /**
     * Post a feed on Facebook.
     */
    public static void postFacebookStatus(Context context, Bundle bundle) {
        // When context is not a ParentActivity, the Facebook row silently does nothing.
        if (context instanceof ParentActivity)
            ((ParentActivity)context).shareOnFacebook(bundle);
    }
    
    public static void launchTwitterBrowser(final Context context, String tweet) throws UnsupportedEncodingException {
        // The tweet text is URL-encoded before being appended to the query string.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/intent/tweet?text=" + URLEncoder.encode(tweet == null ? "" : tweet, "UTF-8")));
        // No catch here for ActivityNotFoundException; it propagates out of the click handler and
        // the achievement flag below is not set.
        context.startActivity(browserIntent);
        LorroLioSecondsApp.editor.putBoolean("achievement_twitter", true).commit();
    }

    /**
     * Post a status on Google Plus.
     */
    public static void postOnGooglePlus(Context context, String shareTxt, String urlStr) {
    	((ParentActivity)context).shareOnGooglePlus(shareTxt, urlStr);
    }

    /**
     * recipient is optional; subject is passed through as given, even when null.
     */
    public static void openMailApp(final Context context, String subject, String message, String recipient) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message is parsed as HTML into styled text, so tags such as "<br />" in the score
        // mail become line breaks.
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message == null ? "" : message));
        if (recipient != null)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        
        try {
            // The chooser gets an empty title.
            context.startActivity(Intent.createChooser(emailIntent, ""));
            // The mail achievement is granted only for a share with no preset recipient, and only
            // once a chooser has started.
            if (recipient == null)
                LorroLioSecondsApp.editor.putBoolean("achievement_mail", true).commit();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
