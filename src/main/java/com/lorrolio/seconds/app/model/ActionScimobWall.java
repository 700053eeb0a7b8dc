/*
 * Models one offer in the free-credit list and carries it out: makeAction opens a URL, launches an
 * app or shows its store page, or opens one of several third-party offer walls or a rewarded
 * video. Click and credit flags live in the app's shared preferences, under keys built from the
 * type, the unique identifier and, for lifetime 1, the app's version name. The expected order is
 * makeAction, which records a click for URL and app types, then a later credit call. credit pays
 * only when a click was recorded (and, for apps, the package is installed), then marks the action
 * credited or, for lifetime 2, clears both flags. isAvailable turns false once the credited flag
 * is set, and makeAction then does nothing.
 */
package com.lorrolio.seconds.app.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.jirbo.adcolony.AdColonyV4VCAd;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.manager.PackageAppManager;
import com.lorrolio.seconds.app.utils.Utils;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.tapjoy.TapjoyConnect;
import com.ubikod.capptain.android.sdk.CapptainAgent;
import com.vungle.sdk.VunglePub;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class ActionScimobWall {
	/**
	 * These type constants select the branch in makeAction, setClicked, isClicked, isCredited and
	 * credit. TYPE_INFO has no branch in any of them, so makeAction and credit do nothing for it.
	 */
	public static final int TYPE_URL	= 0;
	public static final int TYPE_WALL	= 1;
	public static final int TYPE_INFO	= 2;
	public static final int TYPE_APP	= 3;
	
	private String title;
	private String description;
	private String parameter;
	private String icon;
	private int type;
	private int reward;
	
	private String uniqueIdentifier;
	/**
	 * A value other than 0, 1 or 2 matches no branch, so nothing is recorded and isClicked and
	 * isCredited both return false.
	 */
	private int lifetime; // 0 : same (= date installation), 1 : version, 2: everytime (ask to play 90sec)
	
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds this object; work posted from the video callback runs on that thread.
	 */
	private Handler handler;
	/**
	 * Set only by makeAction when the action is available, and read later by
	 * confirmationRewardRunnable and the video callback; it is null before the first such call.
	 */
	private Context context;
	
	public ActionScimobWall(String uniqueIdentifier, String title, String description) {
		this.uniqueIdentifier = uniqueIdentifier;
		this.title = title;
		this.description = description;
		handler = new Handler();
	}
	
	/**
	 * adColonyAd is used only when the wall parameter is "adcolony".
	 */
	public void makeAction(Context context, AdColonyV4VCAd adColonyAd) {
		// Once the action is credited, the whole call does nothing.
		if (isAvailable()) {
			this.context = context;
			
			if (type == TYPE_URL) {
				// The click is saved before launching, so it stays recorded even when launchUrl
				// finds no activity to handle the URL.
				setClicked();
				launchUrl(parameter, context);
			} else if (type == TYPE_APP) {
				setClicked();
				if (PackageAppManager.isAppInstalled(context, parameter)) {
					Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(parameter);
			    	context.startActivity(LaunchIntent);
				} else {
					launchUrl(String.format("market://details?id=%s", parameter), context);
				}
			} else if (type == TYPE_WALL) {
				// For walls, parameter names the provider and is matched without regard to case;
				// no click is recorded and credit never pays for this type. An unknown name does
				// nothing.
				if (parameter.equalsIgnoreCase("sponsorpay")) {
					// Create offerWall Intent.
					Intent offerWallIntent = SponsorPayPublisher.getIntentForOfferWallActivity(context, Boolean.valueOf(false));

					((ParentActivity) context).startActivityForResult(offerWallIntent, 255);
				} else if (parameter.equalsIgnoreCase("tapjoy")) {
					TapjoyConnect.requestTapjoyConnect(context, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
					TapjoyConnect.getTapjoyConnectInstance().showOffers();
				} else if (parameter.equalsIgnoreCase("adcolony")) {
					adColonyAd
						.withResultsDialog()
						.show(); 
				} else if (parameter.equalsIgnoreCase("vungle")) {
					// Set your Event Listener
			        VunglePub.setEventListener(new VunglePub.EventListener() {
			            @Override
			            public void onVungleView(double timeViewed, double timeTotal) {
			            	// With a 30-second video, limit is 24, so a viewing of 24 seconds or
			            	// more pays the reward.
			            	double limit = timeTotal * 0.8;

			                // Pay out the reward if the user viewed
			                // the ad far enough along to be considered a complete view
			                if(timeViewed >= limit) {
			                   // The reward is added without setting any credited flag, so the
			                   // video can be watched for credit again.
			                   FreeCreditsManager.addCredit(reward); 

			                   // This restarts the music stopped below and shows the confirmation.
			                   handler.post(confirmationRewardRunnable);
			                } else {
			                   // Without a reward, only the music stopped below is restarted.
			                   handler.post(new Runnable() {
			                      @Override
			                      public void run() {
			                         if (ActionScimobWall.this.context instanceof ParentActivity) {
			                            ((ParentActivity) ActionScimobWall.this.context).startMusic();
			                         }
			                      }
			                   });
			                }
			            }
			            
			            @Override
			            public void onVungleAdStart() {
			            }

						@Override
						public void onVungleAdEnd() {
						}
			        });
					
			        // Music is stopped after the video is requested; both callback branches post a
			        // startMusic call back to the handler's thread.
			        VunglePub.displayIncentivizedAdvert(true);
					if (context instanceof ParentActivity) {
						((ParentActivity) context).stopMusic();
					}
				}
			}
		}
	}
	
	private void launchUrl(String url, Context context) {
		try {
			Uri marketUri = Uri.parse(url);
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			// If scheme is not found, launch in web
			e.printStackTrace();
			if (url!=null && url.contains("fb://page/")) {
				String urlWeb = "https://www.facebook.com/" + url.substring(10);
				
				Uri marketUri = Uri.parse(urlWeb);
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(marketIntent);
			}
		}
	}

	/**
	 * Lifetimes 0 and 2 share one unversioned key. Lifetime 1 adds the version name, so a new app
	 * version starts unclicked: identifier abc on version 2.0 gives
	 * "action_app_clicked_abc_version_2.0".
	 */
	private void setClicked() {
		if (type == TYPE_URL) {
			if (lifetime == 0 || lifetime == 2) {
				LorroLioSecondsApp.editor.putBoolean(String.format("action_url_clicked_%s", uniqueIdentifier), true).commit();
			} else if (lifetime == 1) {
				LorroLioSecondsApp.editor.putBoolean(String.format("action_url_clicked_%s_version_%s", uniqueIdentifier, Utils.getVersionName(LorroLioSecondsApp.getInstance())), true).commit();
			}
		} else if (type == TYPE_APP) {
			if (lifetime == 0 || lifetime == 2) {
				LorroLioSecondsApp.editor.putBoolean(String.format("action_app_clicked_%s", uniqueIdentifier), true).commit();
			} else if (lifetime == 1) {
				LorroLioSecondsApp.editor.putBoolean(String.format("action_app_clicked_%s_version_%s", uniqueIdentifier, Utils.getVersionName(LorroLioSecondsApp.getInstance())), true).commit();
			}
		}
	}
	
	/**
	 * The keys must stay identical to those setClicked writes, or recorded clicks are never seen.
	 */
	private boolean isClicked() {
		boolean clicked = false;
		if (type == TYPE_URL) {
			if (lifetime == 0 || lifetime == 2) {
				clicked = LorroLioSecondsApp.prefs.getBoolean(String.format("action_url_clicked_%s", uniqueIdentifier), false);
			} else if (lifetime == 1) {
				clicked = LorroLioSecondsApp.prefs.getBoolean(String.format("action_url_clicked_%s_version_%s", uniqueIdentifier, Utils.getVersionName(LorroLioSecondsApp.getInstance())), false);
			}
		} else if (type == TYPE_APP) {
			if (lifetime == 0 || lifetime == 2) {
				clicked = LorroLioSecondsApp.prefs.getBoolean(String.format("action_app_clicked_%s", uniqueIdentifier), false);
			} else if (lifetime == 1) {
				clicked = LorroLioSecondsApp.prefs.getBoolean(String.format("action_app_clicked_%s_version_%s", uniqueIdentifier, Utils.getVersionName(LorroLioSecondsApp.getInstance())), false);
			}
		}
		return clicked;
	}
	
	/**
	 * Only lifetimes 0 and 1 read a credited flag, so a lifetime-2 action always stays available.
	 * The versioned URL key must match, character for character, the one credit writes.
	 */
	private boolean isCredited() {
		boolean credited = false;
		if (type == TYPE_URL) {
			if (lifetime == 0) {
				credited = LorroLioSecondsApp.prefs.getBoolean(String.format("action_url_credited_%s", uniqueIdentifier), false);
			} else if (lifetime == 1) {
				credited = LorroLioSecondsApp.prefs.getBoolean(String.format("action_url_credited_%s_versin_%s", uniqueIdentifier, Utils.getVersionName(LorroLioSecondsApp.getInstance())), false);
			}
		} else if (type == TYPE_APP) {
			if (lifetime == 0) {
				credited = LorroLioSecondsApp.prefs.getBoolean(String.format("action_app_credited_%s", uniqueIdentifier), false);
			} else if (lifetime == 1) {
				credited = LorroLioSecondsApp.prefs.getBoolean(String.format("action_app_credited_%s_version_%s", uniqueIdentifier, Utils.getVersionName(LorroLioSecondsApp.getInstance())), false);
			}
		}
		return credited;
	}
	
	public boolean isAvailable() {
		return !isCredited();
	}
	
	/**
	 * Adds the reward, shows the confirmation and sends the analytics event before the flags are
	 * updated. For lifetime 2 the clicked flag is reset, so a second call pays nothing until
	 * makeAction records a new click.
	 */
	public void credit(Context context) {
		if (type == TYPE_URL) {
			if (isClicked()) {
				FreeCreditsManager.addCredit(this.reward);
				showConfirmationReward(context, this.reward);
				CapptainAgent.getInstance(context).sendEvent("Earned free jokers (Scimob)", null);
				if (lifetime == 0) {
					LorroLioSecondsApp.editor.putBoolean(String.format("action_url_credited_%s", uniqueIdentifier) ,true).commit();
				} else if (lifetime == 1) {
					LorroLioSecondsApp.editor.putBoolean(String.format("action_url_credited_%s_versin_%s", uniqueIdentifier, Utils.getVersionName(LorroLioSecondsApp.getInstance())) ,true).commit();
				} else if (lifetime == 2) {
					LorroLioSecondsApp.editor.putBoolean(String.format("action_url_clicked_%s", uniqueIdentifier), false).commit();
					LorroLioSecondsApp.editor.putBoolean(String.format("action_url_credited_%s", uniqueIdentifier) , false).commit();
					LorroLioSecondsApp.editor.putBoolean(String.format("action_url_credited_%s_versin_%s", uniqueIdentifier, Utils.getVersionName(LorroLioSecondsApp.getInstance())) , false).commit();
				}
			}
		} else if (type == TYPE_APP) {
			if (isClicked()) {
				// An app action pays only if the package is installed at the time credit is
				// called, not merely clicked.
				if (PackageAppManager.isAppInstalled(context, parameter)) {
					FreeCreditsManager.addCredit(this.reward);
					showConfirmationReward(context, this.reward);
					CapptainAgent.getInstance(context).sendEvent("Earned free jokers (Scimob)", null);
					if (lifetime == 0) {
						LorroLioSecondsApp.editor.putBoolean(String.format("action_app_credited_%s", uniqueIdentifier) ,true).commit();
					} else if (lifetime == 1) {
						LorroLioSecondsApp.editor.putBoolean(String.format("action_app_credited_%s_version_%s", uniqueIdentifier, Utils.getVersionName(LorroLioSecondsApp.getInstance())) ,true).commit();
					} else if (lifetime == 2) {
						LorroLioSecondsApp.editor.putBoolean(String.format("action_app_clicked_%s", uniqueIdentifier), false).commit();
						LorroLioSecondsApp.editor.putBoolean(String.format("action_app_credited_%s", uniqueIdentifier) , false).commit();
						LorroLioSecondsApp.editor.putBoolean(String.format("action_app_credited_%s_version_%s", uniqueIdentifier, Utils.getVersionName(LorroLioSecondsApp.getInstance())) , false).commit();
					}
				}
			}
		}
	}

	/**
	 * Reads context and reward when it runs rather than when it is created, so it uses the context
	 * set by the latest makeAction.
	 */
	Runnable confirmationRewardRunnable = new Runnable() {
		@Override  
		public void run() {
			if (context instanceof ParentActivity) {
				((ParentActivity) context).startMusic();
			}
			showConfirmationReward(context, reward);
		}  
	};
	
	public String getUniqueIdentifier() {
		return uniqueIdentifier;
	}

	public void setUniqueIdentifier(String uniqueIdentifier) {
		this.uniqueIdentifier = uniqueIdentifier;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getReward() {
		return reward;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public int getLifetime() {
		return lifetime;
	}

	public void setLifetime(int lifetime) {
		this.lifetime = lifetime;
	}
	
	/**
	 * Nothing is shown when the context is not an Activity. The message lasts 3000 ms, with the
	 * reward count formatted into the confirmation_reward string.
	 */
	private void showConfirmationReward(Context context, int reward) {
		if (context instanceof Activity) {
			Style croutonStyle = new Style.Builder()
					.setConfiguration(new Configuration.Builder().setDuration(3000).build())
					.setBackgroundColorValue(0xFF99CC00)
					.build();
	        Crouton.makeText((Activity) context, context.getString(R.string.confirmation_reward, reward), croutonStyle).show();
		}
	}	
}
