/*
 * Keeps the player's joker credit count in shared preferences under one key, defaulting to 20 when
 * unset, and offers static methods to add, remove and test it. Instance methods gather rewards
 * from outside sources. checkNewFreeCredits asks SponsorPay for new coins, queries Tapjoy points,
 * and credits rate, URL and app actions recorded in preferences, each only once through a credited
 * flag. initTapjoyNotifier must run before checkNewFreeCredits for Tapjoy to be queried, because
 * notifierTapJoy stays null until then. Tapjoy points are credited locally and then spent on the
 * server, and the pending amount is taken back if the spend fails.
 */
package com.lorrolio.seconds.app.freecredit;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.helpers.FileHelper;
import com.lorrolio.seconds.app.helpers.ParserHelper;
import com.lorrolio.seconds.app.manager.PackageAppManager;
import com.lorrolio.seconds.app.model.ActionScimobWall;
import com.lorrolio.seconds.app.model.IncentiveAction;
import com.lorrolio.seconds.app.model.SectionScimobWall;
import com.lorrolio.seconds.app.utils.Logger;
import com.lorrolio.seconds.app.utils.Utils;
import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class FreeCreditsManager 
{
	private static final String TAG = "FREE CREDIT MANAGER";
	
	/**
	 * Per-source totals are recorded only when this context is a ParentActivity, and crouton
	 * messages need an Activity.
	 */
	private Context context = null;
	
	private TapjoyNotifier 				notifierTapJoy;
	private TapjoySpendPointsNotifier 	notifierSpendTapJoy;
	/**
	 * Holds the amount credited locally by the last Tapjoy award that is not yet confirmed as
	 * spent. It is reset to 0 when the spend response arrives, whether it succeeded or failed.
	 */
	private int 						pendingTapjoyPoints = 0;
	
	public FreeCreditsManager(Context context)
	{
		this.context = context;
	}

	// BONUS JOKER
	
	public static void addCredit(int nbCredit)
	{
		// nbCredit may be negative, and the sum is floored at 0. For example, 3 stored plus -5
		// gives 0, not -2. commit writes synchronously before returning.
		int oldTotalCredits = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
		int newTotalCredits = oldTotalCredits + nbCredit;
		
		if (newTotalCredits < 0)
		{
			newTotalCredits = 0;
		}
		
		LorroLioSecondsApp.editor.putInt("nb_joker_available", newTotalCredits);					
		LorroLioSecondsApp.editor.commit();
	}
	
	public static void removeOneCredit()
	{
		int oldTotalCredits = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
		
		// At 0 nothing is written, so this method never takes the count below zero.
		if (oldTotalCredits > 0)
		{
			int newTotalCredits = oldTotalCredits - 1;		
			LorroLioSecondsApp.editor.putInt("nb_joker_available", newTotalCredits);					
			LorroLioSecondsApp.editor.commit();
		}
	}
	
	public static void removeCredit(int value)
	{
		int oldTotalCredits = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
		
		// The removal is all or nothing. With 3 stored and a value of 5, the count stays at 3.
		if (oldTotalCredits >= value)
		{
			int newTotalCredits = oldTotalCredits - value;		
			
			if (newTotalCredits < 0)
			{
				newTotalCredits = 0;
			}
			
			LorroLioSecondsApp.editor.putInt("nb_joker_available", newTotalCredits);					
			LorroLioSecondsApp.editor.commit();
		}
	}
	
	public static boolean haveEnoughCredit()
	{
		int totalCredits = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
		// Returns true with at least one credit. When nothing is stored yet, the default of 20
		// counts.
		return totalCredits > 0;
	}
	
	public static boolean haveEnoughCredit(int value)
	{
		int totalCredits = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
		return totalCredits >= value;
	}
		
	public static boolean getWelcomeFreeCredit()
	{
		boolean result = true;
		
		// Returns true only on the first call, because the flag is set and committed during that
		// call and every later call returns false. No credit is added here.
		if (!LorroLioSecondsApp.prefs.getBoolean("welcome_free_credit_done", false))
		{
			LorroLioSecondsApp.editor.putBoolean("welcome_free_credit_done", true).commit();
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	
	public static boolean rewardJokerNewRecord()
	{
		// Buying double credit raises the new-record reward from 3 to 6 jokers. The method always
		// returns true.
		if (LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false))
		{
			addCredit(6);
		}
		else
		{
			addCredit(3);
		}
		
		return true;
	}
	
	// FREE CREDITS
	
	public void checkNewFreeCredits()
	{		
		Logger.d(TAG, "checkNewFreeCredits");				
		
		// The callbacks run when SponsorPay answers. A positive delta is credited; with a
		// ParentActivity context it is also added to the running SponsorPay total sent to Capptain
		// and shown in a crouton. Server errors are ignored.
		SPCurrencyServerListener requestListener = new SPCurrencyServerListener() 
		{

		    @Override
		    public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response) 
		    {
		    	Logger.d(TAG, "coins win : " + response.getDeltaOfCoins());		        
		        Logger.d(TAG, "Latest Transaction Id: " + response.getLatestTransactionId());
		        
		        if ((int)response.getDeltaOfCoins() > 0)
				{
		        	addCredit((int)response.getDeltaOfCoins());
					CapptainAgent.getInstance(context).sendEvent("Earned free jokers (SponsorPay)", null);
	        		
	        		if (context instanceof ParentActivity)
	    			{
	        			int oldTotalSponsorpay = LorroLioSecondsApp.prefs.getInt("total_joker_sponsorpay", 0);
	        			int newTotalSponsorpay = oldTotalSponsorpay + (int)response.getDeltaOfCoins();        			
	        			LorroLioSecondsApp.editor.putInt("total_joker_sponsorpay", newTotalSponsorpay).commit();
	        			
	        			((ParentActivity) context).sendIntegerAppInfoCapptain("incentive_jokers_sponsorpay", newTotalSponsorpay);
	        			
	        			showConfirmationReward((int)response.getDeltaOfCoins());
	    			}
				}
		    }

		    @Override
		    public void onSPCurrencyServerError(CurrencyServerAbstractResponse response) 
		    {	
		    }

		};
		
		// If the first request throws, SponsorPay is started again with the device id and the
		// request is retried once. A second failure is only printed.
		try 
		{
			SponsorPayPublisher.requestNewCoins(context, requestListener);		
		} 
		catch (Throwable e) 
		{		
			e.printStackTrace();
			
			// bug sponsor
			CapptainAgent.getInstance(context).sendError("SponsorPay - NoClassDefFoundError: android.os.AsyncTask (checkNewFreeCredits)", null);
			
			 try
			 {
				 SponsorPay.start("YOUR_SPONSORPAY_APP_ID", Utils.getUniqueDeviceId(context), "YOUR_SPONSORPAY_SECURITY_TOKEN", context);
				 SponsorPayPublisher.requestNewCoins(context, requestListener);	
			 }
			 catch (Throwable e1) 
			 {		
				e1.printStackTrace();
			 }
		}
		
		// Tapjoy is queried only after initTapjoyNotifier has built the notifier, and the points
		// arrive later in getUpdatePoints.
		if (notifierTapJoy != null)
		{
			TapjoyConnect.requestTapjoyConnect(context, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(notifierTapJoy);			
		}
		else
		{	
			Logger.d(TAG, "notifierTapJoy is null");
		}
		
		// Rating grants 5 jokers once, when the clicked flag is set and the credited flag is not.
		// The credited flag then blocks any later grant.
		if (LorroLioSecondsApp.prefs.getBoolean("rate_clicked", false)
			&& !LorroLioSecondsApp.prefs.getBoolean("rate_cretited", false))
		{
			addCredit(5);
			LorroLioSecondsApp.editor.putBoolean("rate_cretited", true);
			LorroLioSecondsApp.editor.commit();
			
			// The literal 0 is Toast.LENGTH_SHORT.
			Toast.makeText(context, context.getString(R.string.thanks_rate, 5), 0).show();
		}
		
		// Incentive actions are read from a locally stored file. Each entry's id keys its own
		// clicked and credited flags; for example, id 7 uses url_clicked_7 and url_credited_7.
		String jsonStr = FileHelper.getFile(LorroLioSecondsApp.getInstance().getApplicationContext(), "file_incentive_action");
		ArrayList<IncentiveAction> listIncentiveAction = ParserHelper.parserIncentiveAction(jsonStr);
		for (int i = 0; i < listIncentiveAction.size(); i++) 
		{
			Logger.d("FREE_CREDIT", listIncentiveAction.get(i).getTitle() + " - " + listIncentiveAction.get(i).getAction());
			if (listIncentiveAction.get(i).getAction().equalsIgnoreCase("url"))
			{
				if (LorroLioSecondsApp.prefs.getBoolean(String.format("url_clicked_%d", listIncentiveAction.get(i).getId()), false)
					&& !LorroLioSecondsApp.prefs.getBoolean(String.format("url_credited_%d", listIncentiveAction.get(i).getId()), false))
				{
					Logger.d("FREE_CREDIT", "passe 1 ");
					addCredit(listIncentiveAction.get(i).getJokerWin());					
					LorroLioSecondsApp.editor.putBoolean(String.format("url_credited_%d", listIncentiveAction.get(i).getId()), true);
					LorroLioSecondsApp.editor.commit();	
				}
			}
			else if (listIncentiveAction.get(i).getAction().equalsIgnoreCase("app"))
			{
				// App actions also require the named app to be installed at check time. A click
				// without an install credits nothing yet and is checked again on the next call.
				if (LorroLioSecondsApp.prefs.getBoolean(String.format("app_clicked_%d", listIncentiveAction.get(i).getId()), false)
						&& !LorroLioSecondsApp.prefs.getBoolean(String.format("app_credited_%d", listIncentiveAction.get(i).getId()), false)
						&& PackageAppManager.isAppInstalled(context, listIncentiveAction.get(i).getAppName()))
				{
					Logger.d("FREE_CREDIT", "passe 2");
					addCredit(listIncentiveAction.get(i).getJokerWin());
					LorroLioSecondsApp.editor.putBoolean(String.format("app_credited_%d", listIncentiveAction.get(i).getId()), true);
					LorroLioSecondsApp.editor.commit();					
				}
			}
		}
		
		// Crediting for wall actions is left to each action's credit method, which is called for
		// every action in every section.
		ArrayList<SectionScimobWall> listSectionScimobWall = ParserHelper.parseIncentiveScimobWall(FileHelper.getFile(LorroLioSecondsApp.getInstance().getApplicationContext(), "file_scimob_wall"), null);		
		for(SectionScimobWall ssw: listSectionScimobWall)
		{
			for(ActionScimobWall asw: ssw.getListActions())
			{
				asw.credit(context);
			}
		}
    }
	
	/**
	 * Builds both Tapjoy notifiers. The spend notifier is assigned before this method returns, so
	 * it exists before any points callback can use it.
	 */
	public void initTapjoyNotifier()
	{
		Logger.d(TAG, "initTapjoyNotifier");
		
		// LISTENER TAPJOY
		notifierTapJoy = new TapjoyNotifier() {
			
			@Override
			public void getUpdatePointsFailed(String error) {
				Logger.d(TAG, "getUpdatePointsFailed : " + error);
			}
			
			@Override
			public void getUpdatePoints(String currencyName, int totalPoints) {
				
				Logger.d(TAG, "getUpdatePoints : " + totalPoints);	
				
				// totalPoints is the full balance, so after crediting it the whole amount is spent
				// on the server. Once the spend succeeds, the next query reports 0 and the same
				// points are not credited again.
				if (totalPoints > 0)
				{
					addCredit(totalPoints);
					CapptainAgent.getInstance(context).sendEvent("Earned free jokers (Tapjoy)", null);
	        		
					if (context instanceof ParentActivity)
					{
						int oldTotalTapjoy = LorroLioSecondsApp.prefs.getInt("total_joker_tapjoy", 0);
						int newTotalTapjoy = oldTotalTapjoy + totalPoints;
	        			LorroLioSecondsApp.editor.putInt("total_joker_tapjoy", newTotalTapjoy).commit();
	        			
	        			((ParentActivity) context).sendIntegerAppInfoCapptain("incentive_jokers_tapjoy", newTotalTapjoy);
	        			
	        			showConfirmationReward(totalPoints);
					}
					
					// Let's make the points spent
					TapjoyConnect.requestTapjoyConnect(context, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
					// If the spend fails, the local credit added above is taken back.
					pendingTapjoyPoints = totalPoints;
					TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(totalPoints, notifierSpendTapJoy);
				}
			}
		};
		
		notifierSpendTapJoy = new TapjoySpendPointsNotifier() {
			
			@Override
			public void getSpendPointsResponseFailed(String error) {
				Logger.d(TAG, "getSpendPointsResponseFailed ");
				// The negative amount goes through addCredit, which floors at 0. For example, 10
				// pending with 4 left locally gives 0.
				addCredit(-pendingTapjoyPoints);
				pendingTapjoyPoints = 0;
			}
			
			@Override
			public void getSpendPointsResponse(String nameCurrency, int pointTotal) {
				Logger.d(TAG, "nameCurrency : " + nameCurrency + " - pointTotal : " + pointTotal);	
				// On success the local credit is kept, and clearing the pending amount stops a
				// later failure from taking it back again.
				pendingTapjoyPoints = 0;
			}
		};
	}
	
	public static void bonusCreditLotOfGame(Activity activity)
	{
		// At 10 or more counted runs, 5 jokers are granted and the counter restarts at 0.
		if (LorroLioSecondsApp.prefs.getInt("nb_run_played_bonus_joker", 0) >= 10)
		{
			addCredit(5);
			LorroLioSecondsApp.editor.putInt("nb_run_played_bonus_joker", 0);
			LorroLioSecondsApp.editor.commit();
			
			// The crouton is shown for 3000 ms.
			Style croutonStyle = new Style.Builder().setConfiguration(new Configuration.Builder().setDuration(3000).build()).setBackgroundColorValue(0xFF99CC00).build();
			Crouton.makeText(activity, activity.getString(R.string.confirmation_reward, 5), croutonStyle).show();
		}
	}
	
	private void showConfirmationReward(int reward) 
	{
		// Without an Activity context the reward is still credited, but no crouton is shown.
		if (context instanceof Activity)
		{
			Style croutonStyle = new Style.Builder().setConfiguration(new Configuration.Builder().setDuration(3000).build()).setBackgroundColorValue(0xFF99CC00).build();
			Crouton.makeText((Activity) context, context.getString(R.string.confirmation_reward, reward), croutonStyle).show();
        } 			
	}
}
