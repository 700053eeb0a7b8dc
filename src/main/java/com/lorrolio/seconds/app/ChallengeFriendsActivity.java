/*
 * An Android screen that lists the user's friends from one social network and lets the user start
 * a game with one of them. The integer extra "type_challenge_list" picks Facebook, Google+ or
 * Twitter, and onCreate turns that into one of three flags. After loadUI builds the views,
 * launchRequestList sends control to one network's loader, which may first sign in and record the
 * account on the local user, then fills a list field and calls updateList to bind it.
 * searchUserAndPlay turns a friend into a game: it opens a ready challenge, creates a new one
 * through the server, or sends an invitation when the server does not know the friend. Loaders and
 * callbacks share the flags and list fields, and background threads hand their results back
 * through runOnUiThread or a Handler.
 */
package com.lorrolio.seconds.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusShare;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.lorrolio.seconds.app.adapter.FriendsAdapter;
import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.database.UserDB;
import com.lorrolio.seconds.app.database.UserLocalDB;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.Friend;
import com.lorrolio.seconds.app.model.GameItem;
import com.lorrolio.seconds.app.model.LogicGame;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.webservice.ChallengeHandler;
import com.lorrolio.seconds.app.webservice.ChallengeRequest;
import com.lorrolio.seconds.app.webservice.ErrorManager;
import com.lorrolio.seconds.app.webservice.HttpRequestTask;
import com.lorrolio.seconds.app.webservice.UserHandler;
import com.lorrolio.seconds.app.webservice.UserRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.PagableResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Fonts, progress dialogs, PlusClient sign-in, Twitter sign-in, sharing and ads all come from
 * inherited helpers called without qualification.
 */
public class ChallengeFriendsActivity extends ParentActivity {

	private static final String TAG = "Challenge Friends";

	/**
	 * These values are read from the intent extra and are also passed as the type argument of
	 * UserRequest.searchUser.
	 */
	public static final int TYPE_CHALLENGE_LIST_FACEBOOK = 1;
	public static final int TYPE_CHALLENGE_LIST_GOOGLE_PLUS = 2;
	public static final int TYPE_CHALLENGE_LIST_TWITTER = 3;

	/**
	 * At most one of these three is set. A missing or unknown type leaves all three false, so no
	 * list is requested and the title is left as the layout sets it.
	 */
	private boolean isFacebookList = false;
	private boolean isGooglePlusList = false;
	private boolean isTwitterList = false;
	/**
	 * When true, the list shows only listNFSPlayerFBFriend and the player button is highlighted.
	 * When false, the list shows listAllFBFriends.
	 */
	private boolean isAllFb = false;
	/**
	 * Set by connectGooglePlus so that onConnected and onSignInSucceeded load friends only after a
	 * connection this screen asked for. The first of the two callbacks clears it, so the load is
	 * not repeated.
	 */
	private boolean isConnectionRequest = false;
	private boolean updateLocalUserGPlus = false;
	private boolean updateLocalUserTwitter = false;

	private TextView titleTextView;
	private Button allFbButton;
	private Button nfsPlayerFbButton;
	private ListView friendsListView;

	/**
	 * Every entry here is the same Friend instance that is also held in listAllFBFriends, because
	 * both builders add one object to both lists.
	 */
	private ArrayList<Friend> listNFSPlayerFBFriend;
	private ArrayList<Friend> listAllFBFriends;
	private ArrayList<Friend> listGooglePlusFriend;
	private ArrayList<Friend> listTwitterFriend;

	private UserLocal userLocal;

	private FriendsAdapter friendsAdapter;

	/**
	 * Filled on a background thread in requestCreateChallenge, read on the handler's thread, and
	 * cleared after any create-challenge response.
	 */
	private ArrayList<GameItem> listGameItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawable(null);

		if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("type_challenge_list"))
		{
			int type = getIntent().getExtras().getInt("type_challenge_list");

			if(type == TYPE_CHALLENGE_LIST_FACEBOOK)
			{
				isFacebookList = true;
			}
			else if(type == TYPE_CHALLENGE_LIST_GOOGLE_PLUS)
			{
				isGooglePlusList = true;
			}
			else if(type == TYPE_CHALLENGE_LIST_TWITTER)
			{
				isTwitterList = true;
			}
		}

		// Restored before launchRequestList, because every loader checks the stored network id on
		// userLocal.
		userLocal = UserLocal.restore(this);

		loadUI();
		launchRequestList();
		initAds();
	}

	/**
	 * Runs from onCreate and again on tablet configuration changes. It replaces every view field,
	 * so the list has no adapter until updateList runs again.
	 */
	private void loadUI()
	{
		setContentView(R.layout.activity_challenge_friends);

		titleTextView = (TextView) findViewById(R.id.titleTextView);
		LinearLayout fbBtLinearLayout = (LinearLayout) findViewById(R.id.fbBtLinearLayout);
		allFbButton = (Button) findViewById(R.id.allFbButton);
		nfsPlayerFbButton = (Button) findViewById(R.id.nfsPlayerFbButton);
		Button shareButton = (Button) findViewById(R.id.shareButton);
		friendsListView = (ListView) findViewById(R.id.friendsListView);

		titleTextView.setTypeface(bryantBold);
		allFbButton.setTypeface(bryantBold);
		nfsPlayerFbButton.setTypeface(bryantBold);
		shareButton.setTypeface(bryantBold);


		// Only the Facebook list keeps the All/Players filter row. Google+ and Twitter hide it.
		if(isFacebookList)
		{
			titleTextView.setText(getString(R.string.facebook_friend));
			titleTextView.setBackgroundResource(R.drawable.bg_titre_dark_blue);
		}
		else if(isGooglePlusList)
		{
			fbBtLinearLayout.setVisibility(View.GONE);
			titleTextView.setText(getString(R.string.gPlus_friend));
		}
		else if(isTwitterList)
		{
			fbBtLinearLayout.setVisibility(View.GONE);
			titleTextView.setText(getString(R.string.twitter_friend));
		}

		// Also runs for Google+ and Twitter, where it only styles buttons whose container is
		// hidden.
		this.updateStateButtonFb();
		friendsListView.setFastScrollEnabled(true);


		// The same empty layout is used as both header and footer, padding the list at both ends.
		// Headers have to be added before an adapter is set, and loadUI always creates a fresh
		// ListView through setContentView.
		View v = View.inflate(this, R.layout.item_empty_header, null);
		try{
			friendsListView.addHeaderView(v);
			friendsListView.addFooterView(View.inflate(this, R.layout.item_empty_header, null));

		}catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Met a jour l'etat des boutons facebook selon le filtre selectionne.
	 */
	private void updateStateButtonFb() {
		// The highlighted button gets the bt_amis_facebook drawable and white text. The other gets
		// a transparent background and #80FFFFFF text, which is white at about half opacity.
		if (this.isAllFb) {
			this.nfsPlayerFbButton.setBackgroundResource(R.drawable.bt_amis_facebook);

			allFbButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));

			this.nfsPlayerFbButton.setTextColor(getResources().getColor(android.R.color.white));
			this.allFbButton.setTextColor(Color.parseColor("#80FFFFFF"));
		}
		else {
			this.allFbButton.setBackgroundResource(R.drawable.bt_amis_facebook);
			nfsPlayerFbButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			this.allFbButton.setTextColor(getResources().getColor(android.R.color.white));
			this.nfsPlayerFbButton.setTextColor(Color.parseColor("#80FFFFFF"));
		}
	}

	/**
	 * Met a jour la liste d'amis dans le adapter
	 */
	private void updateList() {

		// Called whenever new friend data arrives and when the filter changes. It picks the list
		// for the active network and filter and builds a new adapter around it.
		dismissProgressDialog();

		if (isFacebookList) {

			// For example, with isAllFb false the full Facebook list is sorted and shown, whether
			// it came from the preference cache or from the Graph response.
			if (!isAllFb) {
				if(listAllFBFriends != null)
				{
					// Sorting happens in place using Friend's natural order. The Twitter list is
					// never sorted, so it keeps the order the API returned.
					Collections.sort(this.listAllFBFriends);
					friendsAdapter = new FriendsAdapter(ChallengeFriendsActivity.this, R.layout.item_challenge_friend, listAllFBFriends);
				}
			}
			else {
				if(listNFSPlayerFBFriend != null)
				{
					Collections.sort(this.listNFSPlayerFBFriend);
					friendsAdapter = new FriendsAdapter(ChallengeFriendsActivity.this, R.layout.item_challenge_friend, listNFSPlayerFBFriend);
				}
			}

		} else if (isGooglePlusList) {

			if(listGooglePlusFriend != null)
			{
				Collections.sort(listGooglePlusFriend);
				friendsAdapter = new FriendsAdapter(ChallengeFriendsActivity.this, R.layout.item_challenge_friend, listGooglePlusFriend);
			}

		} else if (isTwitterList) {

			if(listTwitterFriend != null)
			{
				friendsAdapter = new FriendsAdapter(ChallengeFriendsActivity.this, R.layout.item_challenge_friend, listTwitterFriend);
			}
		}

		// When the chosen list is still null, friendsAdapter keeps the adapter from an earlier
		// call, and that list stays on screen.
		if (friendsAdapter != null)
		{
			friendsListView.setAdapter(friendsAdapter);
		}
	}

	/**
	 * Lance la requete de liste d'amis selon le reseau choisi
	 * (Facebook, Google + ou Twitter), si une connexion est disponible.
	 */
	private void launchRequestList() {

		// With no connection, the generic error is shown once and nothing loads; this path has no
		// retry.
		if(HttpRequestTask.checkConn(this))
		{
			if (isFacebookList) {

				facebookRequest();

			} else if (isGooglePlusList) {

				googlePlusRequest();

			} else if (isTwitterList) {

				twitterRequest();
			}
		}
		else
		{
			ErrorManager.showGenericError(this);
		}
	}

	/**
	 * Requete pour la liste d'amis facebook.
	 */
	private void facebookRequest() {

		showProgressDialogCancelable();

		// With a stored Facebook id, cached friends from preferences are shown first and then
		// refreshed from the Graph API. Without a stored id, login also fetches and saves the id.
		if(this.userLocal.getFacebookId() != null && this.userLocal.getFacebookId().trim().length() > 0)
		{
			buildFriendLists();

			// When the cache is empty, the progress dialog stays up until the network response
			// reaches updateList.
			if(this.listAllFBFriends.size() > 0)
			{
				updateList();
				dismissProgressDialog();
			}

			Session session = Session.getActiveSession();

			if (session != null && session.isOpened())
			{
				requestListFbFriend(session);
			}
			else
			{
				connectFb(false);
			}
		}
		else
		{
			connectFb(true);
		}
	}

	/**
	 * With an opened session, this requests the friend list and, if updateUser is set, also reads
	 * /me to store its id as the Facebook id. Any other state only dismisses the progress dialog.
	 */
	private void connectFb(final boolean updateUser) {
		Session.openActiveSession(this, true, new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (session.isOpened()) {

					requestListFbFriend(session);

					if(updateUser)
					{
						Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {

							@Override
							public void onCompleted(GraphUser user, Response response) {
								if(user != null)
								{
									String id = user.getId();
									// Only the sixth argument, the Facebook id, is set here. The
									// same update call sets the seventh argument for Twitter and
									// the eighth for Google+.
									userLocal.update(ChallengeFriendsActivity.this, new UserHandler(ChallengeFriendsActivity.this), null, null, null, id, null, null, 0, 0);
								}
							}
						});
					}

				}
				else
				{
					dismissProgressDialog();
				}
			}
		});
	}

	/**
	 * Requete Facebook
	 *
	 * @param session
	 *            : instance de la session facebook
	 */
	private void requestListFbFriend(Session session) {
		// On a Graph error, this shows a dialog whose only button closes the screen. On success,
		// it reads the raw "data" array, not the typed users list.
		Request friendRequest = Request.newMyFriendsRequest(session, new Request.GraphUserListCallback() {

			@Override
			public void onCompleted(List<GraphUser> users, Response response) {
				if (response.getError() != null) {

					FragmentManager fm = getSupportFragmentManager();
					final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
					customAlertDialog.setTitle(getString(R.string.error));
					customAlertDialog.setMsg(getString(R.string.error_fb_challenge_friend_list));
					customAlertDialog.setNegativeButton(getString(R.string.ok_international));
					customAlertDialog.setVisibilityPositiveButton(View.GONE);
					customAlertDialog.setNegativeButtonListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							customAlertDialog.dismiss();
							finish();
						}
					});

					// show can throw IllegalStateException after the activity has saved its state.
					// Catching it keeps the callback from crashing, but the error dialog is then
					// not shown.
					try {
						customAlertDialog.show(fm, "fragment_dialog_error_fb");
					}
					catch (IllegalStateException e) {
						e.printStackTrace();
					}

					dismissProgressDialog();

				} else {

					JSONObject rootObj = response.getGraphObject().getInnerJSONObject();

					// Without a data key, both lists are left as they are and updateList is not
					// called.
					if (rootObj.has("data")) {

						try {

							// Both lists are cleared and refilled in place, so the network result
							// replaces the cached entries loaded by buildFriendLists.
							if (listNFSPlayerFBFriend == null) {
								listNFSPlayerFBFriend = new ArrayList<Friend>();
							} else {
								listNFSPlayerFBFriend.clear();
							}

							if (listAllFBFriends == null) {
								listAllFBFriends = new ArrayList<Friend>();
							} else {
								listAllFBFriends.clear();
							}

							JSONArray rootArray = rootObj.getJSONArray("data");

							for (int i = 0; i < rootArray.length(); i++) {
								boolean isNFSPlayer;
								// A friend entry missing id or name gets an empty string for that
								// field.
								String id = "";
								String name = "";
								JSONObject user = rootArray.getJSONObject(i);

								// A friend counts as a player only if its entry has a score field;
								// the request asks for that field. For example, an entry with id,
								// name and score goes into both lists, while one without score
								// goes only into the full list.
								if (user.has("score")) {
									isNFSPlayer = true;
								} else {
									isNFSPlayer = false;
								}

								if (user.has("id")) {
									id = user.getString("id");
								}

								if (user.has("name")) {
									name = user.getString("name");
								}

								Friend friend = new Friend(id, name);

								if (isNFSPlayer)
									listNFSPlayerFBFriend.add(friend);

								listAllFBFriends.add(friend);

							}

							// The list is bound only after the whole array is parsed. A
							// JSONException partway through leaves partly filled lists and no
							// refresh.
							updateList();

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});

		Bundle params = new Bundle();
		params.putString("fields", "id, name, score");
		friendRequest.setParameters(params);
		friendRequest.executeAsync();
	}

	/**
	 * Permet de construire les listes contenant les amis Facebook
	 */
	private void buildFriendLists() {

		// Two cached JSON arrays are read, one for players and one for non-players, each
		// defaulting to an empty array. Players go into both lists and non-players only into the
		// full list. For example, 2 players and 3 non-players give lists of 2 and 5.
		String jsonListFriendPlayer = LorroLioSecondsApp.prefs.getString("json_fb_friends_played_nfs", "[]");
		String jsonListFriendNoPlayer = LorroLioSecondsApp.prefs.getString("json_fb_friends_no_played_nfs", "[]");

		if (listNFSPlayerFBFriend == null) {
			listNFSPlayerFBFriend = new ArrayList<Friend>();
		} else {
			listNFSPlayerFBFriend.clear();
		}

		if (listAllFBFriends == null) {
			listAllFBFriends = new ArrayList<Friend>();
		} else {
			listAllFBFriends.clear();
		}

		JSONArray jsonArrayPlayer;
		JSONArray jsonArrayPlayer2;

		try {

			jsonArrayPlayer = new JSONArray(jsonListFriendPlayer);

			for (int i = 0; i < jsonArrayPlayer.length(); i++) {

				JSONObject jsonObjFriend = jsonArrayPlayer.getJSONObject(i);
				Friend friend = Friend.getFriend(jsonObjFriend);

				listNFSPlayerFBFriend.add(friend);
				listAllFBFriends.add(friend);
			}

			// If parsing the players array fails, the non-players array is never read, which
			// leaves only the entries added before the error.
			jsonArrayPlayer2 = new JSONArray(jsonListFriendNoPlayer);

			for (int i = 0; i < jsonArrayPlayer2.length(); i++) {

				JSONObject jsonObjFriend = jsonArrayPlayer2.getJSONObject(i);
				Friend friend = Friend.getFriend(jsonObjFriend);

				listAllFBFriends.add(friend);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Permet la connexion a google plus
	 */
	private void googlePlusRequest() {

		// Mirrors facebookRequest. A stored Google id with a live client loads friends at once;
		// otherwise a sign-in is started, and it records the id only when none was stored.
		if(this.userLocal.getGoogleId() != null && this.userLocal.getGoogleId().trim().length() > 0)
		{
			if(getPlusClient().isConnected())
			{
				requestListGooglePlusFriend();
			}
			else
			{
				connectGooglePlus(false);
			}
		}
		else
		{
			connectGooglePlus(true);
		}
	}

	/**
	 * Sign-in starts only when not already signed in. Otherwise this only sets the flags, and the
	 * list loads only if onConnected or onSignInSucceeded later fires.
	 */
	private void connectGooglePlus(boolean updateUser)
	{
		isConnectionRequest = true;
		updateLocalUserGPlus = updateUser;

		if(!isSignedIn())
		{
			beginUserInitiatedSignIn();
		}
	}

	private void requestListGooglePlusFriend()
	{
		// Each call puts a fresh list into listGooglePlusFriend. nextPageToken is ignored, so only
		// the people in this one buffer are listed.
		getPlusClient().loadVisiblePeople(new PlusClient.OnPeopleLoadedListener() {

			@Override
			public void onPeopleLoaded(ConnectionResult status, PersonBuffer personBuffer, String nextPageToken) {

				listGooglePlusFriend = new ArrayList<Friend>();

				for(Person person : personBuffer)
				{
					String id = person.getId();
					String name = person.getDisplayName();
					String urlPicture = person.getImage().getUrl();

					Friend friend = new Friend(id, name, urlPicture);
					listGooglePlusFriend.add(friend);
				}

				if(mConnectionProgressDialog != null && mConnectionProgressDialog.isShowing())
				{
					mConnectionProgressDialog.dismiss();
				}

				updateList();
			}
		}, 1, "");
	}

	/**
	 * Runs the same steps as onSignInSucceeded. Whichever comes first with isConnectionRequest set
	 * clears the flag, so the id update and friend request each happen once.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		super.onConnected(bundle);

		if(isConnectionRequest)
		{
			isConnectionRequest = false;

			if(updateLocalUserGPlus)
			{
				String id = getPlusClient().getCurrentPerson().getId();
				userLocal.update(ChallengeFriendsActivity.this, new UserHandler(ChallengeFriendsActivity.this), null, null, null, null, null, id, 0, 0);
				updateLocalUserGPlus = false;
			}

			requestListGooglePlusFriend();
		}

	}

	@Override
	public void onSignInSucceeded()
	{
		super.onSignInSucceeded();

		if(isConnectionRequest)
		{
			isConnectionRequest = false;

			if(updateLocalUserGPlus)
			{
				String id = getPlusClient().getCurrentPerson().getId();
				userLocal.update(ChallengeFriendsActivity.this, new UserHandler(ChallengeFriendsActivity.this), null, null, null, null, null, id, 0, 0);
				updateLocalUserGPlus = false;
			}

			requestListGooglePlusFriend();
		}
	}

	/**
	 * Permet la connexion a Twitter puis la recuperation
	 * de la liste d'amis
	 */
	private void twitterRequest() {

		if(this.userLocal.getTwitterId() != null && this.userLocal.getTwitterId().trim().length() > 0)
		{
			if(isTwitterLoggedInAlready())
			{
				requestListTwitterFriends();
			}
			else
			{
				twitterSignin();
			}
		}
		else
		{
			updateLocalUserTwitter = true;

			if(!isTwitterLoggedInAlready())
			{
				twitterSignin();
			}
			else
			{

				// Already logged in but with no stored id, the cached screen name is used directly
				// instead of signing in again.
				String username = LorroLioSecondsApp.prefs.getString("name_twitter_user", "");
				callbackTwitterConnection(username);
			}
		}
	}

	/**
	 * Public entry point that takes the Twitter username. It saves the username at most once per
	 * request, then loads the friend list.
	 */
	public void callbackTwitterConnection(String username)
	{
		if(updateLocalUserTwitter)
		{
			updateLocalUserTwitter = false;
			this.userLocal.update(this, new UserHandler(this), null, null, null, null, username, null, 0, 0);
		}

		requestListTwitterFriends();
	}

	/**
	 * Permet de lancer la requete afin d'obtenir un objet
	 * des amis de l'utilisateur
	 */
	private void requestListTwitterFriends() {

		// The Twitter calls block, so they run on a new thread. Results reach updateList only
		// through runOnUiThread.
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {

				String access_token = LorroLioSecondsApp.prefs.getString("oauth_token", "");
				String access_token_secret = LorroLioSecondsApp.prefs.getString("oauth_token_secret",
						"");

				ConfigurationBuilder builder = new ConfigurationBuilder();
				builder.setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY");
				builder.setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");
				builder.setOAuthAccessToken(access_token);
				builder.setOAuthAccessTokenSecret(access_token_secret);

				twitter4j.conf.Configuration configuration = builder.build();
				Twitter twitter = new TwitterFactory(configuration).getInstance();

				PagableResponseList<User> listFriend;
				// A cursor of -1 asks for the first page. The loop follows getNextCursor until it
				// returns 0, so with next cursors C then 0 it makes two requests.
				long cursor = -1;

				try {
					// The account id comes from preferences, with 0 when it is absent.
					long userId = LorroLioSecondsApp.prefs.getLong("id_tiwtter_user", 0);
					final ArrayList<Friend> friends = new ArrayList<Friend>();


					//Construction du json pour la sauvegarde de la liste d'amis
					JSONArray jsonArray = new JSONArray();

					do {
						listFriend = twitter.getFriendsList(userId, cursor);

						for (User user : listFriend) {
							JSONObject jsonObjFriend = new JSONObject();

							// The Friend id for Twitter is the screen name prefixed with "@", not
							// the numeric user id.
							String id = "@" + user.getScreenName();
							String name = user.getName();
							String urlPicture = user.getBiggerProfileImageURL();

							Friend friend = new Friend(id, name, urlPicture);
							friends.add(friend);

							jsonObjFriend.put("id", id);
							jsonObjFriend.put("name", name);
							jsonObjFriend.put("urlPicture", urlPicture);

							jsonArray.put(jsonObjFriend);

						}


					} while ((cursor = listFriend.getNextCursor()) != 0);


					// La liste est affichee sur le thread UI
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listTwitterFriend = friends;
							updateList();
						}
					});

					// The cache is written only after every page has loaded, and it is committed
					// from this background thread.
					LorroLioSecondsApp.editor.putString("list_tiwtter_friends", jsonArray.toString()).commit();

				} catch (TwitterException e) {
					// On a Twitter failure, the list saved by the last full load is shown instead.
					// A missing or unparsable cache ends in the inner catch, and nothing is shown.
					e.printStackTrace();

					String jsonListFriend = LorroLioSecondsApp.prefs.getString("list_tiwtter_friends", "");
					JSONArray jsonArray;

					try {

						jsonArray = new JSONArray(jsonListFriend);

						final ArrayList<Friend> cachedFriends = new ArrayList<Friend>();

						for(int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject jsonObjFriend = jsonArray.getJSONObject(i);
							Friend friend = new Friend(jsonObjFriend.getString("id"), jsonObjFriend.getString("name"), jsonObjFriend.getString("urlPicture"));
							cachedFriends.add(friend);
						}

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listTwitterFriend = cachedFriends;
								updateList();
							}
						});

					}
					catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		t.start();
	}

	/**
	 * Resolves a friend's network id and display name into a game. A locally known user goes
	 * straight to a challenge, and anyone else is looked up on the server first.
	 */
	public void searchUserAndPlay(final String userId, final String displayName) {

		// Success with r.k gives the opponent's server id and creates a challenge. A failure that
		// carries JSON is treated as an unknown user and sends an invitation. A failure without
		// JSON only closes the dialog.
		UserHandler handler = new UserHandler(this) {

			@Override
			public void taskSuccessful(int type, JSONObject json) throws JSONException {
				super.taskSuccessful(type, json);

				dismissProgressDialog();

				if (!json.isNull("r")) {
					JSONObject jsonObject = json.getJSONObject("r");

					if (!jsonObject.isNull("k")) {

						String opponentId = jsonObject.getString("k");

						requestCreateChallenge(opponentId);
					}
				}
			}

			@Override
			public void taskFailed() {
				super.taskFailed();
				dismissProgressDialog();
			}

			@Override
			public void taskFailed(int type, JSONObject json) {
				super.taskFailed(type, json);

				dismissProgressDialog();
				shareInvitMulti(userId, displayName);
			}
		};

		// Any screen that is neither Facebook nor Google+ is treated as Twitter here.
		int type;

		if (isFacebookList) {
			type = TYPE_CHALLENGE_LIST_FACEBOOK;

		} else if (isGooglePlusList) {
			type = TYPE_CHALLENGE_LIST_GOOGLE_PLUS;

		} else {
			type = TYPE_CHALLENGE_LIST_TWITTER;
		}

		showProgressDialog(true);

		// Local lookup is done only for Facebook, in UserDB, and Google+, in UserLocalDB. Twitter
		// friends always go to the server search.
		com.lorrolio.seconds.app.model.User userFriend = null;

		if(type == TYPE_CHALLENGE_LIST_FACEBOOK)
		{
			userFriend = UserDB.getUserWithFacebookId(this, userId);
		}
		else if(type == TYPE_CHALLENGE_LIST_GOOGLE_PLUS)
		{
			userFriend = UserLocalDB.getUserWithGoogleId(this, userId);
		}

		if(userFriend != null)
		{
			// An existing challenge that is ready to play is opened instead of creating a second
			// one with the same user.
			Challenge challenge = ChallengeDB.getChallengeReadyToPlayWithUserId(this, userFriend.getId());

			if(challenge != null)
			{
				dismissProgressDialog();

				Intent gameIntent = new Intent(this, GameActivity.class);
				gameIntent.putExtra("challenge", challenge);
				startActivity(gameIntent);
				// finish removes this screen, so going back from the game does not return to the
				// friend list.
				finish();
			}
			else
			{
				requestCreateChallenge(userFriend.getId());
			}
		}
		else
		{
			UserRequest.searchUser(this, handler, userId, type);
		}
	}

	/**
	 * Builds a game series on a worker thread, then posts the create-challenge request through a
	 * Handler. The Handler is bound to the looper of the thread that calls this method.
	 */
	public void requestCreateChallenge(final String opponentId)
	{
		final Handler handlerForThread = new Handler();

		final HttpRequestTask.HttpTaskHandler handler = new ChallengeHandler(this){

			@Override
			public void taskSuccessful(int type, JSONObject json) throws JSONException {
				super.taskSuccessful(type, json);

				dismissProgressDialog();

				clearListGameItems();

				if(!json.isNull("r")) {
					JSONObject jsonObject = json.getJSONObject("r");

					if(!jsonObject.isNull("k"))
					{
						// The challenge is looked up in ChallengeDB using the id from r.k, then
						// passed to GameActivity.
						Challenge challenge = ChallengeDB.getChallenge(ChallengeFriendsActivity.this, jsonObject.getString("k"));
						Intent gameIntent = new Intent(ChallengeFriendsActivity.this, GameActivity.class);
						gameIntent.putExtra("challenge", challenge);
						startActivity(gameIntent);
						finish();
					}
				}
			}

			@Override
			public void taskFailed() {
				super.taskFailed();

				dismissProgressDialog();
				clearListGameItems();
			}

			@Override
			public void taskFailed(int type, JSONObject json) {
				super.taskFailed(type, json);

				dismissProgressDialog();
				clearListGameItems();
			}
		};

		final Runnable runnableRequestRandomChallenge = new Runnable() {

			@Override
			public void run() {

				String language = LorroLioSecondsApp.prefs.getString("database_local", "");
				String region = LorroLioSecondsApp.prefs.getString("database_region", "");
				String userId = userLocal.getId();
				// listGameItems was set by the worker thread before it posted this runnable, so
				// the finished series is what gets serialized.
				String data = LogicGame.getJSONGameSerie(listGameItems);

				// Replaces the dialog shown while the series was built with the one shown for the
				// network request.
				dismissProgressDialog();
				showProgressDialog(true);

				ChallengeRequest.createChallenge(ChallengeFriendsActivity.this, handler, language, region, data, userId, opponentId, null);
			}
		};

		final Thread threadCreateSerie = new Thread(new Runnable() {

			@Override
			public void run() {

				listGameItems = LogicGame.getGameSerie(ChallengeFriendsActivity.this, true);

				handlerForThread.post(runnableRequestRandomChallenge);
			}
		});

		showProgressDialog(false);
		threadCreateSerie.start();
	}

	/**
	 * Runs after every create-challenge response, so a series is never reused for another
	 * challenge.
	 */
	private void clearListGameItems()
	{
		if(listGameItems != null)
		{
			listGameItems.clear();
			listGameItems = null;
		}
	}

	/**
	 * Permet d'inviter un ami
	 * @param userId
	 * @param displayName
	 */
	private void shareInvitMulti(String userId, String displayName)
	{
		if(isFacebookList)
		{
			Session session = Session.getActiveSession();
			Bundle postParamsFacebook = new Bundle();
			postParamsFacebook.putString("to", userId);
			postParamsFacebook.putString("message", getString(R.string.msg_invit_friend_fb, userLocal.getUsername()));

			if (session != null && session.isOpened()) {

				WebDialog requestDialog = (new WebDialog.Builder(this, session, "apprequests", postParamsFacebook))
						.setOnCompleteListener(new WebDialog.OnCompleteListener() {

							// The result of the request dialog, including any error, is ignored.
							@Override
							public void onComplete(Bundle values, FacebookException error) {

							}

						})
						.build();
				requestDialog.show();
			}

		}
		else if(isGooglePlusList)
		{
			ArrayList<Person> listGPlusPerson = new ArrayList<Person>();

			listGPlusPerson.add(PlusShare.createPerson(userId, displayName).freeze());

			shareOnGooglePlus(getString(R.string.msg_invit_friend_gplus, userLocal.getUsername()),
					null, listGPlusPerson);
		}
	}

	/**
	 * Display all friends of this person
	 * @param v
	 */
	public void allFbOnClick(View v) {

		if (this.isAllFb) {
			this.isAllFb = false;
			this.updateStateButtonFb();
			this.updateList();
		}
	}

	/**
	 * Display only the friends which have installed the application
	 * @param v
	 */
	public void playerFbOnClick(View v) {

		// Switches to players only; the list shows listNFSPlayerFBFriend.
		if (!this.isAllFb) {
			this.isAllFb = true;

			this.updateStateButtonFb();
			this.updateList();
		}
	}

	/**
	 * Shares a generic message on Facebook or Google+. The Twitter list has no share action here.
	 */
	public void shareOnClick(View v) {
		if (isFacebookList) {

			Bundle postParams = ParentActivity.getBundleForFacebookShare(
					null, getString(R.string.title_share_pseudo_facebook), getString(R.string.fb_caption),
					getString(R.string.desc_share_pseudo_facebook, userLocal.getUsername()), getString(R.string.fb_link),
					null);

			shareOnFacebook(postParams);

		} else if (isGooglePlusList) {

			shareOnGooglePlus(getString(R.string.msg_share_pseudo_gplus, userLocal.getUsername()),
					getString(R.string.fb_link));

		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean consume;

		// The progress dialog is closed before finish, so it is not left attached to a finishing
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismissProgressDialog();
			finish();

			consume = true;
		}
		else {
			consume = super.onKeyDown(keyCode, event);
		}


		return consume;
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Only tablets rebuild here. loadUI replaces every view, so the lists are requested again
		// from the network and ads are torn down and set up again. Other devices keep their
		// current views.
		if(isTablet())
		{
			detachAdView();
			destroyAd();

			loadUI();
			launchRequestList();
			initAds();
		}
	}
}
