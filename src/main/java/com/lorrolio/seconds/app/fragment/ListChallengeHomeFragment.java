/*
 * Shows the player's challenges in one ListView, split into ready-to-play, waiting-for-opponent
 * and finished sections. These are followed by up to three friend suggestions and, off tablets, a
 * row of buttons. onCreateView clears the adapter state and calls updateListView. updateListView
 * reloads challenges from ChallengeDB through populateListChallenges, builds the MergeAdapter
 * once, then shows or hides each section's header and footer depending on whether its list is
 * empty. Headers and footers are stored in listHeaderView and listFooterView in build order, so
 * the first three entries of each belong to the three challenge sections.
 */
package com.lorrolio.seconds.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.adapter.ChallengeAdapter;
import com.lorrolio.seconds.app.adapter.FriendsAdapter;
import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.Friend;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class ListChallengeHomeFragment extends Fragment  {
	private ArrayList<Challenge> listChallenges;
	private ArrayList<Challenge> listChallengesReadyToPlay;
	private ArrayList<Challenge> listChallengesWaitingOpponent;
	private ArrayList<Challenge> listChallengesFinished;
	/**
	 * Facebook ids of opponents in ready-to-play and waiting challenges; buildFriendList skips any
	 * friend whose id appears here.
	 */
	private ArrayList<String> listIdFacebook;
	/**
	 * Footer views in build order: indices 0 to 2 are the ready, waiting and finished sections,
	 * and index 3 is the friends section when it exists.
	 */
	private ArrayList<View> listFooterView;
	/**
	 * Header views in build order, with the same index layout as listFooterView.
	 */
	private ArrayList<View> listHeaderView;

	private ListView challengesListView;
	private TextView waitingRandomChallengeTextView;
	private TextView deleteAllTextView;
	private MergeAdapter mergeAdapter;
	
	/**
	 * Number of finished challenges needed before the delete-all text is shown: with 4 it stays
	 * hidden, with 5 it appears.
	 */
	private final static int LIMIT_VISIBILITY_BUTTON_DELETE_ALL = 5;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_list_challenge, container, false);


		challengesListView = (ListView)view.findViewById(R.id.challengesListView);

		waitingRandomChallengeTextView = (TextView)view.findViewById(R.id.waitingRandomChallengeTextView);
        waitingRandomChallengeTextView.setTypeface(((ParentActivity)getActivity()).bryantBold);

		// Clearing these makes updateListView build a fresh adapter for the newly inflated
		// ListView. setAdapter is only called when the adapter is built, so a kept adapter would
		// leave the new ListView with none.
		mergeAdapter = null;
		listHeaderView = null;
		listFooterView = null;
		// Must run after challengesListView and waitingRandomChallengeTextView are found, since
		// updateListView uses both.
		updateListView();

        if(getActivity() instanceof HomeMultiActivity) {
            ((HomeMultiActivity)getActivity()).setBackgroundRoot(true);
        }

		return view;
	}
	
	private void populateListChallenges() {
		// The raw list is replaced on every call. The section lists are reused and cleared, so the
		// same list objects handed to the ChallengeAdapters stay in use.
		listChallenges = ChallengeDB.getListChallenge(getActivity());
		if(listChallengesReadyToPlay == null) {
			listChallengesReadyToPlay = new ArrayList<Challenge>();
		}
		if(listChallengesWaitingOpponent == null) {
			listChallengesWaitingOpponent = new ArrayList<Challenge>();
		}
		if(listChallengesFinished == null) {
			listChallengesFinished = new ArrayList<Challenge>();
		}
		if(listIdFacebook == null) {
			listIdFacebook = new ArrayList<String>();
		}
		// If the database returns null or nothing, the section lists are left empty.
		listIdFacebook.clear();
		listChallengesReadyToPlay.clear();
		listChallengesWaitingOpponent.clear();
		listChallengesFinished.clear();
		if(listChallenges != null && listChallenges.size()>0) {
			for (Challenge challenge : listChallenges) {
				// A challenge outside these three sections is dropped.
				if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY) {
					listChallengesReadyToPlay.add(challenge);
					// Opponents are collected only from the ready-to-play and waiting sections. Opponents of finished
					// challenges can therefore still appear as friend suggestions.
					if(challenge.getOpponent().getFacebookId() != null && challenge.getOpponent().getFacebookId().trim().length()>0) {
						listIdFacebook.add(challenge.getOpponent().getFacebookId());
					}
				}
				else if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_WAITING_OPPONENT) {
					listChallengesWaitingOpponent.add(challenge);
					if(challenge.getOpponent().getFacebookId() != null && challenge.getOpponent().getFacebookId().trim().length()>0) {
						listIdFacebook.add(challenge.getOpponent().getFacebookId());
					}
				}
				else if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_FINISHED) {
					listChallengesFinished.add(challenge);
				}

			}
			// Ready and waiting sections use the descending comparator; finished challenges use
			// the ascending one.
			Collections.sort(listChallengesReadyToPlay, new Challenge.ChallengeDescendantComparator());
			Collections.sort(listChallengesWaitingOpponent, new Challenge.ChallengeDescendantComparator());
			Collections.sort(listChallengesFinished, new Challenge.ChallengeAscendantComparator());
		}
        else {
            // Only reached when the database gives no challenges; tablets and other host
            // activities are not asked to reload.
            if(getActivity() instanceof HomeMultiActivity
            		&& !((HomeMultiActivity)getActivity()).isTablet()) {
            	// liste vide : on demande a l'activite de recharger la liste des challenges
            	((HomeMultiActivity)getActivity()).updateListChallenge();
            }
        }
	}

	/**
	 * The adapter and its sections are built only on the first call after the view is created. Later calls only reload the
	 * data and show or hide section headers and footers. The friends section and the buttons stay
	 * as they were first built.
	 */
	public void updateListView() {
		populateListChallenges();
		// Section order is fixed here: header, challenge adapter and footer for each of the three
		// sections, then the optional friends section and the buttons. The header and footer
		// indices used below depend on this order.
		if(mergeAdapter == null) {
			mergeAdapter = new MergeAdapter();
			mergeAdapter.addView(buildHeaderSection(getActivity().getString(R.string.ready_to_play)));
			mergeAdapter.addAdapter(new ChallengeAdapter(getActivity(), R.layout.item_challenge, listChallengesReadyToPlay));
			mergeAdapter.addView(buildFooterSection());
			mergeAdapter.addView(buildHeaderSection(getActivity().getString(R.string.awaiting_opponent)));
			mergeAdapter.addAdapter(new ChallengeAdapter(getActivity(), R.layout.item_challenge, listChallengesWaitingOpponent));
			mergeAdapter.addView(buildFooterSection());
			mergeAdapter.addView(buildHeaderSection(getActivity().getString(R.string.finished_challenge)));
			mergeAdapter.addAdapter(new ChallengeAdapter(getActivity(), R.layout.item_challenge, listChallengesFinished));
			mergeAdapter.addView(buildFooterChallengeFinishedSection());
			// listIdFacebook was filled by populateListChallenges just above, so current opponents
			// are left out of the suggestions.
			ArrayList<Friend> listFriendSelected = buildFriendList();
			if(listFriendSelected.size() > 0) {
				mergeAdapter.addView(buildHeaderSection(getActivity().getString(R.string.fb_challenge)));
				mergeAdapter.addAdapter(new FriendsAdapter(getActivity(), R.layout.item_challenge_fb, listFriendSelected));
				mergeAdapter.addView(buildFooterSection());
			}
			// The buttons row is added only when the ParentActivity host reports it is not a
			// tablet.
			if(getActivity() instanceof ParentActivity
                    && !((ParentActivity)getActivity()).isTablet()) {
                mergeAdapter.addView(buildButtonsSection());
            }
			challengesListView.setAdapter(mergeAdapter);
		}

		// Si la liste des challenges prêts est vide
		if(listChallengesReadyToPlay == null
		|| listChallengesReadyToPlay.size() == 0) {
			// setActive hides or shows a MergeAdapter piece without removing it, so an empty
			// section loses its title and footer while its empty adapter adds no rows.
			mergeAdapter.setActive(listHeaderView.get(0), false);
			mergeAdapter.setActive(listFooterView.get(0), false);
		}
		else {
			mergeAdapter.setActive(listHeaderView.get(0), true);
			mergeAdapter.setActive(listFooterView.get(0), true);
		}

		// Si la liste des challenges en attentes est vide
		if(listChallengesWaitingOpponent == null
		|| listChallengesWaitingOpponent.size() == 0) {
			mergeAdapter.setActive(listHeaderView.get(1), false);
			mergeAdapter.setActive(listFooterView.get(1), false);
		}
		else {
			mergeAdapter.setActive(listHeaderView.get(1), true);
			mergeAdapter.setActive(listFooterView.get(1), true);
		}

		// Si la liste des challenges finis est vide
		if(listChallengesFinished == null
		|| listChallengesFinished.size() == 0) {
			mergeAdapter.setActive(listHeaderView.get(2), false);
			mergeAdapter.setActive(listFooterView.get(2), false);
		}
		else {
			mergeAdapter.setActive(listHeaderView.get(2), true);
			mergeAdapter.setActive(listFooterView.get(2), true);
		}

		// On affiche le nombre de challenges aleatoires en attente
		int nbWaitingRandomChallenge = Challenge.nbRequestRandomChallenge();
		if(nbWaitingRandomChallenge == 0) {
			if(waitingRandomChallengeTextView.getVisibility() != View.GONE) {
				waitingRandomChallengeTextView.setVisibility(View.GONE);
			}
		}
		else {
			if(waitingRandomChallengeTextView.getVisibility() != View.VISIBLE) {
				waitingRandomChallengeTextView.setVisibility(View.VISIBLE);
			}
			waitingRandomChallengeTextView.setText(
				getActivity().getResources().getQuantityString(
					R.plurals.nb_waiting_random_challenge,
					nbWaitingRandomChallenge, 
					nbWaitingRandomChallenge));
		}
		// deleteAllTextView already exists here because the finished footer was built during the
		// first call. It is rechecked on every call because the finished count changes.
		updateDeleteAllTextView();
	}

	
	/**
	 * A bare Challenge holding only the id is the key for contains and remove, so whether a row
	 * matches depends on how Challenge defines equality.
	 */
	public void deleteRow(String challengeId) {
		Challenge challenge = new Challenge();
		challenge.setId(challengeId);
		if(listChallengesReadyToPlay != null
		&& listChallengesReadyToPlay.contains(challenge)) {
			listChallengesReadyToPlay.remove(challenge);
			// updateListView reloads from ChallengeDB. If the database still holds this challenge,
			// it comes back; if it finds no challenges, every section is emptied.
			updateListView();
		}
		
		if(listChallengesWaitingOpponent != null
		&& listChallengesWaitingOpponent.contains(challenge)) {
			listChallengesWaitingOpponent.remove(challenge);			
			updateListView();
		}

		if(listChallengesFinished != null
		&& listChallengesFinished.contains(challenge)) {
			listChallengesFinished.remove(challenge);
			updateListView();
		}
	}

	/**
	 * Inflates with no parent so the view can stand alone inside the MergeAdapter, then records it
	 * in listHeaderView; call order decides its index.
	 */
	private View buildHeaderSection(String title){
		if(listHeaderView == null) {
			listHeaderView = new ArrayList<View>();
		}
        LayoutInflater vi = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.header_challenge, null, false);
        TextView child = (TextView)v.findViewById(R.id.headerTextView);
		child.setText(title);
		child.setTypeface(((ParentActivity)getActivity()).bryantBold);
		listHeaderView.add(v);
        return v;
    }
	
	private View buildFooterSection(){
		if(listFooterView == null) {
			listFooterView = new ArrayList<View>();
		}
		LayoutInflater vi = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.footer_challenge, null, false);
		listFooterView.add(v);
        return v;
    }

	
	/**
	 * Also binds deleteAllTextView and sets its visibility from the current finished count, which
	 * populateListChallenges must already have filled.
	 */
	private View buildFooterChallengeFinishedSection(){
		if(listFooterView == null) {
			listFooterView = new ArrayList<View>();
		}
		LayoutInflater vi = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.footer_challenge_finished, null, false);
        deleteAllTextView = (TextView)v.findViewById(R.id.deleteTextView);
        deleteAllTextView.setTypeface(((ParentActivity)getActivity()).bryantBold);
		updateDeleteAllTextView();
		listFooterView.add(v);
        return v;
    }

	/**
	 * With a null list or fewer than 5 finished challenges the text is GONE; with 5 or more it is
	 * VISIBLE.
	 */
	private void updateDeleteAllTextView() {
		if(listChallengesFinished != null && listChallengesFinished.size() >= LIMIT_VISIBILITY_BUTTON_DELETE_ALL) {
			deleteAllTextView.setVisibility(View.VISIBLE);
		}
		else {
			deleteAllTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only sets the typeface of the two buttons; no click listeners are attached here.
	 */
	private View buildButtonsSection(){
    	LayoutInflater vi = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.item_buttons_challenges_list, null, false);
    	
        Button newChallengeButton = (Button)v.findViewById(R.id.newChallengeButton);
        Button findFriendButton = (Button)v.findViewById(R.id.findFriendButton);
        newChallengeButton.setTypeface(((ParentActivity)getActivity()).bryantBold);
        findFriendButton.setTypeface(((ParentActivity)getActivity()).bryantBold);

        return v;
    }
    
    /**
     * Picks at most three friends to suggest, preferring friends who already play, and leaves out
     * anyone in listIdFacebook.
     */
    private ArrayList<Friend> buildFriendList() {
    	// A missing preference key defaults to an empty JSON array, which gives no friends.
    	String jsonListFriendPlayer = LorroLioSecondsApp.prefs.getString("json_fb_friends_played_nfs", "[]");
    	ArrayList<Friend> listFriendPlayer = new ArrayList<Friend>();
    	String jsonListFriendNoPlayer = LorroLioSecondsApp.prefs.getString("json_fb_friends_no_played_nfs", "[]");
    	ArrayList<Friend> listFriendNoPlayer = new ArrayList<Friend>();
		try {
    		JSONArray jsonArrayPlayer = new JSONArray(jsonListFriendPlayer);
			for (int i = 0; i < jsonArrayPlayer.length(); i++) {
				Friend friend = Friend.getFriend(jsonArrayPlayer.getJSONObject(i));
				if(!listIdFacebook.contains(friend.getId())) {
					listFriendPlayer.add(friend);
				}
			}
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}

    	ArrayList<Friend> listSelectedFriend = new ArrayList<Friend>();
    	// With fewer than three eligible players, all of them are taken in random order and topped
    	// up with shuffled non-players. Example: 1 player and 5 non-players gives rest 2 and 3
    	// friends; 1 player and 1 non-player caps rest at 1 and gives 2 friends.
    	if(listFriendPlayer.size()<3) {
    		try {
	    		JSONArray jsonArrayPlayer = new JSONArray(jsonListFriendNoPlayer);
				for (int i = 0; i < jsonArrayPlayer.length(); i++) {
					Friend friend = Friend.getFriend(jsonArrayPlayer.getJSONObject(i));
					if(!listIdFacebook.contains(friend.getId())) {
						listFriendNoPlayer.add(friend);
					}
				}
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}

    		Collections.shuffle(listFriendPlayer);
            Collections.shuffle(listFriendNoPlayer);

            for (Friend fPlayer : listFriendPlayer) {
            	listSelectedFriend.add(fPlayer);
			}
            int rest = 3-listSelectedFriend.size(); // on va rajouter des non-joueurs
            if(listFriendNoPlayer.size() < rest ) {
            	// s'il n'y a pas assez de non-joueurs
            	rest = listFriendNoPlayer.size();
            }
            for (int i=0 ; i<rest ; i++) {
            	listSelectedFriend.add(listFriendNoPlayer.get(i));
            }
    	}
    	else {
    		// With three or more players the non-player list is never read, and three random
    		// players are picked.
    		Collections.shuffle(listFriendPlayer);
    		listSelectedFriend.add(listFriendPlayer.get(0));
    		listSelectedFriend.add(listFriendPlayer.get(1));
    		listSelectedFriend.add(listFriendPlayer.get(2));
    	}
    	return listSelectedFriend;
	}

	/**
	 * Returns the field itself, not a copy; it is null until populateListChallenges has run.
	 */
	public ArrayList<Challenge> getListChallengeFinished() {
		return listChallengesFinished;
	}
}
