package com.lorrolio.seconds.app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.RulesActivity;
import com.lorrolio.seconds.app.manager.PlayerManager;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.utils.UrlFactory;
import com.lorrolio.seconds.app.utils.Utils;

import java.io.UnsupportedEncodingException;

/**
 * Dialog affichant les options (options des sons, fichiers rules)
 */
public class OptionsDialog extends Dialog implements View.OnClickListener {

	/**
	 * les differents types de partage possible
	 *
	 */
	public enum TypeShare {
		/**
		 * Only FACEBOOK, TWITTER and MAIL open the suggestion panel and drive button1 and button2.
		 * SMS and GOOGLE_PLUS act at once and close the panel if it is open.
		 */
		FACEBOOK,TWITTER,MAIL,SMS,GOOGLE_PLUS
	}
	
	//gestion de la suggestion de partage
	private TypeShare typeShareSelected;
	
	//le context qui a lance le dialog
	private Context context = null;
	//le bouton de fermeture
	private ImageButton closeButton = null;
	
	//les boutons concernant les reseaux sociaux
	private ImageButton shareFbButton = null;
	private ImageButton shareTwitterButton = null;
	private ImageButton shareMailButton = null;
	private ImageButton shareSmsButton = null;
	private ImageButton shareGooglePlusButton = null;
	
	//boutons d'options de son
	private Button effectButton = null;
	private Button soundButton = null;
	//boutons d'action de la suggestion de partage
	private Button button1 = null;
	private Button button2 = null;
	
	//bouton pour selectionner la langue
	private Button langButton = null;
	
	//bouton de rules
	private Button rulesButton = null;
	
	//fleche pour la gestion des suggestions de partage
	private ImageView flecheSelectionImageView = null;
	private LinearLayout selectionRelativeLayout = null;
	
	//texte des cgu
	private TextView cguTextView = null;
	
	//gestion de la suggestion de partage
	private boolean suggestionIsOpen = false;
	/**
	 * oldArrowPosition is the arrow's current x offset in pixels from its layout position. 0 means
	 * there is no previous position, so the next move places the arrow in place instead of sliding
	 * it. suggestionIsOpen is kept alongside the panel's visibility, and both must agree before
	 * the panel closes.
	 */
	private int oldArrowPosition = 0;
	
	/**
	 * constructeur du dialog qui va afficher les options
	 * @param context
	 */
	public OptionsDialog(final Context context) {
		// The context must be a ParentActivity. loadUI casts it without checking to get the fonts,
		// so any other context throws a ClassCastException here.
		super(context,android.R.style.Theme_Translucent_NoTitleBar);

		//on recupere le contexte qui appelle le dialog
		this.context = context;

		//on charge la vue
		loadUI();
	}

	/**
	 * methode qui permet de charger la vue
	 */
	private void loadUI() {

		//on charge la vue correspondante
		setContentView(R.layout.dialog_options);

		//TextView concernant les options de son
		final TextView titleOptionSound = (TextView) findViewById(R.id.titleOptionSound);
		effectButton = (Button) findViewById(R.id.effectButton);
		soundButton = (Button) findViewById(R.id.soundButton);
		
		//TextView concernant les options de partage
		final TextView titleLikeApp = (TextView) findViewById(R.id.titleLikeApp);
		final TextView msgPartagerTextView = (TextView) findViewById(R.id.msgPartagerTextView);
		
		//boutons de navigations
		closeButton = (ImageButton) findViewById(R.id.closeButton);
		
		//boutons de partages
		shareFbButton = (ImageButton) findViewById(R.id.shareFbButton);
		shareTwitterButton = (ImageButton) findViewById(R.id.shareTwitterButton);
		shareMailButton = (ImageButton) findViewById(R.id.shareMailButton);
		shareSmsButton = (ImageButton) findViewById(R.id.shareSmsButton);
		shareGooglePlusButton = (ImageButton) findViewById(R.id.shareGooglePlusButton);
		
		//fleche de selection du compte a rajouter (like sur facbook, ajouter twitter etc...)
		flecheSelectionImageView = (ImageView) findViewById(R.id.flecheSelectionImageView);
		selectionRelativeLayout = (LinearLayout) findViewById(R.id.selectionRelativeLayout);
		
		//bouton permettant d'executer une action selon la selection(like, follow,...)
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		
		//bouton pour sélectionner une langue
		langButton = (Button) findViewById(R.id.langButton);
		//text view concernant le choix de la langue
		final TextView titleLang = (TextView) findViewById(R.id.titleLang);
		
		//bouton permettant d'aller sur les rules de l'application
		rulesButton = (Button) findViewById(R.id.rulesButton);
		
		//TextView concernant des informations (cgu, rules...)
		final TextView titleInfo = (TextView) findViewById(R.id.titleInfo);
		cguTextView = (TextView) findViewById(R.id.cguTextView);
		
		//on place la police
		titleOptionSound.setTypeface(((ParentActivity)context).bryantBold);
		effectButton.setTypeface(((ParentActivity)context).bryantBold);
		soundButton.setTypeface(((ParentActivity)context).bryantBold);
		
		cguTextView.setTypeface(((ParentActivity)context).bryantBold);
		// Views wrapped in a null check may be absent from dialog_options. The others are used
		// unchecked, so they must exist or loadUI throws.
		if(titleLikeApp != null) {
			titleLikeApp.setTypeface(((ParentActivity)context).bryantBold);
		}
		
		if(msgPartagerTextView != null) {
			msgPartagerTextView.setTypeface(((ParentActivity)context).bryantMedium);
		}
		
		if(button1 != null) {
			button1.setTypeface(((ParentActivity)context).bryantBold);
		}
		
		if(button2 != null) {
			button2.setTypeface(((ParentActivity)context).bryantBold);
		}
		
		langButton.setTypeface(((ParentActivity)context).bryantBold);
		titleLang.setTypeface(((ParentActivity)context).bryantBold);
		
		rulesButton.setTypeface(((ParentActivity)context).bryantBold);
		titleInfo.setTypeface(((ParentActivity)context).bryantBold);
		
		//on place les listener sur les boutons
		closeButton.setOnClickListener(this);
		
		// Share buttons are optional in the layout too. A missing one gets no listener, so its
		// branch in onClick never runs.
		if(shareFbButton != null) {
			shareFbButton.setOnClickListener(this);
		}
		
		if(shareTwitterButton != null) {
			shareTwitterButton.setOnClickListener(this);
		}
		
		if(shareMailButton != null) {
			shareMailButton.setOnClickListener(this);
		}
		
		if(shareSmsButton != null) {
			shareSmsButton.setOnClickListener(this);
		}
		
		if(shareGooglePlusButton != null) {
			shareGooglePlusButton.setOnClickListener(this);
		}
		
		effectButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		if(button1 != null) {
			button1.setOnClickListener(this);
		}
		
		if(button2 != null) {
			button2.setOnClickListener(this);
		}
		
		langButton.setOnClickListener(this);
		rulesButton.setOnClickListener(this);
		cguTextView.setOnClickListener(this);
		
		//on met a jour l'etat des boutons de sons
		updateStateEffect();
		// Both sound buttons start from the saved preferences, so reopening the dialog shows the
		// last choice.
		updateStateSound();
		//et le bouton de la langue
		updateLang();
		
	}

	/**
	 * methode qui permet de mettre a jour la langue selectionnee pour le jeu
	 */
	public void updateLang() {
		langButton.setText(Utils.getStringDatabseLocalisation(context));
	}
	
	/**
	 * methode privee qui met a jour l'etat du bouton des effets sonores
	 */
	private void updateStateEffect() {
		// A missing fx_active preference counts as on. Padding is set again after each background
		// change because setting a background resource can replace the padding with the drawable's
		// own.
		if(LorroLioSecondsApp.prefs.getBoolean("fx_active", true)) {
			effectButton.setBackgroundResource(R.drawable.bt_effets_musique_on);
			effectButton.setPadding((int)context.getResources().getDimension(R.dimen.padding_small), 0, 0, 0);
		}else{
			effectButton.setBackgroundResource(R.drawable.bt_effets_musique_off);
			effectButton.setPadding((int)context.getResources().getDimension(R.dimen.padding_small), 0, 0, 0);
		}
	}
	
	/**
	 * methode privee qui met a jour l'etat du bouton de la musique
	 */
	private void updateStateSound() {
		// Same rule as the effects button: a missing music_active preference counts as on.
		if(LorroLioSecondsApp.prefs.getBoolean("music_active", true)) {
			soundButton.setBackgroundResource(R.drawable.bt_effets_musique_on);
			soundButton.setPadding((int)context.getResources().getDimension(R.dimen.padding_small), 0, 0, 0);
		}else{
			soundButton.setBackgroundResource(R.drawable.bt_effets_musique_off);
			soundButton.setPadding((int)context.getResources().getDimension(R.dimen.padding_small), 0, 0, 0);
		}
	}
	
	/**
	 * methode qui permet d'ecouter les clics de l'utilisateur
	 */
	@Override
	public void onClick(View v) {
		// Clicks are matched by identity against the stored views. A view absent from the layout
		// leaves its field null, which never matches.
		if(v == closeButton) {
			dismiss();
		}else if(v == langButton) {
			//on ouvre le dialog de selection de langue
			if(context instanceof ParentActivity) {
				// The language selector needs a support FragmentManager, so nothing opens when the
				// context is not a ParentActivity.
				ParentActivity parentActivity = (ParentActivity)context;
				FragmentManager fm = parentActivity.getSupportFragmentManager();
				LangSelectorDialog dialogFragment = new LangSelectorDialog();
				dialogFragment.show(fm,"fragment_lang_selector_dialog");
			}
		}else if(v == rulesButton) {
			dismiss();
			//on ouvre l'activity qui permet d'afficher les rules
			final Intent rulesActivity = new Intent(context,RulesActivity.class);
			context.startActivity(rulesActivity);
		}else if(v == effectButton) {
			// Each toggle reads the current value, defaulting to on, and writes its negation with
			// commit(), which writes synchronously. It then stops or restarts the sounds to match.
			if(LorroLioSecondsApp.prefs.getBoolean("fx_active", true)) {
				LorroLioSecondsApp.editor.putBoolean("fx_active", false).commit();
				SoundManager.cleanup();
			}else{
				LorroLioSecondsApp.editor.putBoolean("fx_active", true).commit();
				SoundManager.getInstance();
				SoundManager.initSounds(context);
				SoundManager.loadSoundsInBackground();
			}
			
			//update des sons
			updateStateEffect();
			SoundManager.playClicSound();
		} else if(v == soundButton) {
			if(LorroLioSecondsApp.prefs.getBoolean("music_active", true)) {
				LorroLioSecondsApp.editor.putBoolean("music_active", false).commit();
				PlayerManager.getInstance().stopMusic();
			}else{
				LorroLioSecondsApp.editor.putBoolean("music_active", true).commit();
				PlayerManager.getInstance().initMusicGame();
				PlayerManager.getInstance().startMusic();
			}
			updateStateSound();
			SoundManager.playClicSound();
		}else if(v == shareFbButton) {
			//on passe la selection
			typeShareSelected = TypeShare.FACEBOOK;
			
			//gestion de la fleche
			toggleSuggestionView();
			// The selection is set before toggleSuggestionView because that method reads it. The
			// panel is shown before the arrow is measured and moved.
			updatePositionOfArrow(shareFbButton);
			updateButtonSelection();
		}else if(v == shareTwitterButton) {
			//selection
			typeShareSelected = TypeShare.TWITTER;
			
			//gestion de la fleche
			toggleSuggestionView();
			updatePositionOfArrow(shareTwitterButton);
			updateButtonSelection();
		}else if(v == shareMailButton) {
			//selection
			typeShareSelected = TypeShare.MAIL;
			
			//gestions de la fleche
			toggleSuggestionView();
			updatePositionOfArrow(shareMailButton);
			updateButtonSelection();
		}else if(v == shareSmsButton) {
			//selection
			typeShareSelected = TypeShare.SMS;
			
			//gestion de la fleche
			toggleSuggestionView();
			
			//suggestion du sms
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.putExtra("sms_body", context.getString(R.string.sms_recommandation_msg)); 
			sendIntent.setType("vnd.android-dir/mms-sms");
			// If no app handles the intent, startActivity throws ActivityNotFoundException and the
			// SMS achievement is not recorded.
			try {
				context.startActivity(sendIntent);
				
				//achievement sms
				LorroLioSecondsApp.editor.putBoolean("achievement_sms", true).commit();
			}catch(ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}else if(v == shareGooglePlusButton) {
			//selection
			typeShareSelected = TypeShare.GOOGLE_PLUS;
			
			//gestion de la fleche
			toggleSuggestionView();
			
			//affichage du dialog de G+
			if(context instanceof ParentActivity) {
				((ParentActivity)context).shareOnGooglePlus(context.getString(R.string.fb_recommandation_title), context.getString(R.string.fb_link));
			}
		}else if(v == button1) {
			//selection du compte a suggerer FACEBOOK
			if(typeShareSelected == TypeShare.FACEBOOK) {
				//vers la page fb
				final Uri marketUri = Uri.parse("https://www.facebook.com/examplegamepage");
				// button1 and button2 act on the last share type picked. After SMS or Google+, or
				// before any pick, neither does anything.
				final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(marketIntent);
			}else if(typeShareSelected == TypeShare.TWITTER) {
				//vers le compte twitter
				final Uri marketUri = Uri.parse(UrlFactory.getUrlTwitter());
				final Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
				marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(marketIntent);
			}else if(typeShareSelected == TypeShare.MAIL) {
				//vers l'email de contact
				ShareDialogHelper.openMailApp(context, context.getString(R.string.mail_subject_contact), "", context.getString(R.string.mail_contact));
			}
		}else if(v == button2) {
			//selection du compte a suggerer FACEBOOK
			if(typeShareSelected == TypeShare.FACEBOOK) {
				if(context instanceof ParentActivity) {
					//partage de la recommandation
					final Bundle postParams = ParentActivity.getBundleForFacebookShare(null, context.getString(R.string.fb_recommandation_title), context.getString(R.string.fb_caption), context.getString(R.string.fb_recommandation_description), context.getString(R.string.fb_link), null);
					((ParentActivity)context).shareOnFacebook(postParams);
				}
			}else if(typeShareSelected == TypeShare.TWITTER) {
				//suggestion d'un tweet
				try {
					// The Twitter achievement is recorded only when launchTwitterBrowser returns
					// without throwing. The mail achievement below is recorded whenever its branch
					// runs.
					ShareDialogHelper.launchTwitterBrowser(context, context.getString(R.string.twitter_recommandation));
					//achievement twitter
					LorroLioSecondsApp.editor.putBoolean("achievement_twitter", true).commit();
				}catch(UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}else if(typeShareSelected == TypeShare.MAIL) {
				//suggestion de partage
				ShareDialogHelper.openMailApp(context, context.getString(R.string.mail_recommandation_subject), context.getString(R.string.mail_recommandation_msg), null);
				//achievement email
				LorroLioSecondsApp.editor.putBoolean("achievement_mail", true).commit();
			}
		}else if(v == cguTextView) {
			//on ouvre le pop up des cgus
			AlertDialog.Builder alert = new AlertDialog.Builder(context); 

			alert.setTitle(context.getString(R.string.cgu));  
			//on charge le lien des cgus dans une web view
			WebView wv = new WebView(context);
			wv.loadUrl(UrlFactory.getUrlCgu());        
			wv.setWebViewClient(new WebViewClient() {
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			        // Returning true after loading the link in the same view keeps navigation
			        // inside the dialog.
			        view.loadUrl(url);
			        return true;
			    }
			});

			alert.setView(wv);
			// An AlertDialog button closes the dialog on its own, so the close button needs no
			// code.
			alert.setNegativeButton(context.getString(R.string.close), new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int id) {
			    }
			});
			
			alert.show();
		}
	}
	
	/**
	 * methode qui permet de mettre a jour le texte des boutons au moment de la selection
	 */
	private void updateButtonSelection() {
		// Only button1's label follows the selection, and button2 keeps its layout text. SMS and
		// Google+ leave the label as it was.
		if(typeShareSelected == TypeShare.FACEBOOK) {
			button1.setText(context.getString(R.string.like_fb));
		}else if(typeShareSelected == TypeShare.TWITTER) {
			button1.setText(context.getString(R.string.follow));
		}else if(typeShareSelected == TypeShare.MAIL) {
			button1.setText(context.getString(R.string.write_us));
		}
	}
	
	/**
	 * methode qui permet de gérer la window de suggestion
	 */
	private void toggleSuggestionView() {
		//si on a clique sur sms ou google + et que la window est ouverte on la ferme
		if(suggestionIsOpen && (typeShareSelected == TypeShare.SMS || typeShareSelected == TypeShare.GOOGLE_PLUS) && selectionRelativeLayout.getVisibility() == View.VISIBLE) {
			//remise a zero des anims (fleche et LinearLayout de suggestions)
			oldArrowPosition = 0;
			//fermeture de la window
			selectionRelativeLayout.setVisibility(View.GONE);
			//fermeture de la fleche
			flecheSelectionImageView.setVisibility(View.GONE);
			
			// Closing happens only for SMS or Google+ while the panel is open. Picking Facebook,
			// Twitter or Mail while it is open leaves it open and only moves the arrow. Resetting
			// oldArrowPosition makes the next opening place the arrow without a slide.
			suggestionIsOpen = false;
		}else {
			//ouverture de la window si on a clique sur un bouton de suggestions (facebook, twitter ou mail)
			if((typeShareSelected == TypeShare.FACEBOOK || typeShareSelected == TypeShare.TWITTER || typeShareSelected == TypeShare.MAIL)) {
				//et que le LinearLayout est ferme
				if(selectionRelativeLayout.getVisibility() != View.VISIBLE) {
					//on affiche la fleche
					flecheSelectionImageView.setVisibility(View.VISIBLE);
					//et on ouvre la fenêtre
					selectionRelativeLayout.setVisibility(View.VISIBLE);
					
					// Opening happens only for Facebook, Twitter or Mail while the panel is
					// hidden. Clicking the same button again does not close it.
					suggestionIsOpen = true;
				}
			}
		}
	}
	
	/**
	 * methode qui permet de positionner la fleche
	 * @param v View cible
	 */
	private void updatePositionOfArrow(final View v) {
		//une animation de deplacement 
		TranslateAnimation animation = null;
		
		//calcul de la nouvelle position
		//on recupere les coordonnees du bouton
		final int[] locationShare = new int[2];
		//on recupere la postion du bouton par rapport a son root view
		v.getLocationInWindow(locationShare);
		
		//on recupere les coordonnees de la fleche
		final int[] locationFleche = new int[2];
		//on recupere la position par rapport a son root view
		flecheSelectionImageView.getLocationInWindow(locationFleche);
		
		//dans le cas ou c'est la premiere animation
		if(oldArrowPosition == 0) {
			//lancement avec la position qu'elle occupe deja
			oldArrowPosition = locationShare[0] - locationFleche[0] + v.getWidth()/2 - flecheSelectionImageView.getWidth()/2;
			// This offset centres the arrow under the button: button x minus arrow x, plus half
			// the button width minus half the arrow width. For example, a button at x=300 that is
			// 100 wide and an arrow at x=20 that is 40 wide give 300 - 20 + 50 - 20 = 310. The
			// arrow's measured x is its layout position, which the animation never moves, so the
			// offset is always relative to it. On the first move the animation starts and ends at
			// the target.
			animation = new TranslateAnimation(oldArrowPosition, oldArrowPosition,0,0);
		}else{
			// Later moves slide from the last stored offset to the new one.
			animation = new TranslateAnimation(oldArrowPosition, locationShare[0] - locationFleche[0] + v.getWidth()/2 - flecheSelectionImageView.getWidth()/2,0,0);
		}
		animation.setDuration(500);
		// fillAfter keeps the arrow drawn at the end offset. Without it the arrow would jump back
		// to its layout position when the animation ends.
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			// The target offset is stored only when the animation ends. A click during the 500 ms
			// slide starts from the previously stored offset.
			@Override
			public void onAnimationEnd(Animation animation) {
				//on enregistre la nouvelle position
				oldArrowPosition = locationShare[0] - locationFleche[0] + v.getWidth()/2 - flecheSelectionImageView.getWidth()/2;
			}
		});
		//on lance le deplacement de la fleche
		flecheSelectionImageView.startAnimation(animation);
	}

}
