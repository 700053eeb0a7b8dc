/*
 * Shows the stored best score in a dialog with a reward multiplier, an optional "better than N% of
 * players" line and a coach message shown once per score band. onCreateView reads "best_score" and
 * other flags from LorroLioSecondsApp.prefs, picks the host ParentActivity for fonts, and commits
 * a "coach_N" flag when a band message appears. The share button rereads the score, formats
 * per-service messages (with or without a percentage), packs them through
 * ParentActivity.getShareBundle and opens SelectionShareDialog. Sharing needs the host captured in
 * onCreateView; without a ParentActivity the button only plays its sound.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.utils.ScorePercentUser;

public class ShareHighScoreDialog extends DialogFragment implements View.OnClickListener{

    private ImageButton closeButton = null;
    private Button shareButton = null;
    /**
     * Loaded from prefs in onCreateView; onClick rereads "best_score" rather than using this
     * field.
     */
    private int highScore = 0;
    
    /**
     * Set in onCreateView and left null when the host is not a ParentActivity; onClick depends on
     * the view having been created first.
     */
    private ParentActivity activity;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Getting the high score
    	highScore = LorroLioSecondsApp.prefs.getInt("best_score", 0);
    	
        // Creation of the object corresponding to the view
        View view = inflater.inflate(R.layout.dialog_share_hiscore, container);
        
        // Creation of the button
        closeButton  = (ImageButton) view.findViewById(R.id.closeButton);
        shareButton  = (Button)      view.findViewById(R.id.shareButton);
       
        // Getting the different textviews of the view 
        final TextView scoreTextView              = (TextView) view.findViewById(R.id.scoreTextView);
        final TextView titleTextView              = (TextView) view.findViewById(R.id.titleTextView);
        final TextView percentBetterThanTextView  = (TextView) view.findViewById(R.id.percentBetterThanTextView);
        final TextView coachTextView              = (TextView) view.findViewById(R.id.coachTextView);
        final TextView rewardTextView             = (TextView) view.findViewById(R.id.rewardTextView);
        
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Reset on each view creation so a stale host is not kept.
        activity = null;
    	
    	// Getting the activity context
    	if (getActivity() instanceof ParentActivity)
    		activity = (ParentActivity) getActivity();
    	
    	// Apllication of the custom typeface
        if (activity != null) {
            // Fonts are applied only with a ParentActivity host; coachTextView gets no custom
            // typeface here.
            shareButton.setTypeface(activity.bryantMedium);
            scoreTextView.setTypeface(activity.bryantMedium);
            titleTextView.setTypeface(activity.bryantBold);
            rewardTextView.setTypeface(activity.bryantMedium);
        }
        
        // "double_credit_bought" selects the x6 label over x3.
        if (LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false))
        	rewardTextView.setText("x6");
        else
        	rewardTextView.setText("x3");
        
        // Display of the percent of players the user did better than
        if (ScorePercentUser.getPercentBestScoreUser(highScore) == 0)
        	percentBetterThanTextView.setVisibility(View.GONE);
        else {
        	// Reached for any percentage other than exactly 0; the share handler instead branches
        	// on <= 0.
        	percentBetterThanTextView.setVisibility(View.VISIBLE);
        	
        	if (activity != null)
        		percentBetterThanTextView.setTypeface(activity.bryantMedium);
        	// The percentage is passed as a bare number here, with no "%" appended, unlike the
        	// Facebook, mail and SMS share texts.
        	percentBetterThanTextView.setText(getString(R.string.better_than_percent_player, String.valueOf(ScorePercentUser.getPercentBestScoreUser(highScore))));
        }
        
        // Display the score
        scoreTextView.setText(String.valueOf(highScore));

        // Display of the different coach scenarios
        if (highScore > 169 && !LorroLioSecondsApp.prefs.getBoolean("coach_6", false)) {
        	// Bands are tested from the highest down, and a message shows only when the score's
        	// band flag is still unset. For example, a best score of 75 falls in 61–93 and shows
        	// coach6093 once, then "coach_4" is set and later opens show nothing until the score
        	// reaches another band.
        	coachTextView.setText(getString(R.string.coach170));
        	coachTextView.setVisibility(View.VISIBLE);
        	// The flag is committed as the message is shown, so each band's message appears at
        	// most once.
        	LorroLioSecondsApp.editor.putBoolean("coach_6", true).commit();
        } else if (highScore >  93 && highScore <= 169 && !LorroLioSecondsApp.prefs.getBoolean("coach_5", false)) {
        	coachTextView.setText(getString(R.string.coach93169));
        	coachTextView.setVisibility(View.VISIBLE);
        	LorroLioSecondsApp.editor.putBoolean("coach_5", true).commit();
        } else if (highScore >  60 && highScore <=  93 && !LorroLioSecondsApp.prefs.getBoolean("coach_4", false)) {
        	coachTextView.setText(getString(R.string.coach6093));
        	coachTextView.setVisibility(View.VISIBLE);
        	LorroLioSecondsApp.editor.putBoolean("coach_4", true).commit();
        } else if (highScore >  40 && highScore <=  60 && !LorroLioSecondsApp.prefs.getBoolean("coach_3", false)) {
        	coachTextView.setText(getString(R.string.coach4060));
        	coachTextView.setVisibility(View.VISIBLE);
        	LorroLioSecondsApp.editor.putBoolean("coach_3", true).commit();
        } else if (highScore >  20 && highScore <=  40 && !LorroLioSecondsApp.prefs.getBoolean("coach_2", false)) {
        	coachTextView.setText(getString(R.string.coach2040));
        	coachTextView.setVisibility(View.VISIBLE);
        	LorroLioSecondsApp.editor.putBoolean("coach_2", true).commit();
        } else if (highScore >= 10 && highScore <=  20 && !LorroLioSecondsApp.prefs.getBoolean("coach_1", false)) {
        	// The lowest band includes 10; scores below 10 never get a coach message.
        	coachTextView.setText(getString(R.string.coach1020));
        	coachTextView.setVisibility(View.VISIBLE);
        	LorroLioSecondsApp.editor.putBoolean("coach_1", true).commit();
        }
        
        return view;
    }
    
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout's own drawing define the dialog's
        // visible shape; tapping outside closes it.
        dialog.setCanceledOnTouchOutside(true);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

	@Override
	public void onClick(View v) {
		// The click sound plays for both buttons, even when sharing then returns early.
		SoundManager.playClicSound();
		
		if (v == closeButton)
			this.dismiss();
		else if (v == shareButton) {
			// Sharing needs the ParentActivity host for strings, resources and the fragment
			// manager.
			if (activity == null)
				return;
			int bestScore = LorroLioSecondsApp.prefs.getInt("best_score", 0);
			// premiumShare stays empty; it is appended after a space to the Google+ text and
			// passed as a format argument to the mail and SMS strings.
			String premiumShare = "";
            String shareMsgFbTitle;
            String shareMsgFbDescription = activity.getString(R.string.share_fb_score_description);
            String shareMsgGooglePlus;
            String shareMsgTwitter;
            String shareMsgMail;
            String shareMsgSms;
			
			if (ScorePercentUser.getPercentBestScoreUser(bestScore) <= 0) {
				// The plural form is chosen by bestScore as the quantity, e.g. 1 versus other
				// counts, and the score is also the format argument.
				shareMsgFbTitle = activity.getResources().getQuantityString(R.plurals.share_fb_title, bestScore, String.valueOf(bestScore));
                shareMsgGooglePlus = activity.getResources().getQuantityString(R.plurals.share_fb_title, bestScore, String.valueOf(bestScore)) + " " + premiumShare;
                shareMsgTwitter = activity.getResources().getQuantityString(R.plurals.share_twitter, bestScore , String.valueOf(bestScore));
                // The mail body is HTML, with a separator line and footer added after the message;
                // openMailApp later parses it with Html.fromHtml.
                shareMsgMail = activity.getResources().getQuantityString(R.plurals.share_mail, bestScore, String.valueOf(bestScore), premiumShare) + "<br /><br />-----------------------------------------------------------<br /><br />" + activity.getString(R.string.footer_mail);
                shareMsgSms = activity.getResources().getQuantityString(R.plurals.share_sms, bestScore, String.valueOf(bestScore), premiumShare);
			} else {
				// Facebook, Google+, mail and SMS get the percentage with "%" appended, e.g. 37
				// becomes "37%", while Twitter below gets the bare "37".
				shareMsgFbTitle = activity.getString(R.string.share_fb_percent_title, String.valueOf(bestScore), String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%"));
                shareMsgGooglePlus = activity.getString(R.string.share_fb_percent_title, String.valueOf(bestScore), String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%")) + " " + premiumShare;
                shareMsgTwitter = activity.getString(R.string.share_twitter_percent, String.valueOf(bestScore), String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore)));
                shareMsgMail = activity.getString(R.string.share_mail_percent, String.valueOf(bestScore), String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%"), premiumShare) + "<br /><br />-----------------------------------------------------------<br /><br />" + activity.getString(R.string.footer_mail);
                shareMsgSms = activity.getString(R.string.share_sms_percent, String.valueOf(bestScore), String.valueOf(ScorePercentUser.getPercentBestScoreUser(bestScore) + "%"), premiumShare);
			}
		
			// The bundle built here is the one SelectionShareDialog receives; the keys it fills
			// come from getShareBundle.
			Bundle shareBundle = ParentActivity.getShareBundle(
		            null,
		            shareMsgFbTitle,
		            activity.getString(R.string.fb_link),
		            activity.getString(R.string.fb_caption),
		            shareMsgFbDescription,
		            null,
		            shareMsgGooglePlus,
		            activity.getString(R.string.fb_link),
		            shareMsgTwitter,
		            shareMsgSms,
		            null,
		            activity.getString(R.string.share_subject),
		            shareMsgMail
		    );
			
			if (activity != null) {
		        FragmentManager fm = activity.getSupportFragmentManager();
		        // The selection dialog is shown under the tag "fragment_share_selection_dialog".
		        SelectionShareDialog selectionShareDialog = new SelectionShareDialog(shareBundle);
		        selectionShareDialog.show(fm, "fragment_share_selection_dialog");
			}
		}
	}
}
