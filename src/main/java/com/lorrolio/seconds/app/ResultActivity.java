/*
 * Shows the outcome of a run: responses from the intent are corrected by LogicGame on a background
 * thread, then revealed one at a time while the score and streak bonuses build up. A
 * ScrollRunnable worker posts runnableScroll to the UI handler for each response and waits until
 * that step calls notify, so both threads share indexScroll, the score fields and stopThread.
 * Pressing the button mid-reveal runs passCorrection, which stops the worker and computes all
 * totals at once. Both paths end in endScroll, which fills the statistics and record feedback.
 * Later presses may show a tutorial pop-up before finishing.
 */
package com.lorrolio.seconds.app;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrolio.seconds.app.adapter.ResultsAdapter;
import com.lorrolio.seconds.app.animation.AnimationUtils;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.dialogs.ShareHighScoreDialog;
import com.lorrolio.seconds.app.dialogs.TutoPopUpResultDialog;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.FacebookHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.LogicGame;
import com.lorrolio.seconds.app.model.Response;

import java.util.List;

public class ResultActivity extends ParentActivity {
	
    private static final String TAG = "Result";

    /**
     * Corrects the responses and supplies the run statistics and new-record flag read in
     * endScroll; created in onCreate after loadUI and before launchCorrection, whose thread uses
     * it.
     */
    private LogicGame logicGame;
	/**
	 * Sum of the streak bonuses awarded so far; each bonus is also added to scoreUI, so scoreUI
	 * already contains it.
	 */
	private int scoreBonusUI;
	/**
	 * Replaced by the corrected list once the correction thread finishes; stays null when the
	 * intent carries no "result_arraylist" extra.
	 */
	private List<Response> listResponses = null;
	private Handler handler;
	/**
	 * Running total shown in scoreTextView: response scores, excluding summary jokers, plus every
	 * streak bonus.
	 */
	private int scoreUI;
	private boolean stateLoader = false; // true (actif)/false (inactif)
	private boolean stateNextButton = false; // true (actif)/false (inactif)
    private ListView responsesListView = null;
    private TextView scoreBonusTextView = null;
    private TextView scoreTextView = null;
    private TextView loadingTextView = null;
    private TextView nbResponsesTextView = null;
    private TextView responsesTextView = null;
    private TextView ptsBonusTextView = null;
    private TextView averageTimeSecTextView = null;
    private TextView comboPointScoreTextView = null;
    private TextView bonusSerieScoreTextView = null;
    private Button nextButton = null;
    private ProgressBar loaderProgressBar = null;
    private LinearLayout serieLinearLayout = null;
    private TextView serieTextView = null;
    private ResultsAdapter adapter = null;
    /**
     * Holds the correction thread first and then the scroll worker; passCorrection and onDestroy
     * set it to null, which also makes runnableEndScroll skip endScroll.
     */
    private Thread threadGeneral = null;
    /**
     * Index of the response being revealed; the ScrollRunnable loop writes it and runnableScroll
     * reads it on the UI thread.
     */
    private int indexScroll = 0;
    /**
     * Set by passCorrection and onDestroy: the worker loop stops posting steps, the correction
     * callback returns early and runnableScroll skips its view updates.
     */
    private boolean stopThread = false;
    /**
     * Length of the current run of positive-score, non-joker responses; reset to 0 each time a
     * bonus is settled.
     */
    private int nbCorrectResponseInARow = 0;
    private Animation mAnim = null;
    private Animation animEnd = null;
    /**
     * Set once the mostly-wrong pop-up has been shown, so the next press skips the counting and
     * finishes the activity.
     */
    private boolean popUpRulesAlreadySaw = false;
    /**
     * False while the reveal runs; once passCorrection() or endScroll sets it, a button press goes
     * to the pop-up/finish branch.
     */
    private boolean passCorrection = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // Always call the superclass method first
        getWindow().setBackgroundDrawable(null);

		setContentView(R.layout.activity_result);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Get the responses from the intent
        Bundle extras = getIntent().getExtras();
	    // Without this extra listResponses stays null; updateNbResponses and nextOnClick check for
	    // that.
	    if(extras != null && extras.containsKey("result_arraylist"))	{
	    	listResponses = extras.getParcelableArrayList("result_arraylist");
	    }
		handler = new Handler();
		// Set before loadUI so the loader shows and the button stays disabled until
		// initListViewResponses clears it.
		stateLoader = true;

		loadUI();

        // Must exist before launchCorrection, whose thread calls it.
        logicGame = new LogicGame(this);

        // Correction des proposition du joueurs
        launchCorrection();

        // ads
        initAds();



	}

	/**
	 * Binds every view of the current content view to the fields and applies typefaces, then
	 * pushes the current field values into the views; onConfigurationChanged calls it again after
	 * re-inflating the layout, so it must work on an already-running screen.
	 */
	private void loadUI() {
        responsesListView = (ListView) findViewById(R.id.responsesListView);
        scoreTextView = (TextView) findViewById(R.id.scoreTextView);
        scoreBonusTextView = (TextView) findViewById(R.id.scoreBonusTextView);
        TextView onTextView = (TextView) findViewById(R.id.onTextView);
        nbResponsesTextView = (TextView) findViewById(R.id.nbResponsesTextView);
        responsesTextView = (TextView) findViewById(R.id.responsesTextView);
        TextView titleResultTextView = (TextView) findViewById(R.id.titleResultTextView);
        TextView totalTextView = (TextView) findViewById(R.id.totalTextView);
        TextView totalBonusTextView = (TextView) findViewById(R.id.totalBonusTextView);
        nextButton = (Button) findViewById(R.id.nextButton);
        ptsBonusTextView = (TextView) findViewById(R.id.ptsBonusTextView);
        TextView serieOfTextView = (TextView) findViewById(R.id.serieOfTextView);
        serieLinearLayout = (LinearLayout) findViewById(R.id.serieLinearLayout);
        serieTextView = (TextView) findViewById(R.id.serieTextView);
        loaderProgressBar = (ProgressBar) findViewById(R.id.loaderProgressBar);
        loadingTextView = (TextView) findViewById(R.id.loadingTextView);
        TextView statsTextView = (TextView) findViewById(R.id.statsTextView);
        averageTimeSecTextView = (TextView) findViewById(R.id.averageTimeSecTextView);
        TextView averageTimeTextView = (TextView) findViewById(R.id.averageTimeTextView);
        TextView bonusSerieTextView = (TextView) findViewById(R.id.bonusSerieTextView);
        bonusSerieScoreTextView = (TextView) findViewById(R.id.bonusSerieScoreTextView);
        TextView comboPointTextView = (TextView) findViewById(R.id.comboPointTextView);
        comboPointScoreTextView = (TextView) findViewById(R.id.comboPointScoreTextView);

		// TYPEFACE
		titleResultTextView.setTypeface(bryantMedium);
        // findViewById returns null when the inflated layout lacks an id, so views that may be
        // missing from the layout are null-checked before use.
        if(onTextView != null) onTextView.setTypeface(bryantBold);
		nbResponsesTextView.setTypeface(bryantBold);
		responsesTextView.setTypeface(bryantBold);
		totalTextView.setTypeface(bryantBold);
        if(totalBonusTextView != null) totalBonusTextView.setTypeface(bryantMedium);
		nextButton.setTypeface(bryantMedium);
		scoreTextView.setTypeface(bryantBold);
        if(scoreBonusTextView != null) scoreBonusTextView.setTypeface(bryantMedium);
        if(ptsBonusTextView != null) ptsBonusTextView.setTypeface(bryantMedium);
		loadingTextView.setTypeface(bryantMedium);

        if(serieOfTextView != null) serieOfTextView.setTypeface(bryantBold);
        if(serieTextView != null) serieTextView.setTypeface(bryantBold);
        if(statsTextView != null) statsTextView.setTypeface(bryantBold);
        if(averageTimeSecTextView != null) averageTimeSecTextView.setTypeface(bryantBold);
        if(averageTimeTextView != null) averageTimeTextView.setTypeface(bryantBold);
        if(bonusSerieScoreTextView != null) bonusSerieScoreTextView.setTypeface(bryantBold);
        if(bonusSerieTextView != null) bonusSerieTextView.setTypeface(bryantBold);
        if(comboPointScoreTextView != null) comboPointScoreTextView.setTypeface(bryantBold);
        if(comboPointTextView != null) comboPointTextView.setTypeface(bryantBold);

        // set state to the UI elements
        updateStateNextButton();
        updateStateLoader();
        updateNbResponses();
        updateScoreBonusUI();
        updateScoreUI();

    }
	
	/**
	 * Two-stage button: during the reveal it skips to the final totals; afterwards each press may
	 * show one tutorial pop-up and otherwise closes the activity.
	 */
	public void nextOnClick(View v) {
        SoundManager.playClicSound();

        if(!passCorrection) {
            passCorrection();
        }
        else {
            // Pop-up "ABRUTIS" s'il y a au moins 75% de propositions fausses
            int nbIncorrectResponse = 0;
            if(listResponses != null && !popUpRulesAlreadySaw) {
                for(Response r : listResponses) {
                    if(r.getScore() == 0 && !r.isPassed()) {
                        nbIncorrectResponse++;
                    }
                }
                // Counts only zero-score responses that were not passed, but divides by the full
                // list size; e.g. 6 such responses out of 8 gives 6*100/8 = 75, which triggers the
                // pop-up. An empty list gives a float 0/0, i.e. NaN, which fails the test.
                float percentIncorrectResponse = ((float) (nbIncorrectResponse * 100) / listResponses.size());
                if(percentIncorrectResponse >= 75) {
                    FragmentManager fm = getSupportFragmentManager();
                    TutoPopUpResultDialog dialogPopUpRules = new TutoPopUpResultDialog(getString(R.string.tuto_abrutis));

                    dialogPopUpRules.show(fm, "fragment_tuto_popup_result_dialog");
                    popUpRulesAlreadySaw = true;
                    // Returning keeps the activity open while the dialog is displayed.
                    return;
                }
                else {
                    // The series tutorial is shown at most once across runs: the preference is
                    // committed before returning, so later presses with the flag set go straight
                    // to finish().
                    if(!LorroLioSecondsApp.prefs.getBoolean("tuto_serie_result_show", false)) {
                        FragmentManager fm = getSupportFragmentManager();
                        TutoPopUpResultDialog dialogPopUpRules = new TutoPopUpResultDialog(getString(R.string.do_series));
                        dialogPopUpRules.show(fm, "fragment_tuto_popup_result_dialog");
                        LorroLioSecondsApp.editor.putBoolean("tuto_serie_result_show", true).commit();
                        return;
                    }
                    else {
                        finish();
                    }
                }
            }
            else {
                finish();
            }
        }
	}

    /**
     * Stops the worker and recomputes the totals over the whole list, applying the same streak
     * rules as runnableScroll so the numbers match a full reveal; the UI refresh is posted rather
     * than run inline.
     */
    private void passCorrection() {
        stopThread = true;
        if(threadGeneral != null) {
            threadGeneral.interrupt();
            threadGeneral = null;
        }

        passCorrection = true;

        // reinit score
        scoreUI = 0;
        scoreBonusUI = 0;
        nbCorrectResponseInARow = 0;

        // set all responses to corrected
        for(Response response : listResponses) {
            // No row keeps the highlight and every row is shown corrected.
            response.setShowBackgroundScore(false);
            response.setCorrected(true);

            // Summary joker entries never add their score, here or in runnableScroll.
            if (!response.isSummaryJoker()) {
                scoreUI += response.getScore();
            }

            // Bonus et combos
            if (response.getScore() > 0 && !response.isSummaryJoker()) // si la réponse est bonne
            {
                // A summary joker with a positive score neither extends nor ends the streak; one
                // with a zero score still settles it below.
                nbCorrectResponseInARow++;
            }

            // The bonus is settled by a zero score, or by the last response for a streak still
            // running at the end of the list.
            if (response.getScore() == 0 || response == listResponses.get(listResponses.size() - 1)) // si la réponse est fausse
            {
                // Mise à jour du bonus de série
                if (nbCorrectResponseInARow >= 5 && nbCorrectResponseInARow < 10) {
                    // Bands are half-open: a streak of 5-9 earns GAME_BONUS_SERIE_5, 10-19
                    // GAME_BONUS_SERIE_10, and so on in steps of ten up to 70 or more; under 5
                    // nothing is added. E.g. 12 correct answers followed by a zero score add
                    // GAME_BONUS_SERIE_10 to both totals; if the last response is correct it is
                    // counted first, then settled.
                    scoreBonusUI += Constants.GAME_BONUS_SERIE_5;
                    scoreUI += Constants.GAME_BONUS_SERIE_5;

                } else if (nbCorrectResponseInARow >= 10 && nbCorrectResponseInARow < 20) {
                    scoreBonusUI += Constants.GAME_BONUS_SERIE_10;
                    scoreUI += Constants.GAME_BONUS_SERIE_10;

                } else if (nbCorrectResponseInARow >= 20 && nbCorrectResponseInARow < 30) {
                    scoreBonusUI += Constants.GAME_BONUS_SERIE_20;
                    scoreUI += Constants.GAME_BONUS_SERIE_20;

                } else if (nbCorrectResponseInARow >= 30 && nbCorrectResponseInARow < 40) {
                    scoreBonusUI += Constants.GAME_BONUS_SERIE_30;
                    scoreUI += Constants.GAME_BONUS_SERIE_30;

                } else if (nbCorrectResponseInARow >= 40 && nbCorrectResponseInARow < 50) {
                    scoreBonusUI += Constants.GAME_BONUS_SERIE_40;
                    scoreUI += Constants.GAME_BONUS_SERIE_40;

                } else if (nbCorrectResponseInARow >= 50 && nbCorrectResponseInARow < 60) {
                    scoreBonusUI += Constants.GAME_BONUS_SERIE_50;
                    scoreUI += Constants.GAME_BONUS_SERIE_50;

                } else if (nbCorrectResponseInARow >= 60 && nbCorrectResponseInARow < 70) {
                    scoreBonusUI += Constants.GAME_BONUS_SERIE_60;
                    scoreUI += Constants.GAME_BONUS_SERIE_60;

                } else if (nbCorrectResponseInARow >= 70) {
                    scoreBonusUI += Constants.GAME_BONUS_SERIE_70;
                    scoreUI += Constants.GAME_BONUS_SERIE_70;

                }

                // Reset after every settlement, even for a streak under 5, so a zero score always
                // starts a new streak.
                nbCorrectResponseInARow = 0;
            }
        }

        // update UI
        handler.post(runnablePassScroll);
    }

    /**
     * Unlike runnableEndScroll, runs endScroll without checking threadGeneral, which
     * passCorrection has just set to null.
     */
    Runnable runnablePassScroll = new Runnable() {
        public void run() {
            endScroll();
        }
    };

    // Mise à jour du score cumulatif
    private void updateScoreUI() {

        // From three digits on (e.g. 100) the text switches to R.dimen.font_score; the size is
        // never set back once changed.
        scoreTextView.setText(String.valueOf(scoreUI));

        // resize font
        if(String.valueOf(scoreUI).length() >= 3) {
            // resize font scoreTextView
            scoreTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.font_score));
        }
    }

    private void updateScoreBonusUI() {
        // Bonus - +n
        if (scoreBonusTextView != null) scoreBonusTextView.setText(String.valueOf(scoreBonusUI));

        // ptsBonusTextView
        if (ptsBonusTextView != null) {
            // The plural form is picked from the locale's quantity rules for the current bonus
            // amount.
            String pts = getResources().getQuantityString(R.plurals.pts, scoreBonusUI);
            ptsBonusTextView.setText(pts);
        }
    }

    private void updateNbResponses() {
        // Does nothing while listResponses is null. Tablets use the responses_result plurals and
        // shrink the count font from 100 responses up; other devices use the responses plurals.
        if(listResponses != null) {
            nbResponsesTextView.setText(String.valueOf(listResponses.size()));

            if(isTablet()) {
                responsesTextView.setText(
                        getResources().getQuantityText(R.plurals.responses_result, listResponses.size()));
                // resize font for responses size
                if (String.valueOf(listResponses.size()).length() >= 3) {
                    nbResponsesTextView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.font_score));
                }
            } else {
                responsesTextView.setText(
                        getResources().getQuantityText(R.plurals.responses, listResponses.size()));
            }
        }
    }

    // update UI for the fastest answer time of the run
    private void updateAverageTime() {
        if (averageTimeSecTextView != null) {
            if (logicGame.getBestRunFastestAnswer() > 0) {
                // Treats the value as milliseconds and rounds to one decimal of a second: 2345
                // gives 2.345*10 = 23.45, rounded to 23, then 2.3, shown as "2.3s".
                double time = Math.round(logicGame.getBestRunFastestAnswer() / 1000.00 * 10) / 10.0;
                averageTimeSecTextView.setText(time + "s");

                // resize font
                if (String.valueOf(time + "s").length() >= 3) {
                    // A double always prints with a decimal point, so with the suffix the text has
                    // at least four characters and this resize applies to every positive time.
                    averageTimeSecTextView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.font_score));
                }

            } else {
                // A zero or negative value shows "0s" and leaves the font size unchanged.
                averageTimeSecTextView.setText("0s");
            }
        }
    }

    private void updateComboPoint() {
        // update UI for combo points
        if (comboPointScoreTextView != null) {
            // Shows LogicGame's combo score for the run, resized from three digits like the main
            // score.
            comboPointScoreTextView.setText(String.valueOf(logicGame.getBestRunComboScore()));

            // resize font
            if(String.valueOf(logicGame.getBestRunComboScore()).length() >= 3) {
                comboPointScoreTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.font_score));
            }
        }
    }

    private void updateBonusSerie() {
        // update UI for bonus serie
        if (bonusSerieScoreTextView != null) {
            // Shows the same streak bonus total as scoreBonusTextView, here in the statistics
            // block.
            bonusSerieScoreTextView.setText(String.valueOf(scoreBonusUI));

            // resize font
            if(String.valueOf(scoreBonusUI).length() >= 3) {
                bonusSerieScoreTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.font_score));
            }
        }
    }

    /**
     * Runs on the UI thread once correction ends and again after a tablet configuration change:
     * attaches header and footer, sets the adapter only for a non-empty list, otherwise reveals
     * noResponseTextView, then leaves loading mode.
     */
    private void initListViewResponses() {
        // initialize listview
        // ajout de deux faux view en haut et en bas pour pouvoir avoir les item de haut et du bas en chrono a mi-hauteur
        View vs = View.inflate(this, R.layout.item_empty_header, null);
        // The same empty layout serves as header and footer. This shifts positions by one: response
        // i sits at list position i + 1, and getCount() is size + 2.
        responsesListView.addHeaderView(vs);
        responsesListView.addFooterView(View.inflate(this, R.layout.item_empty_header, null));

        if(listResponses != null && listResponses.size() > 0){
            // The adapter gets the same list the reveal mutates; the runnables call
            // notifyDataSetChanged after changing its items.
            adapter = new ResultsAdapter(this, R.layout.item_result, listResponses);
            responsesListView.setAdapter(adapter);
        }
        else {
            TextView noResponseTextView = (TextView) findViewById(R.id.noResponseTextView);
            noResponseTextView.setTypeface(bryantBold);
            noResponseTextView.setVisibility(View.VISIBLE);
        }

        // cancel loading UI state
        stateLoader = false;
        updateStateLoader();
    }

    // Mise à jour de l'état/view du loader
    private void updateStateLoader() {
        // While loading, the button is disabled so it cannot reach passCorrection before the list
        // and adapter exist.
        if (stateLoader) {
            loaderProgressBar.setVisibility(View.VISIBLE);
            loadingTextView.setVisibility(View.VISIBLE);
            nextButton.setEnabled(false);
        } else {
            loaderProgressBar.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.GONE);
            nextButton.setEnabled(true);
        }
    }

    // Mise à jour de l'état/view du button
    private void updateStateNextButton() {
        // Before the reveal ends the list ignores touches and the button reads "pass"; endScroll
        // flips it to "next".
        if (stateNextButton) {
            responsesListView.setEnabled(true);
            nextButton.setText(getString(R.string.next));
        } else {
            responsesListView.setEnabled(false);
            nextButton.setText(getString(R.string.pass));
        }
    }

    // affichage bonus
	@SuppressLint({ "InlinedApi", "NewApi" })
	private void showSerieRelativeLayout(int nbCorrectResponseInARow) {
		// Builds a fade-in whose end starts a fade-out and, after a one-second sleep on a
		// background thread, hides serieLinearLayout on the UI thread. API level 12 uses 300 ms
		// AlphaAnimation objects instead of the fadein and fadeout resources.
		if (Build.VERSION.SDK_INT == 12) {
	        // Alpha animation for android 3.1
	        mAnim = new AlphaAnimation(0.0f, 1.0f);
	        mAnim.setDuration(300);
	    } else {
	        mAnim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.fadein);
	    }

	    mAnim.setAnimationListener(new Animation.AnimationListener() {
	        @Override public void onAnimationStart(Animation animation) {}
	        @Override public void onAnimationRepeat(Animation animation) {}
	        @Override
	        public void onAnimationEnd(Animation animation) {
	        	if (Build.VERSION.SDK_INT == 12) {
	    	        // Alpha animation for android 3.1
	        		animEnd = new AlphaAnimation(1.0f, 0.0f);
	        		animEnd.setDuration(300);
	    	    } else {
	    	        animEnd = android.view.animation.AnimationUtils.loadAnimation(ResultActivity.this, R.anim.fadeout);
	    	    }
	        	
	        	// Fill-after keeps the layout at the fade-out's final alpha until the delayed GONE
	        	// hides it.
	        	animEnd.setFillAfter(true);
	        	serieLinearLayout.setAnimation(animEnd);
	        	
	        	Thread t = new Thread(new Runnable() {
					
					@Override
					public void run() {
						 try {
							Thread.sleep(1000);

							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									serieLinearLayout.setVisibility(View.GONE);
								}
							});
							
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
	        	t.start();
	        }
	    });
	    
	    // The parameter hides the field of the same name. runnableScroll passes the field after
	    // any reset, so a streak settled on this step shows nothing: the fifth consecutive correct
	    // answer shows 5 unless it is also the last response, where the counter is already 0.
	    serieTextView.setText(String.valueOf(nbCorrectResponseInARow));
	    
	    // The banner starts only when the count exactly equals a milestone, so 6 or 11 show
	    // nothing.
	    if(nbCorrectResponseInARow == 5 || nbCorrectResponseInARow == 10 || nbCorrectResponseInARow == 20 || nbCorrectResponseInARow == 30 || nbCorrectResponseInARow == 40 ||  nbCorrectResponseInARow == 50 || nbCorrectResponseInARow == 60 || nbCorrectResponseInARow == 70) {	
		serieLinearLayout.setAnimation(mAnim); 
		if (Build.VERSION.SDK_INT >= 11) {
			serieLinearLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null); 
		}
		
		serieLinearLayout.setVisibility(View.VISIBLE); 
		}
	}

    private void showNewRecord() {
        // Looks up the record views on each call, so it also works after the layout is
        // re-inflated; nothing is shown unless LogicGame reports a new record.
        if (logicGame.isNewRecord()) {
            TextView newRecordTextView = (TextView) findViewById(R.id.newRecordTextView);
            ImageView starImageView = (ImageView) findViewById(R.id.starImageView);
            newRecordTextView.setTypeface(bryantBold);
            newRecordTextView.setVisibility(View.VISIBLE);
            starImageView.setVisibility(View.VISIBLE);


            AnimationUtils.blinkAnimation(newRecordTextView);
            AnimationUtils.scaleAnimation(starImageView);
        }
    }

    // Correction des proposition du joueurs
    private void launchCorrection() {
        // lance le thread de correction
        threadGeneral = new Thread(new Runnable() {
            @Override
            public void run() {
                // Replaces listResponses off the UI thread; the UI work is then posted back to the
                // handler created in onCreate.
                listResponses = logicGame.getResponsesCorrected(listResponses, true, true, false);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the activity was destroyed meanwhile, stopThread is set and nothing
                        // is built.
                        if(stopThread) return;
                        initListViewResponses();
                        launchScrollAnimation();
                    }
                });
            }
        });
        threadGeneral.setPriority(Thread.MAX_PRIORITY);
        threadGeneral.start();
    }

	//Thread running to visualize corrections animation
	public class ScrollRunnable implements Runnable {
        /**
         * Drives the reveal from a worker thread: for each response it posts runnableScroll and
         * blocks until that step calls notify, then pauses 800 ms, so steps never overlap and each
         * stays on screen a while. Posting inside the synchronized block matters: runnableScroll
         * locks the same object, so it cannot run and notify before this thread is waiting, which
         * would leave it waiting for good.
         */
        @Override public void run() {

            if(listResponses != null && listResponses.size() > 0) {
                // mise à jour de la vue pour afficher la bonne réponse et le score
                for(indexScroll = 0; indexScroll < listResponses.size(); indexScroll++) {

                    // Once stopThread is set the loop keeps counting without posting, then posts
                    // runnableEndScroll; an interrupt from passCorrection or onDestroy ends a wait
                    // or sleep early and lands in the catch.
                    if(!stopThread) {
                        try {
                            // Lance la séquence de scroll + put corrected
                            synchronized(runnableScroll) {
                                handler.post(runnableScroll);
                                runnableScroll.wait();
                            }

                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                //end of scroll
                handler.post(runnableEndScroll);
            }
        }
    }

    /**
     * One reveal step on the UI thread for the response at indexScroll: extends the streak, moves
     * the highlight from the previous row to this one, marks it corrected and adds its score;
     * unless stopping, it then refreshes the rows, scrolls, settles any streak bonus, shows the
     * milestone banner and refreshes the score.
     */
    Runnable runnableScroll = new Runnable() {
        public void run() {
            synchronized(this) {

                // Keeps the shared index within the list before it is used.
                if(indexScroll >= listResponses.size()) {
                    indexScroll = listResponses.size() - 1;
                }

                // Animation du score par réponse
                if(listResponses.get(indexScroll).getScore() > 0 && !listResponses.get(indexScroll).isSummaryJoker()) {
                    nbCorrectResponseInARow++;
                }

                if(indexScroll > 0) {
                    listResponses.get(indexScroll - 1).setShowBackgroundScore(false);
                }

                // show background score
                listResponses.get(indexScroll).setShowBackgroundScore(true);

                // set corrected
                listResponses.get(indexScroll).setCorrected(true);


                // Mise à jour du score cumulatif
                if(!listResponses.get(indexScroll).isSummaryJoker()) {
                    scoreUI += listResponses.get(indexScroll).getScore();
                }

                if(!stopThread) {
                    adapter.notifyDataSetChanged();

                    // Response i sits at list position i + 1. The scroll happens when i is at
                    // least the last visible position minus 2 and i + 1 < getCount() - 2, which
                    // with getCount() = size + 2 means every response but the last; e.g. with 10
                    // responses and last visible position 6, i = 4..8 qualify. Position i + 1 is
                    // placed at the top offset its view currently has, or 0 without a child view;
                    // getChildAt counts from the first visible position.
                    if(indexScroll != 1 && responsesListView.getLastVisiblePosition() != -1) {
                        if(indexScroll >= responsesListView.getLastVisiblePosition() - 2 && indexScroll + 1 < responsesListView.getCount() - 2) {
                            View child = responsesListView.getChildAt(indexScroll + 1 - responsesListView.getFirstVisiblePosition());
                            int offset = 0;
                            if(child != null) offset = child.getTop();
                            responsesListView.setSelectionFromTop(indexScroll + 1, offset);
                        }
                    }

                    // Bonus +n
                    if(listResponses.get(indexScroll).getScore() == 0 || indexScroll == listResponses.size() - 1)
                    {
                        // Same bonus bands and settlement rule as passCorrection, settled at a
                        // zero score or the final response.
                        if(nbCorrectResponseInARow >= 5 && nbCorrectResponseInARow < 10) {
                            scoreBonusUI += Constants.GAME_BONUS_SERIE_5;
                            scoreUI += Constants.GAME_BONUS_SERIE_5;
                        }
                        else if(nbCorrectResponseInARow >= 10 && nbCorrectResponseInARow < 20) {
                            scoreBonusUI += Constants.GAME_BONUS_SERIE_10;
                            scoreUI += Constants.GAME_BONUS_SERIE_10;
                        }
                        else if(nbCorrectResponseInARow >= 20 && nbCorrectResponseInARow < 30) {
                            scoreBonusUI += Constants.GAME_BONUS_SERIE_20;
                            scoreUI += Constants.GAME_BONUS_SERIE_20;
                        }
                        else if(nbCorrectResponseInARow >= 30 && nbCorrectResponseInARow < 40) {
                            scoreBonusUI += Constants.GAME_BONUS_SERIE_30;
                            scoreUI += Constants.GAME_BONUS_SERIE_30;
                        }
                        else if(nbCorrectResponseInARow >= 40 && nbCorrectResponseInARow < 50) {
                            scoreBonusUI += Constants.GAME_BONUS_SERIE_40;
                            scoreUI += Constants.GAME_BONUS_SERIE_40;
                        }
                        else if(nbCorrectResponseInARow >= 50 && nbCorrectResponseInARow < 60) {
                            scoreBonusUI += Constants.GAME_BONUS_SERIE_50;
                            scoreUI += Constants.GAME_BONUS_SERIE_50;
                        }
                        else if(nbCorrectResponseInARow >= 60 && nbCorrectResponseInARow < 70) {
                            scoreBonusUI += Constants.GAME_BONUS_SERIE_60;
                            scoreUI += Constants.GAME_BONUS_SERIE_60;
                        }
                        else if(nbCorrectResponseInARow >= 70) {
                            scoreBonusUI += Constants.GAME_BONUS_SERIE_70;
                            scoreUI += Constants.GAME_BONUS_SERIE_70;
                        }

                        // Only a streak of 5 or more changed the bonus, so only then are the bonus
                        // views refreshed and blinked.
                        if(nbCorrectResponseInARow >= 5) {
                            updateScoreBonusUI();
                            updateBonusSerie();
                            AnimationUtils.blinkAnimation(scoreBonusTextView);
                        }

                        nbCorrectResponseInARow = 0;
                    }

                    showSerieRelativeLayout(nbCorrectResponseInARow);

                    // update scoreUI
                    updateScoreUI();
                }
                // Wakes the worker waiting on this object; it sits outside the stopThread test so
                // the worker is released even when stopping.
                notify();
            }
        }
    };

    // update UI
    Runnable runnableEndScroll = new Runnable() {
        public void run() {
            // A null threadGeneral means passCorrection or onDestroy has already taken over, so
            // endScroll is not run here.
            if(threadGeneral != null) endScroll();
        }
    };

    /**
     * Final state for both a natural end and a skip: clears the last row's highlight, switches the
     * button to "next", fills the statistics and record views, and plays applause. The share
     * dialog and joker reward come only with a new record when the "total_run_played" preference
     * is above 1.
     */
    private void endScroll() {
        // Set here too so, after a natural end, the next press goes to the pop-up/finish branch.
        passCorrection = true;

        // A null or empty list has no adapter, so the row refresh is skipped.
        if(listResponses != null && listResponses.size() > 0) {
            listResponses.get(listResponses.size() - 1).setShowBackgroundScore(false);
            adapter.notifyDataSetChanged();
        }

        // Change the state of the next button
        stateNextButton = true;
        updateStateNextButton();

        // Calcul statistics
        updateScoreUI();
        updateComboPoint();
        updateBonusSerie();
        updateScoreBonusUI();
        updateAverageTime();
        showNewRecord();

        // if new record
        if (logicGame.isNewRecord()
                && LorroLioSecondsApp.prefs.getInt("total_run_played", 0) > 1) {
            FragmentManager fm = getSupportFragmentManager();
            ShareHighScoreDialog dialog = new ShareHighScoreDialog();
            // show may throw IllegalStateException after onSaveInstanceState
            try {
                dialog.show(fm, "fragment_share_high_score");
            } catch (IllegalStateException e) {
                // The dialog is then not shown, but the reward below still applies.
                e.printStackTrace();
            }

            // reward user
            FreeCreditsManager.rewardJokerNewRecord();

        }

        // applause
        SoundManager.playApplause(logicGame.isNewRecord());
    }

    /**
     * Replaces the correction thread in threadGeneral with the scroll worker, so passCorrection
     * and onDestroy interrupt the reveal.
     */
    private void launchScrollAnimation() {
        // lance le thread animation
        threadGeneral = new Thread(new ScrollRunnable());
        threadGeneral.setPriority(Thread.MAX_PRIORITY);
        threadGeneral.start();
    }


	
	/**
	 * Copies the score into a final local for the anonymous Runnable and posts the FacebookHelper
	 * call to the handler built in onCreate, so it runs on the main thread even when called from
	 * another thread.
	 */
	public void sendScoreFB(int userScore) {
		final int userScore2 = userScore;
		final Runnable r = new Runnable() {
	        public void run() {
	        	 FacebookHelper.sendScore(ResultActivity.this, userScore2);
	        }
	    };
	    
	    handler.post(r);
	}
	
	/**
	 * Does not call super, so nothing is written to outState for this activity, its views or its
	 * fragments.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

    /**
     * An IllegalArgumentException thrown by the superclass during detach is caught and ignored.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Sets stopThread before interrupting so a step or callback already queued on the handler
        // skips its view work, and nulls threadGeneral so runnableEndScroll skips endScroll.
        stopThread = true;
        if(threadGeneral != null) {
            threadGeneral.interrupt();
            threadGeneral = null;
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only tablets rebuild: the ad is torn down, the layout re-inflated and the fields rebound
        // by loadUI. The list is set up again only once correction has finished (stateLoader
        // false), and the statistics and record views are refilled only after the reveal has ended
        // (stateNextButton true).
        if(isTablet()) {

            detachAdView();
            destroyAd();

            // refactor layout
            setContentView(R.layout.activity_result);

            // update UI elements
            loadUI();

            updateStateLoader();
            updateStateNextButton();

            if(!stateLoader) initListViewResponses();

            if(stateNextButton) {
                updateAverageTime();
                updateBonusSerie();
                updateComboPoint();
                showNewRecord();
            }

            // ads
            initAds();

        }

    }

    @Override
    protected String getActivityName() {
        return TAG;
    }


}
