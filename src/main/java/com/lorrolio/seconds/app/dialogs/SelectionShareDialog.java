/*
 * Offers a chooser of share targets and sends a prepared message through the host ParentActivity's
 * share methods. The texts come from shareBundle, which the Bundle constructor sets,
 * onSaveInstanceState saves and onCreate restores, so a re-created dialog keeps them. onCreateView
 * wires the buttons only when the host is a ParentActivity; otherwise it dismisses at once and
 * returns no view. Each click reads its own keys and shares. Twitter, mail and SMS also record an
 * achievement flag, and then the dialog closes.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

public class SelectionShareDialog extends DialogFragment implements View.OnClickListener
{
    private Bundle shareBundle;

    private ParentActivity activity;
    private Button facebookBtn;
    private Button twitterBtn;
    private Button googlePlusBtn;
    private Button mailBtn;
    private Button smsBtn;

    /**
     * Leaves shareBundle null. Only the Bundle constructor sets it, or onCreate when the framework
     * recreates the dialog, and onClick reads it for every share button.
     */
    public SelectionShareDialog()
    {

    }

    /**
     * The bundle should hold the string keys read in onClick: facebook_name, facebook_link,
     * facebook_caption, facebook_description, facebook_picture, twitter_msg, google_plus_msg,
     * google_plus_link, mail_addr_to, mail_subject, mail_body and sms_msg.
     */
    public SelectionShareDialog( Bundle aBundle )
    {
        this.shareBundle = aBundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        // On first creation savedInstanceState is null and the constructor's bundle stays in
        // place. After re-creation the framework uses the no-argument constructor, so the saved
        // copy is the only source.
        if( savedInstanceState != null )
        {
            shareBundle = savedInstanceState.getBundle( "shareBundle" );
        }
        setStyle( DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeShareSelectionDialog );
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState( outState );
        // Stored under the same key that onCreate reads; a null bundle is saved as null.
        outState.putBundle( "shareBundle", shareBundle );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate( R.layout.dialog_share_selection, container );

        TextView shareTitleTextView = (TextView) view.findViewById( R.id.shareTitleTextView );
        facebookBtn = (Button) view.findViewById( R.id.facebookBtn );
        twitterBtn = (Button) view.findViewById( R.id.twitterBtn );
        googlePlusBtn = (Button) view.findViewById( R.id.googlePlusBtn );
        mailBtn = (Button) view.findViewById( R.id.mailBtn );
        smsBtn = (Button) view.findViewById( R.id.smsBtn );
        ImageButton closeButton = (ImageButton) view.findViewById( R.id.closeButton );

        activity = null;

        if( getActivity() instanceof ParentActivity )
        {
            activity = (ParentActivity) getActivity();
        }

        // Without a ParentActivity the share methods can't be reached, so the dialog closes itself
        // and returns null as its view, leaving every listener unset.
        if( activity == null )
        {
            dismiss();
            view = null;
        }
        else
        {

            if( activity != null )
            {
                shareTitleTextView.setTypeface( activity.bryantBold );
                facebookBtn.setTypeface( activity.bryantBold );
                twitterBtn.setTypeface( activity.bryantBold );
                googlePlusBtn.setTypeface( activity.bryantBold );
                mailBtn.setTypeface( activity.bryantBold );
                smsBtn.setTypeface( activity.bryantBold );

                // Hides SMS where the host reports no telephony, so the SMS branch of onClick
                // can't fire on such devices.
                if( !activity.haveTelephonyFunctionality() )
                {
                    smsBtn.setVisibility( View.GONE );
                }
            }

            facebookBtn.setOnClickListener(this);
            twitterBtn.setOnClickListener(this);
            googlePlusBtn.setOnClickListener(this);
            mailBtn.setOnClickListener(this);
            smsBtn.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onClick(View v)
    {
        if( v == facebookBtn )
        {
            String nameLink = shareBundle.getString("facebook_name");
            String link = shareBundle.getString("facebook_link");
            String caption = shareBundle.getString("facebook_caption");
            String description = shareBundle.getString("facebook_description");
            String picture = shareBundle.getString("facebook_picture");

            // The host helper turns the five Facebook strings into post parameters; the first
            // argument is passed as null.
            Bundle postParams = ParentActivity.getBundleForFacebookShare( null, nameLink, caption, description, link, picture );
            activity.shareOnFacebook( postParams );
        }
        else if( v == twitterBtn )
        {
            String msg = shareBundle.getString( "twitter_msg" );
            activity.shareOnTwitter( msg );
            // The achievement flag is written through the app's shared-preferences editor and
            // committed synchronously right after the share call, whether or not the user finishes
            // sharing. Facebook and Google+ set no flag.
            LorroLioSecondsApp.editor.putBoolean( "achievement_twitter", true ).commit();
        }
        else if( v == googlePlusBtn )
        {
            String msg = shareBundle.getString( "google_plus_msg" );
            String link = shareBundle.getString( "google_plus_link" );
            activity.shareOnGooglePlus( msg, link );
        }
        else if( v == mailBtn )
        {
            String addr_to = shareBundle.getString( "mail_addr_to" );
            String subject = shareBundle.getString( "mail_subject" );
            String text = shareBundle.getString( "mail_body" );
            activity.shareByMail( addr_to, subject, text );
            LorroLioSecondsApp.editor.putBoolean( "achievement_mail", true ).commit();
        }
        else if( v == smsBtn )
        {
            String text = shareBundle.getString( "sms_msg" );
            activity.shareBySMS( text );
            LorroLioSecondsApp.editor.putBoolean( "achievement_sms", true ).commit();
        }

        // Runs after every branch, including the close button and a click on any other view, so
        // each choice ends the dialog.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog( savedInstanceState );

        // A tap outside closes the chooser, and the transparent window background lets the
        // layout's own shape show.
        dialog.setCanceledOnTouchOutside( true );
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );

        return dialog;
    }
}
