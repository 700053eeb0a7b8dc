/*
 * Shows a pop-up that pushes the player toward more chronos: a message chosen from purchase flags
 * and the stored credit count, a button to the credit store and, from the second showing on, a
 * free-credit offer read from a locally stored wall file. onCreateView first sets up the AdColony
 * and Vungle SDKs, then builds the view and may call parseScimobAction, which in turn reveals the
 * offer through showIncentiveFree. onClick routes the store button to StoreCreditActivity and the
 * offer block to the chosen action. onDismiss then opens GameActivity from HomeActivity unless a
 * click cleared goToGame, and onPause and onResume forward the lifecycle to both SDKs.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.lorrolio.seconds.app.GameActivity;
import com.lorrolio.seconds.app.HomeActivity;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.RelaxActivity;
import com.lorrolio.seconds.app.StoreCreditActivity;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.FileHelper;
import com.lorrolio.seconds.app.helpers.ParserHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.ActionScimobWall;
import com.lorrolio.seconds.app.model.SectionScimobWall;
import com.ubikod.capptain.android.sdk.CapptainAgent;
import com.vungle.sdk.VunglePub;

import java.util.ArrayList;

public class IncitationChronosDialog extends DialogFragment implements View.OnClickListener{
    private Button storeChronosButton;
    private Button noThanksButton;
    private TextView titleIncentiveTextView;
    private TextView subtitleIncentiveTextView;
    private TextView rewardTextView;
    
    private RelativeLayout incentiveLayout;
    private RelativeLayout allIncentiveLayout;
    
    /**
     * Created in initAdColony before parseScimobAction runs; it is handed to the wall parser and
     * later to the chosen action when the offer is clicked.
     */
    private AdColonyV4VCAd ad;
    /**
     * Shared by every instance of this dialog; initAdColony swaps it for a new listener on each
     * onCreateView.
     */
    private static AdColonyV4VCListener v4vcListener;
    
    /**
     * Filled by parseScimobAction from the stored wall file; stays null on the first showing, when
     * no parsing happens.
     */
    private ArrayList<SectionScimobWall> listSectionScimobWall;
    
    /**
     * Cleared by onClick for the store button and the offer block; cancelling by a touch outside
     * leaves it true, so onDismiss still starts a game from HomeActivity.
     */
    private boolean goToGame = true; // Go to game after closing dialog?
    
    // Free credits variables
    private ActionScimobWall actionScimobWall = null;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Both SDKs are set up before the view is built, so ad already exists when
		// parseScimobAction passes it to the parser further down.
		initAdColony();
		initVungle();
		
		View view = inflater.inflate(R.layout.dialog_incitation_chronos, container);
		
		TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		TextView msgTextView = (TextView) view.findViewById(R.id.msgTextView);
		storeChronosButton = (Button) view.findViewById(R.id.storeChronosButton);
		TextView noAdsTextView = (TextView) view.findViewById(R.id.noAdsTextView);
		noThanksButton = (Button) view.findViewById(R.id.noThanksButton);
		
		titleIncentiveTextView = (TextView) view.findViewById(R.id.titleIncentiveTextView);
		subtitleIncentiveTextView = (TextView) view.findViewById(R.id.subtitleIncentiveTextView);
		rewardTextView = (TextView) view.findViewById(R.id.rewardTextView);
		incentiveLayout = (RelativeLayout) view.findViewById(R.id.incentiveLayout);
		TextView orTextView = (TextView) view.findViewById(R.id.orTextView);
		allIncentiveLayout = (RelativeLayout) view.findViewById(R.id.allIncentiveLayout);
		
        if (getActivity() instanceof ParentActivity){

            Typeface tfBold = ((ParentActivity)(getActivity())).bryantBold;
            Typeface tfMedium = ((ParentActivity)(getActivity())).bryantMedium;

            titleTextView.setTypeface(tfMedium);
            msgTextView.setTypeface(tfMedium);
            
            storeChronosButton.setTypeface(tfBold);
            noAdsTextView.setTypeface(tfBold);
            noThanksButton.setTypeface(tfBold);
            
            titleIncentiveTextView.setTypeface(tfBold);
            subtitleIncentiveTextView.setTypeface(tfBold);
            rewardTextView.setTypeface(tfBold);
            orTextView.setTypeface(tfBold);
        }
		
        // Remove info to show ads to users who have bought no ads IAP
        if (LorroLioSecondsApp.prefs.getBoolean("ads_disabled", false))
        	noAdsTextView.setVisibility(View.GONE);
        
        
        // Hidden by default; only showIncentiveFree makes it visible again, and only when a usable
        // action was found.
        allIncentiveLayout.setVisibility(View.GONE);
		
		storeChronosButton.setOnClickListener(this);
		noThanksButton.setOnClickListener(this);
		
	        /*
	         *  Chronos incitation related
	         */
	        int nbCredit = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
	        
	        // If specific packs are not bought
	        if (!LorroLioSecondsApp.prefs.getBoolean("premium_bought", false) &&
	        	!LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)){
	        	
	        	// If every category is already bought
	        	if (CategoryDB.nbCategoriesNotYetBought(getActivity()) == 0){
	        		// Players who own every category get the first message whatever their credit
	        		// count.
	        		msgTextView.setText(R.string.incitation_msg_chronos_1);
	        	}
	        	// If less than 30 chronos
		        else if(nbCredit < 30){
		        	// A count that was never stored reads as 20, so a fresh install lands here and
		        	// gets the first message.
		        	msgTextView.setText(R.string.incitation_msg_chronos_1);
		        }
		        // If more than 30 chronos but less than 150
		        else if(nbCredit >= 30 && nbCredit < 150){
		        	// Covers 30 to 149 inclusive, e.g. 100 credits give the second message; the >=
		        	// 30 test always holds here because every lower value took the branch above.
		        	msgTextView.setText(R.string.incitation_msg_chronos_2);
		        }
		        // If more than 150 chronos
		        else if(nbCredit >= 150){
		        	msgTextView.setText(R.string.incitation_msg_chronos_3);        	
		        }        	
	        }
	        // If one specific pack is bought
	        else{
        		// Owning premium or the joker pack overrides both the credit count and the
        		// category check.
        		msgTextView.setText(R.string.incitation_msg_chronos_3);   
	        }
	        
	        //Capptain
	        CapptainAgent.getInstance(getActivity()).sendEvent("Incitation: chronos printed", null);
	        
	        // If dialog chronos has already been seen, parse action scimob
	        if (LorroLioSecondsApp.prefs.getBoolean("incentive_chronos_already_show", false)){
	        	// Both checks read the flag before it is written, so on the first showing nothing
	        	// is parsed and the flag is only set; from the second showing on, the free offer
	        	// can appear.
	        	parseScimobAction();
	        }
	        // If never seen before, mark it as seen
	        if (!LorroLioSecondsApp.prefs.getBoolean("incentive_chronos_already_show", false)){
	        	LorroLioSecondsApp.editor.putBoolean("incentive_chronos_already_show", true).commit();
	        }
		
		return view;
	}
	
    /*
     * Check existing action and creates incentive free chronos layout
     */
    private void parseScimobAction(){
        // Reads the wall JSON from app storage under a fixed file name and parses it together with
        // the AdColony ad.
        String jsonWall = FileHelper.getFile(LorroLioSecondsApp.getInstance().getApplicationContext(), "file_scimob_wall");
        listSectionScimobWall = ParserHelper.parseIncentiveScimobWall(jsonWall, ad);
        
        // Browse all section of scimobWall, keep the first action that is not of type 2
        for(SectionScimobWall ssw: listSectionScimobWall){
        	if (ssw.getListActions().size() > 0){
	        	for(ActionScimobWall asw: ssw.getListActions()){
	        		if (asw.getType() != 2) {
	        			actionScimobWall = asw; 
	        			// This break leaves only the inner loop; the check after the loop stops
	        			// the outer one, so the first non-type-2 action in section order wins.
	        			// With sections [types 2, 2] and [types 2, 5], the type-5 action of the
	        			// second section is kept.
	        			break;
	        		}
	        	}
        	}
        	if (actionScimobWall != null) break;
        }
        // If a valid completable action
        if (actionScimobWall != null) showIncentiveFree();
    }
    
    /*
     * Change incentive layout according to actionScimobWall
     */
    private void showIncentiveFree(){
        // Make instance of layout visible
    	allIncentiveLayout.setVisibility(View.VISIBLE);
    	
        // Init
        incentiveLayout.setOnClickListener(this);
        
        // Adapt layout
        titleIncentiveTextView.setText(actionScimobWall.getTitle());
        subtitleIncentiveTextView.setText(actionScimobWall.getDescription());
        // The reward is shown with a leading plus sign, so a reward of 10 reads "+10".
        rewardTextView.setText("+"+actionScimobWall.getReward());
}
    
    
    /**
     * Add freejokers from AdColony
     */
    private void initAdColony(){
        // Sent to AdColony inside the client options; it stays "error" when the package lookup
        // fails, giving "version:error,store:google".
        String version = "error";
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
    	// Configure AdColony
        AdColony.configure(getActivity(), "version:"+version+",store:google", "ADCOLONY_APP_ID", "ADCOLONY_ZONE_ID");
        // Built with the same zone id that was passed to configure just above.
        ad = new AdColonyV4VCAd( "ADCOLONY_ZONE_ID" );
        
        // Gets called when the user is awarded V4VC credit; the listener of a dialog shown before
        // is replaced, so that a reward is credited once.
        if (v4vcListener != null) AdColony.removeV4VCListener(v4vcListener);
        v4vcListener = new AdColonyV4VCListener(){
           @Override
           public void onAdColonyV4VCReward(AdColonyV4VCReward adColonyReward){
              // Failed rewards change nothing; a successful one adds its amount both to the credit
              // balance and to a running total in preferences.
              if ( adColonyReward.success()){
            	  // Add jokers
	        	  FreeCreditsManager.addCredit(adColonyReward.amount());
	        	  
	        	  // Save in preferences free jokers added
	        	  int oldTotalAdColony = LorroLioSecondsApp.prefs.getInt("total_joker_adcolony", 0);
	        	  // For example, a stored total of 40 and a reward of 10 give 50, which is saved
	        	  // and also reported to Capptain as an app info value.
	        	  int newTotalAdColony = oldTotalAdColony + adColonyReward.amount();
	        	  LorroLioSecondsApp.editor.putInt("total_joker_adcolony", newTotalAdColony).commit();  
	        	  // Capptain
	        	  if (getActivity() instanceof ParentActivity)
	        		  ((ParentActivity)getActivity()).sendIntegerAppInfoCapptain("incentive_jokers_adcolony", newTotalAdColony);
	        	  CapptainAgent.getInstance(getActivity()).sendEvent("Earned free jokers (AdColony)", null);
              }
           }
        };
        AdColony.addV4VCListener(v4vcListener);
    }
    
    /**
     * Complete init Vungle
     */
    private void initVungle(){
            String app_id = "VUNGLE_APP_ID";


            // Runs on every onCreateView, so each showing of the dialog initialises Vungle again
            // with the same id.
            VunglePub.init(getActivity(),app_id);
    }


    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title style leaves only the layout's own content in the window; the pop-up sound
		// plays each time the fragment is created.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
		//Sound
		SoundManager.playSound(SoundManager.POP_UP);
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is closed before the click is routed, so onDismiss follows every click; the
		// goToGame changes below decide whether it then opens GameActivity.
		dismiss();
		
		if (v == storeChronosButton){
			// Opening the store must not also start a game when the host is HomeActivity.
			goToGame = false;
			
			// Capptain
			CapptainAgent.getInstance(getActivity()).sendEvent("Incitation: chronos pushed store", null);
			
			// Go to store credit tab
			Intent storeCreditActivity = new Intent(getActivity(), StoreCreditActivity.class);
			startActivity(storeCreditActivity);
		}
		
		// If free credit clicked
		if (v == incentiveLayout){
			goToGame = false;
			// Only reachable after showIncentiveFree attached this listener, which happens only
			// once actionScimobWall is set.
			actionScimobWall.makeAction(getActivity(), ad);
		}
		// Else display keyboard
		else{
			// Reached by every other view, including the store button, because this else pairs
			// only with the incentiveLayout test.
			if (getActivity() instanceof RelaxActivity)
	    		((RelaxActivity)getActivity()).showKeyboard();
		}
	}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A touch outside cancels the dialog, which also ends in onDismiss with goToGame still
        // true.
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the layout's own drawing visible around its
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
    	super.onDismiss(dialog);
    	
        // If we are in HomeActivity, go to game
    	if (getActivity() instanceof HomeActivity && goToGame){
            Intent gameActivity = new Intent(getActivity(), GameActivity.class);
            startActivity(gameActivity);
    	}
    }

	@Override
	public void onPause() {
		super.onPause();
		// The ad SDKs are paused and resumed together with this fragment while it is shown.
		AdColony.pause();
		VunglePub.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		AdColony.resume(getActivity()); 
		VunglePub.onResume();
	}
}
