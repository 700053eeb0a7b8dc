/*
 * Posts one status string to Twitter in the background and reports the result on the calling
 * ParentActivity. onPreExecute shows a progress dialog. doInBackground builds a twitter4j client
 * from the app's consumer credentials and the access token and secret stored in
 * LorroLioSecondsApp.prefs. onPostExecute hides the dialog, clears the activity's pending status,
 * shows a done or error crouton, and closes the activity two seconds later.
 */
package com.lorrolio.seconds.app.asynctask;

import android.os.AsyncTask;
import android.os.Handler;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

import static com.lorrolio.seconds.app.constants.ConstantsTwitter.PREF_KEY_TWITTER_OAUTH_SECRET;
import static com.lorrolio.seconds.app.constants.ConstantsTwitter.PREF_KEY_TWITTER_OAUTH_TOKEN;
import static com.lorrolio.seconds.app.constants.ConstantsTwitter.TWITTER_CONSUMER_KEY;
import static com.lorrolio.seconds.app.constants.ConstantsTwitter.TWITTER_CONSUMER_SECRET;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class UpdateTwitterStatusAsyncTask extends AsyncTask<String, String, Boolean>{

	private ParentActivity activity;

	public UpdateTwitterStatusAsyncTask(ParentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.showProgressDialog(false);
	}

	@Override
	protected Boolean doInBackground(String... args)
	{
		// Only the first argument is used; calling execute with no arguments throws here instead
		// of returning false.
		String status = args[0];

		if(status == null)
		{
			return false;
		}

		// Missing preferences give empty strings rather than null, and the client is built with
		// them anyway.
		String access_token = LorroLioSecondsApp.prefs.getString(PREF_KEY_TWITTER_OAUTH_TOKEN, "");
		String access_token_secret = LorroLioSecondsApp.prefs.getString(PREF_KEY_TWITTER_OAUTH_SECRET, "");

		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setOAuthConsumerKey(TWITTER_CONSUMER_KEY);
		builder.setOAuthConsumerSecret(TWITTER_CONSUMER_SECRET);

		builder.setOAuthAccessToken(access_token);
		builder.setOAuthAccessTokenSecret(access_token_secret);

		Configuration configuration = builder.build();

		// Access the authorized Twitter object
		Twitter twitter = new TwitterFactory(configuration).getInstance();
		try
		{
			// Update status
			twitter.updateStatus(status);
		}catch (TwitterException e)
		{
			 e.printStackTrace();
			 // Only TwitterException is turned into false; any other exception from the call is
			 // not caught here.
			 return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean success)
	{
		activity.dismissProgressDialog();
		activity.clearTwitterStatusStr();
		if(success)
		{
			activity.showDoneCrouton(activity.getString(R.string.share_twitter_done));
		}else
		{
			activity.showErrorCrouton(activity.getString(R.string.share_twitter_failed));	
		}
		
		// The activity finishes after 2000 ms on success and on failure alike, which leaves the
		// crouton time to show. The Handler binds to the main looper because onPostExecute runs on
		// that thread.
		new Handler().postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				activity.finish();
			}
		
		}, 2000);
	}

	
}
