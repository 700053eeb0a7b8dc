/*
 * Binds each Challenge in the list to a row that shows the opponent's name and avatar, a status
 * message and one action button, using fonts taken from the hosting ParentActivity. The button's
 * label, color and visibility, and the message, depend on the challenge's section identifier,
 * delete state, submitted and seen flags, and the time since its updated date. A button tap, or
 * the SwipeDetector attached to each row, leads to makeAction or to refuse or delete requests on
 * HomeMultiActivity. makeAction starts the tutorial, game or result screens, nudges the opponent,
 * or submits the local result. A successful submit marks the challenge submitted and calls
 * notifyDataSetChanged, so getView rebuilds the rows from the changed objects.
 */
package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.GameActivity;
import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.ResultDetailMultiActivity;
import com.lorrolio.seconds.app.TutoGameActivity;
import com.lorrolio.seconds.app.TutoResultActivity;
import com.lorrolio.seconds.app.listener.SwipeDetector;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.utils.Utils;
import com.lorrolio.seconds.app.webservice.ChallengeHandler;
import com.lorrolio.seconds.app.webservice.ChallengeRequest;
import com.lorrolio.seconds.app.webservice.HttpRequestTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getView casts the context to Activity and to ParentActivity, so the adapter only works when it
 * is created with an activity that is both.
 */
public class ChallengeAdapter extends ArrayAdapter<Challenge> {

	 /**
     * Context.
     */
    private Context context = null;
    /**
     * Challenges to display.
     */
    private ArrayList<Challenge> data = null;
    /**
     * The id of the layout res to be inflated.
     */
    private int layoutResourceId = 0;
    /**
     * Handler used only for nudge requests; its overrides just call through to ChallengeHandler,
     * so nudge responses get that class's default handling and no row is refreshed from here.
     */
    private ChallengeHandler challengeHandler;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. It is the threshold that separates "waiting" from "can
     * nudge" in updateButtonAction, updateRandomMsg and makeAction, so the button and the message
     * agree.
     */
    private static final int ONE_DAY_IN_MS = 86400000;

    /**
     * Creates a new challenge adapter.
     *
     * @param ctx              The context.
     * @param resLayoutId      The id of the layout to be inflated.
     * @param challengesToShow Array of Challenge objects to be shown.
     */
    public ChallengeAdapter(Context ctx, int resLayoutId, ArrayList<Challenge> challengesToShow) {
            // ArrayAdapter keeps the same list that is stored in data, so getView reads the
            // objects the adapter holds, and changes to them show up after notifyDataSetChanged.
            super(ctx, resLayoutId, challengesToShow);

            context = ctx;
            layoutResourceId = resLayoutId;
            data = challengesToShow;

            challengeHandler = new ChallengeHandler(ctx) {
            	@Override
        		public void taskSuccessful(final int request, final JSONObject res) throws JSONException {
        			super.taskSuccessful(request, res);

        		}
            	
            	@Override
            	public void taskFailed() {
            		super.taskFailed();
            	}
            	
            	@Override
        		public void taskFailed(int request, JSONObject res) {
        			super.taskFailed(request, res);
        		}
        	};
    }

    /**
     * Creates a new view for each item.
     */
    @Override
     public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row still shows its previous item, so every text, visibility and listener
            // below is set again on each call.
            View row = convertView;

            // Inflate the layout if necessary.
            if (row == null) {

                    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                    row = inflater.inflate(layoutResourceId, parent, false);
            }
            RelativeLayout rootItemChallengeRelativeLayout = (RelativeLayout)row.findViewById(R.id.rootItemChallengeRelativeLayout);
            TextView nameOpponentTextView = (TextView)row.findViewById(R.id.nameOpponentTextView);
            ImageView avatarImageView = (ImageView) row.findViewById(R.id.avatarImageView);
            TextView randomTextView = (TextView)row.findViewById(R.id.randomTextView);
            Button actionButton = (Button)row.findViewById(R.id.actionButton);
            TextView waitTextView = (TextView)row.findViewById(R.id.waitTextView);
            View separatorView = row.findViewById(R.id.separatorView);
			ImageView fbFriendImageView = (ImageView)row.findViewById(R.id.fbFriendImageView);

			// When a non-blank Facebook friend name is found, the row shows only that name if
			// Utils.isMatchName accepts it as matching the username, and otherwise "username
			// (fbName)"; the friend icon is shown only in this case.
			String fbName = Utils.getFBFriendsName(data.get(position).getOpponent().getFacebookId());
			if(fbName != null && fbName.trim().length()> 0){
				if(Utils.isMatchName(data.get(position).getOpponent().getUsername(), fbName)){
					nameOpponentTextView.setText(fbName);
				}else
					nameOpponentTextView.setText(data.get(position).getOpponent().getUsername()+" ("+fbName+")");

				fbFriendImageView.setVisibility(View.VISIBLE);
			}else{
				nameOpponentTextView.setText(data.get(position).getOpponent().getUsername());
				fbFriendImageView.setVisibility(View.GONE);
			}
			avatarImageView.setImageResource(data.get(position).getOpponent().getAvatarDrawableRessourceId(context));

            // Reads typeface fields from the hosting ParentActivity; any other context type throws
            // ClassCastException here.
            nameOpponentTextView.setTypeface(((ParentActivity)context).bryantMedium);
            randomTextView.setTypeface(((ParentActivity)context).bryantBold);
            waitTextView.setTypeface(((ParentActivity)context).bryantBold);
            actionButton.setTypeface(((ParentActivity)context).bryantBold);

            //UPDATE ACTION BUTTON
            updateButtonAction(data.get(position), actionButton, waitTextView);

            //UPDATE RANDOM MSG
            updateRandomMsg(data.get(position), randomTextView);

            //GESTURE DETECTOR
            SwipeDetector swipeDetector = new SwipeDetector(data.get(position),actionButton,waitTextView,this);
            // A new detector is made on every bind, so a recycled row's swipe acts on the current
            // challenge and its own button and wait text.
            rootItemChallengeRelativeLayout.setOnTouchListener(swipeDetector);

            // The listener is replaced on every bind and captures this call's position. In delete
            // state, ready-to-play challenges are refused and finished or waiting ones are deleted
            // as a one-element id array, both only when hosted by HomeMultiActivity. Otherwise the
            // tap goes to makeAction with isButton true.
            actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SoundManager.playClicSound();
					if(data.get(position).isDeleteState()){
						if(data.get(position).getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY){
							if(context instanceof HomeMultiActivity)
								((HomeMultiActivity)context).requestRefuseChallenge(data.get(position).getId());
						}
						else if(data.get(position).getSectionIdentifier() == Challenge.CHALLENGE_FINISHED || data.get(position).getSectionIdentifier() == Challenge.CHALLENGE_WAITING_OPPONENT){
							if(context instanceof HomeMultiActivity){
								String[] challengeArray = { data.get(position).getId() };
								((HomeMultiActivity)context).requestDeleteChallenge(challengeArray);
							}
						}
					}else
						makeAction(data.get(position), actionButton, waitTextView, true);

				}
			});


            // Only the last row hides its separator, so no line is drawn below the list.
            if(position == data.size()-1)
				separatorView.setVisibility(View.GONE);
			else
				separatorView.setVisibility(View.VISIBLE);


            return row;
     }

    /**
     * Compares the section with the literals 1, 2 and 3, which the inline comments tie to ready to
     * play, waiting opponent and finished. Each branch sets both the button and the wait text
     * visibility, because recycled rows may carry the opposite state.
     */
    public void updateButtonAction(Challenge challenge, Button actionButton, TextView waitTextView){


    		final int state = challenge.getSectionIdentifier();
			// Delete state always shows a red button. Its text is set only for sections 1, 2 and
			// 3, so any other section keeps whatever label the button already had.
			if(challenge.isDeleteState()){
				if (actionButton.getVisibility() != View.VISIBLE){
					actionButton.setVisibility(View.VISIBLE);
				}
				if (waitTextView.getVisibility() != View.GONE){
					waitTextView.setVisibility(View.GONE);
				}
				if(state== 1){//Ready to play
					actionButton.setText(context.getString(R.string.refuse_challenge));
				}else if(state== 3 || state== 2){//finished or waiting opponent
					actionButton.setText(context.getString(R.string.delete_challenge));
				}
				actionButton.setBackgroundResource(R.drawable.bt_defi_rouge);
			}else{
			    	//READY TO PLAY
					if(state== 1){
						if (actionButton.getVisibility() != View.VISIBLE){
							actionButton.setVisibility(View.VISIBLE);
						}
						if (waitTextView.getVisibility() != View.GONE){
							waitTextView.setVisibility(View.GONE);
						}
						actionButton.setText(context.getString(R.string.accept_challenge));
						actionButton.setBackgroundResource(R.drawable.bt_defi_vert);
					}
					//WAITING OPPONENT
					else if(state== 2){
						// An unsubmitted result asks for a submit. A submitted one shows the wait
						// text for a day after the last update and then offers a nudge. For
						// example, updated 23 h ago gives 82,800,000 < 86,400,000, so the row
						// waits; 25 h ago gives a nudge button.
						if(!challenge.isSubmited()){
							if (actionButton.getVisibility() != View.VISIBLE){
								actionButton.setVisibility(View.VISIBLE);
							}
							if (waitTextView.getVisibility() != View.GONE){
								waitTextView.setVisibility(View.GONE);
							}
							actionButton.setText(context.getString(R.string.submit_challenge));
							actionButton.setBackgroundResource(R.drawable.bt_defi_orange);

						}else if(((new Date()).getTime() - challenge.getM_updatedDate().getTime()) < ONE_DAY_IN_MS){
							if (actionButton.getVisibility() != View.GONE){
								actionButton.setVisibility(View.GONE);
							}
							if (waitTextView.getVisibility() != View.VISIBLE){
								waitTextView.setVisibility(View.VISIBLE);
							}

						}else{
							if (actionButton.getVisibility() != View.VISIBLE){
								actionButton.setVisibility(View.VISIBLE);
							}
							if (waitTextView.getVisibility() != View.GONE){
								waitTextView.setVisibility(View.GONE);
							}
							actionButton.setText(context.getString(R.string.nudge_challenge));
							actionButton.setBackgroundResource(R.drawable.bt_defi_bleu);
						}
					}
					//FINISHED
					else if(state== 3){

						// Finished challenges go from submit (result not yet sent), to see (result
						// not yet viewed), to a green challenge-again button once seen.
						if(!challenge.isSubmited()){
						    if (actionButton.getVisibility() != View.VISIBLE){
						    	actionButton.setVisibility(View.VISIBLE);
						    }
						    if (waitTextView.getVisibility() != View.GONE){
						    	waitTextView.setVisibility(View.GONE);
						    }

						    actionButton.setText(context.getString(R.string.submit_challenge));
						    actionButton.setBackgroundResource(R.drawable.bt_defi_orange);

						}else if(!challenge.isAlreadySee()){

							if (actionButton.getVisibility() != View.VISIBLE){
								actionButton.setVisibility(View.VISIBLE);
							}
							if (waitTextView.getVisibility() != View.GONE){
								waitTextView.setVisibility(View.GONE);
							}
							actionButton.setText(context.getString(R.string.see_challenge));
						    actionButton.setBackgroundResource(R.drawable.bt_defi_bleu);

						}else{

							if (actionButton.getVisibility() != View.VISIBLE){
								actionButton.setVisibility(View.VISIBLE);
							}
							if (waitTextView.getVisibility() != View.GONE){
								waitTextView.setVisibility(View.GONE);
							}
							actionButton.setText(context.getString(R.string.challenge));
							actionButton.setBackgroundResource(R.drawable.bt_defi_vert);
						}
					}
			}
    }

    /**
     * Picks a new Random value on every bind, so the ready-to-play and unseen-result texts can
     * change each time a row is redrawn. nextInt(3) returns 0 to 2, and each value has a string.
     */
    private void updateRandomMsg(Challenge challenge, TextView randomTextView){
    	//Update Random Msg depending on section
    	if(challenge.getSectionIdentifier()== Challenge.CHALLENGE_READY_TO_PLAY){
            //Get Random Msg
            Random rand = new Random();
            int nbAlea = rand.nextInt(3);

            if(nbAlea == 0)
                randomTextView.setText(context.getString(R.string.challenge_msg_ready_to_play_1));
            else if(nbAlea == 1)
                randomTextView.setText(context.getString(R.string.challenge_msg_ready_to_play_2));
            else if(nbAlea == 2)
                randomTextView.setText(context.getString(R.string.challenge_msg_ready_to_play_3));
        }else if(challenge.getSectionIdentifier()== Challenge.CHALLENGE_WAITING_OPPONENT){

            // Uses the same one-day rule as the button: at or past 86,400,000 ms the nudge-capable
            // message appears.
            if(((new Date()).getTime() - challenge.getM_updatedDate().getTime()) >= ONE_DAY_IN_MS)
                randomTextView.setText(context.getString(R.string.challenge_msg_waiting_opponent_2));
            else
                randomTextView.setText(context.getString(R.string.challenge_msg_waiting_opponent_1));
        }else if(challenge.getSectionIdentifier()== Challenge.CHALLENGE_FINISHED){
			// Status 5 is checked before the seen flag, so an abandoned challenge never shows the
			// see or score messages.
			if(challenge.getStatus()== 5){

				//Abandon
				randomTextView.setText(context.getString(R.string.challenge_msg_finished_abandon));

			}
			else{

				// Once the result has been seen, the score message is chosen by comparison. The
				// winner's score is passed first for a loss and a win, and the opponent's first
				// for a tie. For example, local 7 and opponent 4 gives the win string with (7, 4).
				if(!challenge.isAlreadySee()){

					//Random See challenge
					Random rand = new Random();
					int nbAlea = rand.nextInt(3);

					if(nbAlea == 0)
						randomTextView.setText(context.getString(R.string.challenge_see_result_1));
					else if(nbAlea == 1)
						randomTextView.setText(context.getString(R.string.challenge_see_result_2));
					else if(nbAlea == 2)
						randomTextView.setText(context.getString(R.string.challenge_see_result_3));

				}else{

					//Check who win or loose or dead heat
					if(challenge.getOpponentScore() == challenge.getLocalScore()){

						//Dead heat
						randomTextView.setText(context.getString(R.string.challenge_msg_finished_egalite, challenge.getOpponentScore(), challenge.getLocalScore()));

					}else if(challenge.getOpponentScore() > challenge.getLocalScore()){

						//Lose & opponent score / local score
						randomTextView.setText(context.getString(R.string.challenge_msg_finished_lose, challenge.getOpponentScore(), challenge.getLocalScore()));

					}else{

						//Win & local score / opponent score
						randomTextView.setText(context.getString(R.string.challenge_msg_finished_win, challenge.getLocalScore(), challenge.getOpponentScore()));
					}
				}
			}
        }
    }

    /**
     * isButton separates taps from other callers. With isButton false, a finished, already seen
     * challenge opens its results instead of creating a new challenge.
     */
    public void makeAction(Challenge challenge, Button actionButton, TextView waitTextView, boolean isButton){
        // The game tutorial is shown only when it has never been seen and no run has been played.
        // Otherwise GameActivity starts, with request code 1 when the host is HomeMultiActivity,
        // so the result returns there.
        if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_READY_TO_PLAY){
        		//GET TUTO STATE
	            if(!LorroLioSecondsApp.prefs.getBoolean("tuto_game_already_see", false) && LorroLioSecondsApp.prefs.getInt("total_run_played", 0) <= 0){
	                Intent intent = new Intent(context, TutoGameActivity.class);
	                intent.putExtra("challenge", challenge);
	                context.startActivity(intent);
	            }else{
	                Intent intent = new Intent(context, GameActivity.class);
	                intent.putExtra("challenge", challenge);
	                if(context instanceof HomeMultiActivity)
	                	((HomeMultiActivity)context).startActivityForResult(intent, 1);
	                else
	                	context.startActivity(intent);
	            }
        }
        else if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_WAITING_OPPONENT){
            //If we must submit challenge
            if(!challenge.isSubmited()){
                //Submit challenge
                submitChallenge(challenge);
            }//if we waiting opponent
            else{
                //Check if we can nudge
                if(((new Date()).getTime() - challenge.getM_updatedDate().getTime()) >= ONE_DAY_IN_MS){
                        //nudge opponent
                        ChallengeRequest.nudgeChallengeRequest(context, challengeHandler, challenge.getId());

                        //Update nudge date
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // Stamping the nudge time as the updated date restarts the one-day wait.
                        // The button and wait text are switched directly because no
                        // notifyDataSetChanged follows.
                        Date date = new Date();
                        // The "yyyy-MM-dd HH:mm:ss" text is handed to setUpdatedDate, which
                        // getM_updatedDate must turn back into a Date for later checks.
                        challenge.setUpdatedDate(sdf.format(date));

                        // Switching the views here makes the row show the wait text as soon as the
                        // nudge is sent.
                        if (actionButton.getVisibility() != View.GONE){
                                actionButton.setVisibility(View.GONE);
                        }
                        if (waitTextView.getVisibility() != View.VISIBLE){
                                waitTextView.setVisibility(View.VISIBLE);
                        }
                }
            }
        }
        else if(challenge.getSectionIdentifier() == Challenge.CHALLENGE_FINISHED){
        	//If we must submit challenge
            if(!challenge.isSubmited()){
                //Submit challenge
                submitChallenge(challenge);
            }

            //Check if user had seen his challenge result
            if(challenge.isAlreadySee() && isButton){
                ((HomeMultiActivity)context).requestCreateChallenge(challenge.getOpponent().getId());
            }//Show result details activity
            else
				if(!LorroLioSecondsApp.prefs.getBoolean("first_run_done", false)){
                     // The result tutorial opens the first time only. The flag is written right
                     // after starting it, so every later review goes straight to
                     // ResultDetailMultiActivity. The submit call above is asynchronous and does
                     // not delay this step.
                     Intent intent = new Intent(context, TutoResultActivity.class);
                     intent.putExtra("isReview", true);
                     intent.putExtra("challenge_id", challenge.getId());
                     context.startActivity(intent);

                     // commit writes the flag synchronously.
                     LorroLioSecondsApp.editor.putBoolean("first_run_done",    true).commit();
                 }else{

					Intent intent = new Intent(context, ResultDetailMultiActivity.class);
					intent.putExtra("isReview", true);
					intent.putExtra("challenge_id", challenge.getId());
					context.startActivity(intent);
                }
        }
    }

    /**
     * Shows the progress dialog, then sends the local result. Each of the three callbacks
     * dismisses the dialog. Only success sets submitted and calls notifyDataSetChanged, so after a
     * failure the row keeps its submit button and can be retried.
     */
    private void submitChallenge(Challenge challenge){
        HttpRequestTask.HttpTaskHandler handlerSubmit = new ChallengeHandler(context) {

            @Override
            public void taskSuccessful(final int request, final JSONObject res) throws JSONException {
                    super.taskSuccessful(request, res);
                    if(context instanceof HomeMultiActivity)
                            ((HomeMultiActivity)context).dismissProgressDialog();
                    //update View
                    challenge.setSubmited(true);
                    // Re-runs getView for the visible rows, so updateButtonAction moves this row
                    // past the submit state.
                    notifyDataSetChanged();
            }

            @Override
            public void taskFailed() {
                    super.taskFailed();
                    if(context instanceof HomeMultiActivity)
                            ((HomeMultiActivity)context).dismissProgressDialog();
            }

            @Override
            public void taskFailed(int request, JSONObject res) {
                    super.taskFailed(request, res);
                    if(context instanceof HomeMultiActivity)
                            ((HomeMultiActivity)context).dismissProgressDialog();
            }
        };
        if(context instanceof HomeMultiActivity)
                ((HomeMultiActivity)context).showProgressDialog(true);
        // Sends the stored local user's id, the challenge id and the local result.
        ChallengeRequest.submitChallengeRequest(context, handlerSubmit, UserLocal.restore(context).getId(), challenge.getId(),  challenge.getLocalResult());
    }
}
