/*
 * Runs one timed round of a word game. A worker thread loads random categories and their letters
 * from the database, then posts back to the UI thread, which hides the loader and either starts a
 * four-second countdown or shows an error dialog. When the countdown ends, the game layout
 * appears, the keyboard opens, and a main CountDownTimer and an answer stopwatch start. Each
 * validated or passed word becomes a Response in a list. The indexes walk the categories
 * round-robin, letter by letter, until the last word or timer expiry calls endGame, which animates
 * and opens the result screen. Jokers spend a free-joker count kept in app preferences unless a
 * purchase flag is set.
 */
package com.lorrolio.seconds.app;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.database.WordDB;
import com.lorrolio.seconds.app.dialogs.JokerFiftyFiftyDialog;
import com.lorrolio.seconds.app.helpers.DiacriticHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Category;
import com.lorrolio.seconds.app.model.ChildItemSerieGame;
import com.lorrolio.seconds.app.model.ItemSerieGame;
import com.lorrolio.seconds.app.model.Response;
import com.lorrolio.seconds.app.utils.Chrono;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * The fonts, the error message helper and the activity-name hook used below come from
 * ParentActivity.
 */
public class GameOldActivity extends ParentActivity {

    /**
     * Returned by getActivityName as this screen's name.
     */
    private final static String TAG = "Game";

    /**
     * One item per loaded category, each holding that category's letters and examples. Filled by
     * initGame on the worker thread and read on the UI thread only after the end-of-init runnable
     * is posted.
     */
    private ArrayList<ItemSerieGame> listSerieGame = null;

    /**
     * Created lazily by the first validation. Holds one Response per recorded word in play order
     * and is handed to the result screen by goToResult.
     */
    private ArrayList<Response> listResponse = null;

    /**
     * The current word is listSerieGame[indexCategory] at letter indexLetter. changeCategory
     * advances the category first and moves to the next letter only after wrapping past the last
     * category.
     */
    private int indexCategory = 0;
    private int indexLetter = 0;

    /**
     * Counts only typed answers, not passes. updateNbResponse shows it with a plural label.
     */
    private int countResponseValidate = 0;

    /**
     * A CountDownTimer cannot be paused, so every pause cancels this and resumeCounter builds a
     * new one from saveTime.
     */
    private Counter counter = null;
    private CounterStart counterStart = null;

    /**
     * Fires once when its delay passes without typing or joker use, and then animates the example
     * button. Each validation cancels it and starts it again.
     */
    private CounterIncentiveJoker counterIncentiveJoker = null;

    /**
     * Milliseconds left on the main countdown. Counter.onTick writes it on each tick, onFinish
     * sets it to 0, and a pass lowers it. resumeCounter restarts from this value.
     */
    private long saveTime = 0;
    /**
     * Per-round joker flags. Each click handler returns early once its flag is set, and
     * updateStateJokerButton dims the matching icon.
     */
    private boolean cristalBallUsed = false;
    private boolean comboUsed = false;
    /**
     * Set just before validateOnClick to record the word as passed. validateOnClick clears it once
     * the passed Response is stored.
     */
    private boolean passJustUsed = false;
    /**
     * While true, validations do not advance the indexes, so several answers are recorded for the
     * same category and letter.
     */
    private boolean comboActive = false;
    /**
     * Set when the combo is switched off. The following validateOnClick stores no Response, only
     * advances to the next word, and then clears the flag.
     */
    private boolean endComboUsed = false;
    private boolean exampleUsed = false;
    private boolean fiftyFiftyUsed = false;

    /**
     * Set by endGame when it passes an empty answer, so the pass penalty sound is not played at
     * game end.
     */
    private boolean isEndTime = false;

    private Chrono chronoInapp = null;

    /**
     * Measures how long the user takes on each word. It is stopped at each validation and started
     * again for the next word.
     */
    private Chrono chronoTimeToAnswer = null;

    /**
     * Maps a lower-case letter a–z to its drawable id. Any other key returns null.
     */
    private HashMap<String, Integer> hashLetterGame = null;

    private TextView loadingTextView = null;
    private TextView titleCategoryTextView = null;
    private TextView descriptionCategoryTextView = null;
    private TextView chronoTextView = null;
    private EditText reponseEditText = null;
    private ProgressBar timerProgressBar = null;
    private Button validateButton = null;
    private ImageButton exampleButton = null;
    private ImageButton cristalBallButton = null;
    private ImageButton comboButton = null;
    private ImageButton fiftyfiftyButton = null;
    private ImageView letterImageView = null;
    private ImageView countdownImageView = null;
    private RelativeLayout globalRelativeLayout = null;
    private RelativeLayout endRelativeLayout = null;
    private TextView responseTextView = null;
    private TextView countResponseTextView = null;
    private RelativeLayout root = null;

    private TextView jokersTextView = null;
    private TextView countJokersTextView = null;

    /**
     * Written on every layout pass by the listener in loadUI. hideKeyboard and showKeyboard toggle
     * the input method only according to this value.
     */
    private boolean lastKeyboardVisibility = false;

    /**
     * True between onResume and onPause. It gates the tick sounds, the chrono text refresh and the
     * end jingle.
     */
    private boolean ticTacSoundEffect = false;

    /**
     * Stored as fields because the end-screen animation listeners start them from inside one
     * another.
     */
    private Animation translateFromLeft = null;
    private Animation translateToRight = null;

    /**
     * Created on the UI thread in onCreate, so the worker thread can post runnableEndInitGame back
     * onto that thread.
     */
    private Handler handler = null;

    /**
     * onDestroy interrupts it and sets it to null. runnableEndInitGame checks for null so nothing
     * starts after the activity is destroyed.
     */
    private Thread threadInitGame = null;
    /**
     * Written by the worker before it posts, and read by runnableEndInitGame afterward on the UI
     * thread.
     */
    private boolean resultInitGame = false;

    /**
     * Set once by endGame. After that, onConfigurationChanged no longer rebuilds the layout and
     * validateOnClick ignores calls.
     */
    private boolean endGameOnOrientationChanged = false;

    //États
    private boolean stateInitLoader = true;
    /**
     * Views are recreated in onConfigurationChanged, so these flags keep the visibility that the
     * update*State methods apply again.
     */
    private boolean stateAstuce = false;
    private boolean stateGlobalRelativeLayout = false;


    /**
     * Runnable à executer à la fin de l'init du jeu
     */
    Runnable runnableEndInitGame = new Runnable() {
        @Override
        public void run() {
            // onDestroy sets threadInitGame to null, so a post handled after destruction neither
            // shows the countdown nor a dialog.
            if (threadInitGame != null) {
                stateInitLoader = false;
                updateStateInitLoader();

                if (resultInitGame) {
                    // 4000 ms with 1000 ms ticks lets CounterStart show the 3, 2, 1 images before
                    // onFinish.
                    counterStart = new CounterStart(4000, 1000);
                    counterStart.start();
                } else {
                    showDialogErrorInitGame();
                }
            }
        }
    };


    /*************************** OVERRIDE METHOD *******************************/

    /*************************** Lifecycle Activity *******************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.activity_game);

        //Init HashMap
        initHashMapLetter();

        //Load UI
        loadUI();

        //Update astuce
        updateAstuce();

        //Update nb response
        updateNbResponse();

        //Update nb joker
        updateNbJoker();

        // The default of 20 applies until the count is first written. With zero free jokers and
        // none bought, the icons start dimmed.
        if (LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) == 0 && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
            disableJoker();
        }

        //Init
        handler = new Handler();

        //Init game
        threadInitGame = new Thread(new InitGameTask());
        // The database load runs off the UI thread. The thread ends by posting runnableEndInitGame
        // through handler, which must already exist.
        threadInitGame.setPriority(Thread.MAX_PRIORITY);
        threadInitGame.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Silences the tick and end sounds while the screen is not in front, and closes the
        // keyboard if the layout listener saw it open.
        ticTacSoundEffect = false;

        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sounds come back on resume. The first call after onCreate turns them on before the game
        // starts.
        ticTacSoundEffect = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Every timer and the init thread are stopped and set to null, so no callback touches
        // views of the destroyed activity.
        if (counter != null) {
            counter.cancel();
            counter = null;
        }

        if (chronoInapp != null) {
            chronoInapp.stop();
            chronoInapp = null;
        }

        if (chronoTimeToAnswer != null) {
            chronoTimeToAnswer.stop();
            chronoTimeToAnswer = null;
        }

        if (counterStart != null) {
            counterStart.cancel();
            counterStart = null;
        }

        if (counterIncentiveJoker != null) {
            counterIncentiveJoker.cancel();
            counterIncentiveJoker = null;
        }

        if (threadInitGame != null) {
            threadInitGame.interrupt();
            threadInitGame = null;
        }
    }

    @Override
    protected String getActivityName() {
        return TAG;
    }

    /**
     * Check orientaion screen
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the layout in place instead of restarting the activity. It finds every view
        // again, reattaches the listeners and reapplies the state flags. The counters read view
        // fields through the outer instance, so they draw into the new views once loadUI reassigns
        // them. After endGame this is skipped because the game layout has been removed.
        super.onConfigurationChanged(newConfig);

        if (!endGameOnOrientationChanged) {
            setContentView(R.layout.activity_game);
            loadUI();

            updateStateInitLoader();
            updateStateAstuces();
            // updateAstuce picks a new random tip, so the tip shown can change on rotation.
            updateAstuce();
            updateStateGlobalRelativeLayout();
            updateTitleDescriptionLetter();
            updateStateJokerButton();
            updateNbResponse();
            updateNbJoker();

            // The keyboard is reopened only once the game layout is showing, not during loading or
            // the countdown.
            if (stateGlobalRelativeLayout) {
                showKeyboard();
            }
        }
    }



    /*************************** Own Method *********************************/

    /**
     * Init game
     *
     * @return True if init is OK, False else.
     */
    private boolean initGame() {
        // Runs on the worker thread. It picks Constants.GAME_NB_DEFAULT_CATEGORY random categories
        // and loads the words of each into an ItemSerieGame, in category order.
        boolean result = false;

        try {
            // A null or empty result, or an IllegalStateException, makes init fail.
            ArrayList<Category> listCategories = CategoryDB.getRandomCategories(this, Constants.GAME_NB_DEFAULT_CATEGORY);

            if (listCategories != null && listCategories.size() > 0) {
                listSerieGame = new ArrayList<ItemSerieGame>();
                for (Category category : listCategories) {
                    ItemSerieGame itemSerieGame = WordDB.getChildItemSerieGame(this, category);
                    listSerieGame.add(itemSerieGame);
                }

                //Ajout d'une catégorie bêta
                ItemSerieGame itemSerieGame = createBetaCategory();
                if (itemSerieGame != null) {
                    Random rand = new Random();
                    int randInt = rand.nextInt(listCategories.size() + 0); //Position aléatoire dans la liste
                    listSerieGame.add(randInt, itemSerieGame);
                }

                // Success means at least one item was built. The caller then records the letters
                // per category and posts the result.
                if (listSerieGame != null && listSerieGame.size() > 0) {
                    result = true;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Catégorie bêta à ajouter à la partie
     *
     * @return null, aucune catégorie bêta n'est ajoutée
     */
    private ItemSerieGame createBetaCategory() {
        return null;
    }


    /**
     * Start the game
     */
    private void startGame() {
        // The first word is shown before the timers start, so the clock does not run on an empty
        // screen.
        updateTitleDescriptionLetter();

        //Enable counter
        counter = new Counter(Constants.GAME_DEFAULT_TIME, 1);
        counter.start();

        //Start chrono for time how much user take to answer
        chronoTimeToAnswer = new Chrono();
        chronoTimeToAnswer.start();

        //Counter incentive use joker
        counterIncentiveJoker = new CounterIncentiveJoker(Constants.GAME_DEFAULT_INCENTIVE_JOKER_TIME, 1000);
        counterIncentiveJoker.start();
    }


    /**
     * Load UI
     */
    private void loadUI() {

        // Called from onCreate and again after each layout rebuild, so every listener below is
        // attached to the fresh views each time. Several lookups are null-checked, so a layout
        // without those views still loads.
        loadingTextView = (TextView) findViewById(R.id.loadingTextView);
        validateButton = (Button) findViewById(R.id.validateButton);
        countdownImageView = (ImageView) findViewById(R.id.countdownImageView);

        titleCategoryTextView = (TextView) findViewById(R.id.titleCategoryTextView);
        descriptionCategoryTextView = (TextView) findViewById(R.id.descriptionCategoryTextView);
        reponseEditText = (EditText) findViewById(R.id.reponseEditText);

        timerProgressBar = (ProgressBar) findViewById(R.id.timerProgressBar);
        letterImageView = (ImageView) findViewById(R.id.letterImageView);

        TextView passTextView = (TextView) findViewById(R.id.passTextView);
        endRelativeLayout = (RelativeLayout) findViewById(R.id.endRelativeLayout);
        globalRelativeLayout = (RelativeLayout) findViewById(R.id.globalRelativeLayout);

        TextView astuceTextView = (TextView) findViewById(R.id.astuceTextView);
        chronoTextView = (TextView) findViewById(R.id.chronoTextView);
        responseTextView = (TextView) findViewById(R.id.responseTextView);
        countResponseTextView = (TextView) findViewById(R.id.countResponseTextView);

        jokersTextView = (TextView) findViewById(R.id.jokersTextView);
        countJokersTextView = (TextView) findViewById(R.id.countJokersTextView);

        cristalBallButton = (ImageButton) findViewById(R.id.cristalBallButton);
        comboButton = (ImageButton) findViewById(R.id.comboButton);
        exampleButton = (ImageButton) findViewById(R.id.exampleButton);
        fiftyfiftyButton = (ImageButton) findViewById(R.id.fiftyFiftyButton);

        //Set bold font
        if (astuceTextView != null) {
            astuceTextView.setTypeface(bryantBold);
        }

        chronoTextView.setTypeface(bryantBold);

        //Update progressBar when count down
        timerProgressBar.setMax(1000);
        timerProgressBar.setProgress(1000);

        // Any change to the text, including setText by a joker, stops the example button animation
        // and cancels the idle timer.
        reponseEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                exampleButton.setAnimation(null);

                //Cancel incentive joker
                if (counterIncentiveJoker != null) {
                    counterIncentiveJoker.cancel();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Enter or D-pad center validates and consumes the key. Other keys cancel the idle timer
        // and return false, so the field still handles them.
        reponseEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            validateOnClick(null);
                            return true;
                        default:
                            break;
                    }
                }

                //Cancel incentive joker
                if (counterIncentiveJoker != null) {
                    counterIncentiveJoker.cancel();
                }

                return false;
            }
        });


        // The IME "next" action validates and clears the field. Returning false keeps the default
        // editor handling.
        reponseEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    validateOnClick(null);
                    reponseEditText.setText("");
                }
                return false;
            }
        });

        // With TYPE_NULL no soft keyboard takes input during loading. showKeyboard switches the
        // field to TYPE_CLASS_TEXT when the game starts.
        reponseEditText.setInputType(InputType.TYPE_NULL);

        //Set fonts
        if (loadingTextView != null) {
            loadingTextView.setTypeface(bryantMedium);
        }

        titleCategoryTextView.setTypeface(bryantBold);
        reponseEditText.setTypeface(bryantMedium);
        validateButton.setTypeface(bryantMedium);
        descriptionCategoryTextView.setTypeface(bryantMedium);
        passTextView.setTypeface(bryantMedium);

        if (countResponseTextView != null) {
            countResponseTextView.setTypeface(bryantMedium);
        }

        if (responseTextView != null) {
            responseTextView.setTypeface(bryantMedium);
        }

        if (jokersTextView != null) {
            jokersTextView.setTypeface(bryantMedium);
        }

        if (countJokersTextView != null) {
            countJokersTextView.setTypeface(bryantMedium);
        }

        root = (RelativeLayout) findViewById(R.id.root);
        // Runs on every global layout pass and compares the visible window frame with the root
        // view height to infer whether the keyboard is open.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - (r.bottom - r.top);

                boolean keyboardVisibility;

                // For example, with a root height of 1920 and a visible frame of height 1000,
                // keypadHeight is 920, which is above 480, so the keyboard counts as open.
                if (keypadHeight > screenHeight / 4) {
                    // keyboard is opened
                    keyboardVisibility = true;
                } else {
                    // keyboard is closed
                    keyboardVisibility = false;
                }

                //Update value
                lastKeyboardVisibility = keyboardVisibility;
            }
        });
    }


    /**
     * Check if it's the last word
     *
     * @return True if it's last word.
     */
    private boolean isLastWord() {
        // True only at the final letter of the last category in listSerieGame. It needs init to
        // have succeeded, because it reads listSerieGame directly.
        return (indexCategory == listSerieGame.size() - 1) && (indexLetter == listSerieGame.get(indexCategory).getListChildItemSerieGame().size() - 1);
    }


    /**
     * Resume the counter
     */
    public void resumeCounter() {
        // Restarts the countdown from saveTime with a fresh Counter. Its lastSecond starts again
        // at its initial value, so the next tick redraws the seconds.
        counter = new Counter(saveTime, 1);
        counter.start();
    }

    /**
     * Si l'utilisateur annule l'achat inapp, affiche une seule fois un avertissement
     * puis reprend le compteur.
     */
    public void userCanceledInapp() {
        // The flag is written as soon as the dialog is shown, so the warning appears at most once
        // across sessions. The counter resumes only through the dialog's OK button.
        if (!LorroLioSecondsApp.prefs.getBoolean("have_already_pause_game_with_inapp", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(android.R.string.dialog_alert_title));
            builder.setMessage(getString(R.string.msg_dont_cheat));

            builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    resumeCounter();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

            LorroLioSecondsApp.editor.putBoolean("have_already_pause_game_with_inapp", true);
            LorroLioSecondsApp.editor.commit();
        }
    }


    /**
     * Appelée si une erreur ou un achat d'un item s'est produit.
     */
    public void userBuyOrErrorInapp() {

    }

	/*********************** METHODS FOR LISTERNER ****************************/
	/**************************************************************************/

    /**
     * The game is finished (Time is elapsed or all letter validated)
     */
    private void endGame() {

        try {
            // If the game ends before the last word, the current word is recorded first. An answer
            // shorter than 2 characters becomes a pass, with no pass sound because isEndTime is
            // set. On the last word, the validation that called this method has already stored the
            // answer.
            if (!isLastWord()) {
                String responseStr = reponseEditText.getText().toString().trim();
                if (responseStr.equals("") || responseStr.length() < 2) {
                    passJustUsed = true;
                    isEndTime = true;
                    validateOnClick(null);
                } else {
                    validateOnClick(null);
                }
            }
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }

        // Set before the layout is torn down, so later validations and configuration changes do
        // nothing.
        endGameOnOrientationChanged = true;
        hideKeyboard();

        //Disable UI
        disableUI();

        ImageView logoImageView = (ImageView) findViewById(R.id.logoImageView);
        final TextView finishedTextView = (TextView) findViewById(R.id.finishedTextView);

        //Set bold
        finishedTextView.setTypeface(bryantBold);

        // Fades the game layout, which is then removed from root below.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);

        // The chain below is: logo drops from above its position over 650 ms, the finished text
        // slides in over 500 ms, waits 500 ms, slides out over 500 ms, then the result screen
        // opens. That totals about 2150 ms.
        TranslateAnimation translateFromTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateFromTop.setDuration(650);
        translateFromTop.setInterpolator(new DecelerateInterpolator());

        // On SDK 12 the slides are built in code, two widths off-screen. Other versions load the
        // slide_in_left and slide_out_right resources. Both use 500 ms.
        if (Build.VERSION.SDK_INT == 12) {
            translateFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            translateFromLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        }
        translateFromLeft.setDuration(500);
        translateFromTop.setInterpolator(new DecelerateInterpolator());

        if (Build.VERSION.SDK_INT == 12) {
            translateToRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            translateToRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        }
        translateToRight.setDuration(500);
        translateToRight.setInterpolator(new AccelerateInterpolator());
        // Fill-after keeps the text off-screen at the end instead of snapping back before the next
        // screen opens.
        translateToRight.setFillAfter(true);

        translateFromTop.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finishedTextView.setVisibility(View.VISIBLE);
                finishedTextView.startAnimation(translateFromLeft);
            }
        });

        translateFromLeft.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                //Wait x ms before execute animation
                Handler handler = new Handler();
                Runnable r = new Runnable() {

                    public void run() {
                        finishedTextView.startAnimation(translateToRight);
                    }
                };

                // The 500 ms delay keeps the finished text visible before it slides out.
                handler.postDelayed(r, 500);
            }
        });

        translateToRight.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Opening the result screen is the last step of the animation chain.
                goToResult();
            }
        });

        globalRelativeLayout.setAnimation(alphaAnimation);

        //Remove globalRelativeLayout
        RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        // Once this layout is removed, onConfigurationChanged no longer rebuilds the screen,
        // because endGameOnOrientationChanged is set.
        root.removeView(globalRelativeLayout);

        endRelativeLayout.setVisibility(View.VISIBLE);

        logoImageView.startAnimation(translateFromTop);

        if (ticTacSoundEffect) {
            SoundManager.playSound(SoundManager.JING_94_SEC);
        }
    }


    /**
     * Go to ResultActivity
     */
    private void goToResult() {
        // Until first_run_done is set, the tutorial result screen is opened instead. Both screens
        // get the responses under "result_arraylist", and finish() keeps Back from returning to
        // the finished game.
        if (!LorroLioSecondsApp.prefs.getBoolean("first_run_done", false)) {
            Intent tutoResultIntent = new Intent(this, TutoResultActivity.class);
            tutoResultIntent.putExtra("result_arraylist", listResponse);
            startActivity(tutoResultIntent);
            finish();
        } else {
            Intent resultIntent = new Intent(this, ResultActivity.class);
            resultIntent.putExtra("result_arraylist", listResponse);
            startActivity(resultIntent);
            finish();
        }
    }


    /**
     * Combo
     */
    private void comboJokerUse() {
        // Used both to switch the combo on and to switch it off. A free joker is spent only when
        // switching on without a purchase, for example 20 becomes 19. Switching off costs nothing.
        comboUsed = true;

        if (!comboActive) {
            if (!LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
                int oldNbFreeJoker = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
                LorroLioSecondsApp.editor.putInt("nb_joker_available", oldNbFreeJoker - 1);
                LorroLioSecondsApp.editor.commit();

                //Send Event Capptain
                CapptainAgent.getInstance(this).sendEvent("combo_joker_used", null);

                updateNbJoker();
            }
        }

        // Flips comboActive, so a second call turns the combo off.
        comboActive = !comboActive ? true : false;
        updateStateJokerButton();

        if (counterIncentiveJoker != null) {
            counterIncentiveJoker.cancel();
        }
    }


    /**
     * Example
     */
    private void exampleJokerUse() {
        exampleUsed = true;
        // The example comes from the current category and letter and is written into the field.
        // The user still has to validate it.
        String example = listSerieGame.get(indexCategory).getListChildItemSerieGame().get(indexLetter).getExample();

        //Write example
        reponseEditText.setText(example);

        // Without a purchase, each use lowers the stored free count by one and sends an analytics
        // event.
        if (!LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
            int oldNbFreeJoker = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
            LorroLioSecondsApp.editor.putInt("nb_joker_available", oldNbFreeJoker - 1);
            LorroLioSecondsApp.editor.commit();

            //Send Event Capptain
            CapptainAgent.getInstance(this).sendEvent("response_joker_used", null);

            updateNbJoker();
        }

        updateStateJokerButton();

        if (counterIncentiveJoker != null) {
            counterIncentiveJoker.cancel();
        }
    }


    /**
     * FiftyFifty
     */
    private void fiftyFiftyUsed() {
        if (!LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
            int oldNbFreeJoker = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
            LorroLioSecondsApp.editor.putInt("nb_joker_available", oldNbFreeJoker - 1);
            LorroLioSecondsApp.editor.commit();

            //Send Event Capptain
            CapptainAgent.getInstance(this).sendEvent("Joker Square used", null);

            updateNbJoker();
        }

        // The keyboard is closed so the dialog is not covered.
        hideKeyboard();

        // Loads the candidate words for the current lower-case letter and category id on the UI
        // thread, then shows them in a dialog.
        ArrayList<String> listWord = WordDB.getWordsJokerFiftyFifty(this, listSerieGame.get(indexCategory).getListChildItemSerieGame().get(indexLetter).getLetter().toLowerCase(), listSerieGame.get(indexCategory).getCategory().getId());
        JokerFiftyFiftyDialog jokerFiftyFiftyDialog = new JokerFiftyFiftyDialog(this, listWord);
        jokerFiftyFiftyDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_WindowFromTop;
        // Keeps the keyboard state as it is when the dialog opens, instead of letting the dialog
        // change it.
        jokerFiftyFiftyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        jokerFiftyFiftyDialog.show();

        // Unlike the other jokers, the used flag is set only after the dialog is shown.
        fiftyFiftyUsed = true;
    }


    /**
     * Display a warning to say user he have no more joker
     */
    private void showToastNoJoker() {
        showErrorCrouton(getString(R.string.no_joker));
    }


    /**
     * Update astuce
     */
    private void updateAstuce() {
        ImageView jokerAstuceImageView = (ImageView) findViewById(R.id.jokerAstuceImageView);
        TextView descriptionJokerAstuceTextView = (TextView) findViewById(R.id.descriptionJokerAstuceTextView);
        TextView titlePageTextView = (TextView) findViewById(R.id.titlePageTextView);

        descriptionJokerAstuceTextView.setTypeface(bryantBold);
        titlePageTextView.setTypeface(bryantBold);

        Random rand = new Random();
        // nextInt(7) returns 0 to 6, one value for each case below. Joker tips show an icon and
        // hide the title; the other tips clear the icon and show a title.
        int i = rand.nextInt(7);

        switch (i) {
            //Cristal ball
            case 0:
                jokerAstuceImageView.setImageResource(R.drawable.joker_pause_lv1);
                titlePageTextView.setVisibility(View.GONE);
                descriptionJokerAstuceTextView.setText(getString(R.string.short_description_joker_cristal_ball));
                break;
            //Combo
            case 1:
                jokerAstuceImageView.setImageResource(R.drawable.joker_combo_lv1);
                titlePageTextView.setVisibility(View.GONE);
                descriptionJokerAstuceTextView.setText(getString(R.string.short_description_joker_combo));
                break;
            //Example
            case 2:
                jokerAstuceImageView.setImageResource(R.drawable.joker_reponse_lv1);
                titlePageTextView.setVisibility(View.GONE);
                descriptionJokerAstuceTextView.setText(getString(R.string.short_description_joker_example));
                break;
            //Scores
            case 3:
                jokerAstuceImageView.setImageDrawable(null);
                titlePageTextView.setText(getString(R.string.scores_home));
                // The visibility is set only if needed, because a previous call may have hidden
                // the title.
                if (titlePageTextView.getVisibility() != View.VISIBLE) {
                    titlePageTextView.setVisibility(View.VISIBLE);
                }
                descriptionJokerAstuceTextView.setText(getString(R.string.short_description_stats));
                break;
            //Trap
            case 4:
                jokerAstuceImageView.setImageDrawable(null);
                titlePageTextView.setText(getString(R.string.trap).toUpperCase());
                if (titlePageTextView.getVisibility() != View.VISIBLE) {
                    titlePageTextView.setVisibility(View.VISIBLE);
                }
                descriptionJokerAstuceTextView.setText(getString(R.string.short_description_trap));
                break;
            //Perle
            case 5:
                jokerAstuceImageView.setImageDrawable(null);
                titlePageTextView.setText(getString(R.string.pearl).toUpperCase());
                if (titlePageTextView.getVisibility() != View.VISIBLE) {
                    titlePageTextView.setVisibility(View.VISIBLE);
                }
                descriptionJokerAstuceTextView.setText(getString(R.string.short_description_pearl));
                break;
            //Fifty fifty
            case 6:
                jokerAstuceImageView.setImageResource(R.drawable.joker_4_lv1);
                titlePageTextView.setVisibility(View.GONE);
                descriptionJokerAstuceTextView.setText(getString(R.string.explanation_joker_fiftyfifty));
                break;
        }
    }


    /**
     * Update UI of category and letter
     */
    private void updateTitleDescriptionLetter() {
        try {
            if (listSerieGame != null && listSerieGame.size() > 0) {
                // The description view is hidden when the category has an empty description.
                titleCategoryTextView.setText(listSerieGame.get(indexCategory).getCategory().getName());

                if (listSerieGame.get(indexCategory).getCategory().getDescription().length() > 0) {
                    descriptionCategoryTextView.setVisibility(View.VISIBLE);
                    descriptionCategoryTextView.setText(listSerieGame.get(indexCategory).getCategory().getDescription());
                } else {
                    descriptionCategoryTextView.setVisibility(View.GONE);
                }

                // The lower-case letter is the map key, and the upper-case letter is the hint
                // shown in the empty field.
                String letter = listSerieGame.get(indexCategory).getListChildItemSerieGame().get(indexLetter).getLetter().toLowerCase();

                reponseEditText.setHint(letter.toUpperCase());

                try {
                    // A missing key returns null, and unboxing it throws NullPointerException. The
                    // fallback strips accents, for example "é" becomes "e". If there is still no
                    // match, the image is cleared.
                    letterImageView.setImageDrawable(getResources().getDrawable(hashLetterGame.get(letter)));
                } catch (NullPointerException e) {

                    //Try to remove accent to find letter
                    try {
                        letter = DiacriticHelper.removeAccents(letter);
                        letterImageView.setImageDrawable(getResources().getDrawable(hashLetterGame.get(letter)));
                    } catch (NullPointerException e1) {
                        letterImageView.setImageDrawable(null);
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    /**
     * Disable UI
     */
    private void disableUI() {
        // Disables the validate and pass buttons. The joker icons are only dimmed, not disabled.
        Button passButton = (Button) findViewById(R.id.passButton);

        if (validateButton != null) {
            validateButton.setEnabled(false);
        }

        if (passButton != null) {
            passButton.setEnabled(false);
        }

        disableJoker();
    }


    /**
     * Disable Joker
     */
    private void disableJoker() {
        // Views may not have been looked up yet when this is called from onCreate before any joker
        // use, so any missing reference is fetched here.
        if (cristalBallButton == null) {
            cristalBallButton = (ImageButton) findViewById(R.id.cristalBallButton);
        }
        if (comboButton == null) {
            comboButton = (ImageButton) findViewById(R.id.comboButton);
        }
        if (exampleButton == null) {
            exampleButton = (ImageButton) findViewById(R.id.exampleButton);
        }
        if (fiftyfiftyButton == null) {
            fiftyfiftyButton = (ImageButton) findViewById(R.id.fiftyFiftyButton);
        }

        // An alpha of 80 out of 255 dims each icon. Clicks still reach the handlers, which check
        // the used flags and the joker count.
        if (cristalBallButton != null) {
            Drawable alpha = cristalBallButton.getDrawable();
            alpha.setAlpha(80);
            cristalBallButton.setImageDrawable(alpha);
        }
        if (comboButton != null) {
            Drawable alpha = comboButton.getDrawable();
            alpha.setAlpha(80);
            comboButton.setImageDrawable(alpha);
        }
        if (exampleButton != null) {
            Drawable alpha = exampleButton.getDrawable();
            alpha.setAlpha(80);
            exampleButton.setImageDrawable(alpha);
        }
        if (fiftyfiftyButton != null) {
            Drawable alpha = fiftyfiftyButton.getDrawable();
            alpha.setAlpha(80);
            fiftyfiftyButton.setImageDrawable(alpha);
        }
    }


    /**
     * Update state of joker buttons
     */
    public void updateStateJokerButton() {
        if (cristalBallButton == null) {
            cristalBallButton = (ImageButton) findViewById(R.id.cristalBallButton);
        }
        if (comboButton == null) {
            comboButton = (ImageButton) findViewById(R.id.comboButton);
        }
        if (exampleButton == null) {
            exampleButton = (ImageButton) findViewById(R.id.exampleButton);
        }
        if (fiftyfiftyButton == null) {
            fiftyfiftyButton = (ImageButton) findViewById(R.id.fiftyFiftyButton);
        }

        //Cristal ball
        if (cristalBallUsed) {
            // Only the crystal ball button is actually disabled. The other jokers are blocked by
            // their own used flags in the click handlers.
            if (cristalBallButton.isEnabled()) {
                cristalBallButton.setEnabled(false);
            }
        }

        // An active combo shows the "in use" icon. A used combo, or no free jokers without a
        // purchase, resets the normal icon and dims it.
        if (comboActive) {
            comboButton.setImageResource(R.drawable.joker_combo_use_lv1);
        } else if (comboUsed || (LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) <= 0 && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false))) {
            comboButton.setImageResource(R.drawable.joker_combo_lv1);
            Drawable alpha = comboButton.getDrawable();
            alpha.setAlpha(80);
            comboButton.setImageDrawable(alpha);
        }

        // Each remaining joker is dimmed once it is used, or when the free count is zero or below
        // and nothing was bought.
        if (cristalBallUsed || (LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) <= 0 && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false))) {
            Drawable alpha = cristalBallButton.getDrawable();
            alpha.setAlpha(80);
            cristalBallButton.setImageDrawable(alpha);
        }

        if (exampleUsed || (LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) <= 0 && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false))) {
            Drawable alpha = exampleButton.getDrawable();
            alpha.setAlpha(80);
            exampleButton.setImageDrawable(alpha);
        }
        if (fiftyFiftyUsed || (LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) <= 0 && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false))) {
            Drawable alpha = fiftyfiftyButton.getDrawable();
            alpha.setAlpha(80);
            fiftyfiftyButton.setImageDrawable(alpha);
        }
    }


    /**
     * Update response EditText of game
     *
     * @param text
     */
    public void updateResponseEditText(String text) {
        // Public so other classes can fill the answer field. The text watcher then cancels the
        // idle timer.
        reponseEditText.setText(text);
    }


    /**
     * Update nb response count
     */
    private void updateNbResponse() {
        if (responseTextView != null) {
            // The plural label is chosen from the count, for example the singular form for 1
            // answer.
            responseTextView.setText(getResources().getQuantityText(R.plurals.response_game, countResponseValidate));
        }

        if (countResponseTextView != null) {
            countResponseTextView.setText(String.valueOf(countResponseValidate));
        }
    }


    /**
     * Update nb joker
     */
    private void updateNbJoker() {
        // Reads the stored free count, defaulting to 20. A count of 19 is shown as "x19" next to
        // its plural label.
        int nbJoker = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);

        if (jokersTextView != null) {
            jokersTextView.setText(getResources().getQuantityText(R.plurals.joker_game, nbJoker));
        }

        if (countJokersTextView != null) {
            countJokersTextView.setText("x" + String.valueOf(nbJoker));
        }
    }


    /**************************************************************************/
	/************************** STATE METHODS ********************************/
	/**************************************************************************/

    /**
     * Update state init of init loader
     */
    private void updateStateInitLoader() {
        ProgressBar initLoaderProgressBar = (ProgressBar) findViewById(R.id.initLoaderProgressBar);

        // The loader shows while stateInitLoader is true, which lasts from launch until the
        // end-of-init runnable runs.
        if (stateInitLoader) {
            initLoaderProgressBar.setVisibility(View.VISIBLE);
            loadingTextView.setVisibility(View.VISIBLE);
        } else {
            initLoaderProgressBar.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.GONE);
        }
    }


    /**
     * Update state astuces
     */
    private void updateStateAstuces() {
        RelativeLayout astuceLinearLayout = (RelativeLayout) findViewById(R.id.astuceRelativeLayout);
        TextView astuceTextView = (TextView) findViewById(R.id.astuceTextView);
        View separatedLineAstuceView = findViewById(R.id.separatedLineAstuceView);

        // The tip panel and countdown image are visible only while CounterStart runs.
        if (stateAstuce) {
            countdownImageView.setVisibility(View.VISIBLE);
            astuceLinearLayout.setVisibility(View.VISIBLE);
            astuceTextView.setVisibility(View.VISIBLE);
            separatedLineAstuceView.setVisibility(View.VISIBLE);
        } else {
            countdownImageView.setVisibility(View.GONE);
            astuceLinearLayout.setVisibility(View.GONE);
            astuceTextView.setVisibility(View.GONE);
            separatedLineAstuceView.setVisibility(View.GONE);
        }
    }


    /**
     * Update GlobalRelativeLayout
     */
    private void updateStateGlobalRelativeLayout() {
        // The game layout stays hidden until the countdown finishes.
        if (stateGlobalRelativeLayout) {
            globalRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            globalRelativeLayout.setVisibility(View.GONE);
        }
    }

	/**************************************************************************/
	/********************************* TOOLS METHODS **************************/
	/**************************************************************************/

    /**
     * Initialize the hashmap of letter (only a-z letters)
     */
    private void initHashMapLetter() {
        // Only unaccented a–z letters are keys. updateTitleDescriptionLetter strips accents when a
        // letter is not found.
        hashLetterGame = new HashMap<String, Integer>();
        hashLetterGame.put("a", R.drawable.lettre_a);
        hashLetterGame.put("b", R.drawable.lettre_b);
        hashLetterGame.put("c", R.drawable.lettre_c);
        hashLetterGame.put("d", R.drawable.lettre_d);
        hashLetterGame.put("e", R.drawable.lettre_e);
        hashLetterGame.put("f", R.drawable.lettre_f);
        hashLetterGame.put("g", R.drawable.lettre_g);
        hashLetterGame.put("h", R.drawable.lettre_h);
        hashLetterGame.put("i", R.drawable.lettre_i);
        hashLetterGame.put("j", R.drawable.lettre_j);
        hashLetterGame.put("k", R.drawable.lettre_k);
        hashLetterGame.put("l", R.drawable.lettre_l);
        hashLetterGame.put("m", R.drawable.lettre_m);
        hashLetterGame.put("n", R.drawable.lettre_n);
        hashLetterGame.put("o", R.drawable.lettre_o);
        hashLetterGame.put("p", R.drawable.lettre_p);
        hashLetterGame.put("q", R.drawable.lettre_q);
        hashLetterGame.put("r", R.drawable.lettre_r);
        hashLetterGame.put("s", R.drawable.lettre_s);
        hashLetterGame.put("t", R.drawable.lettre_t);
        hashLetterGame.put("u", R.drawable.lettre_u);
        hashLetterGame.put("v", R.drawable.lettre_v);
        hashLetterGame.put("w", R.drawable.lettre_w);
        hashLetterGame.put("x", R.drawable.lettre_x);
        hashLetterGame.put("y", R.drawable.lettre_y);
        hashLetterGame.put("z", R.drawable.lettre_z);
    }


    /**
     * Hide a soft keyboard if showing
     */
    private void hideKeyboard() {
        // toggleSoftInput flips the current state, so it is called only when the layout listener
        // last saw the keyboard open. Otherwise it would open the keyboard.
        if (lastKeyboardVisibility) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }


    /**
     * Display the keyboard
     */
    public void showKeyboard() {
        // Focus and the text input type come first, so the keyboard that opens is attached to the
        // answer field.
        reponseEditText.requestFocus();
        reponseEditText.setInputType(InputType.TYPE_CLASS_TEXT);

        // It toggles only when the keyboard was last seen closed, because a toggle would otherwise
        // close it.
        if (!lastKeyboardVisibility) {
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            mgr.showSoftInput(reponseEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Check state of keyboard
     *
     * @return True if the input method is not accepting text, False else
     */
    public boolean keyboardIsOpen() {
        // Returns the negation of isAcceptingText from the input method manager.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        return !(imm.isAcceptingText());
    }


	/**************************************************************************/
	/********************************* DIALOGS ********************************/
	/**************************************************************************/

    /**
     * Dialog to say there is no theme
     */
    private void showDialogErrorInitGame() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(android.R.string.dialog_alert_title));
        builder.setMessage(getString(R.string.no_data));

        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing home activity and finishes the
                // activities above it, this one included.
                Intent homeIntent = new Intent(GameOldActivity.this, HomeActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
            }
        });

        AlertDialog alert = builder.create();
        SoundManager.playSound(SoundManager.POP_UP);
        alert.show();
    }


    /**
     * Show dialog for explanation about joker.
     * Useful only for the first time when user play game.
     *
     * @param jokerType
     */
    private void showDialogInfoJoker(final JokersType jokerType) {
        // The countdown stops while the explanation is shown. saveTime keeps the last tick, so
        // each button resumes from there.
        if (counter != null) {
            counter.cancel();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_infos_joker));

        if (jokerType == JokersType.CRISTAL_BALL) {
            builder.setMessage(getString(R.string.msg_explication_joker_cristal_ball));
        } else if (jokerType == JokersType.COMBO) {
            builder.setMessage(getString(R.string.msg_explication_joker_combo));
        } else if (jokerType == JokersType.EXAMPLE) {
            builder.setMessage(getString(R.string.msg_explication_joker_example));
        } else if (jokerType == JokersType.FIFTY_FIFTY) {
            builder.setMessage(getString(R.string.msg_explication_joker_fifty_fifty));
        }

        builder.setPositiveButton(getString(R.string.use), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                // The crystal ball branch does not resume the counter, because that joker keeps
                // time stopped. The other jokers resume right after use.
                if (jokerType == JokersType.CRISTAL_BALL) {
                    showDialogJokerCristalBall();
                } else if (jokerType == JokersType.COMBO) {
                    comboJokerUse();
                    resumeCounter();
                } else if (jokerType == JokersType.EXAMPLE) {
                    exampleJokerUse();
                    resumeCounter();
                } else if (jokerType == JokersType.FIFTY_FIFTY) {
                    fiftyFiftyUsed();

                    resumeCounter();
                }
            }
        });

        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Cancel costs no joker and simply resumes the time.
                resumeCounter();
            }
        });

        AlertDialog alert = builder.create();
        SoundManager.playSound(SoundManager.POP_UP);
        alert.show();
    }


    /**
     * Utilise le joker boule de cristal : met le temps en pause
     */
    private void showDialogJokerCristalBall() {
        //Cristal ball
        if (counter != null) {
            // When the joker applies, the counter stays stopped until something calls
            // resumeCounter, such as passOnClick.
            counter.cancel();
        }

        // On the last word, no joker is spent and the cristal ball is not marked used. Only the
        // explanation message is shown and the counter cancelled above is restarted. Otherwise
        // the counter stays stopped.
        if (!isLastWord()) {
            if (!LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
                int oldNbFreeJoker = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
                LorroLioSecondsApp.editor.putInt("nb_joker_available", oldNbFreeJoker - 1);
                LorroLioSecondsApp.editor.commit();

                //Send Event Capptain
                CapptainAgent.getInstance(this).sendEvent("cristal_ball_joker_used", null);

                updateNbJoker();
            }

            cristalBallUsed = true;

            if (counterIncentiveJoker != null) {
                counterIncentiveJoker.cancel();
            }
        }

        if (isLastWord()) {
            resumeCounter();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.title_infos_joker));
            builder.setMessage(getString(R.string.msg_joker_rare));

            builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            SoundManager.playSound(SoundManager.POP_UP);
            builder.show();
        } else {
            // Closes the keyboard while time is frozen.
            hideKeyboard();
        }
    }



    /**
     * Records the current word and moves to the next one. It does nothing once the game has ended.
     * Passes, combo answers and the end of a combo all go through here, distinguished by the
     * flags.
     */
    public void validateOnClick(View v) {
        if (!endGameOnOrientationChanged) {
            String responseStr = reponseEditText.getText().toString().trim();

            // && binds tighter than ||, so a typed answer needs at least 2 characters after
            // trimming, while a pass or the end of a combo goes through even with an empty field.
            if (!responseStr.equals("") && responseStr.length() >= 2 || passJustUsed || endComboUsed) {
                // The stopwatch is created if validation arrives before startGame has made one.
                if (chronoTimeToAnswer == null) {
                    chronoTimeToAnswer = new Chrono();
                }
                chronoTimeToAnswer.stop();

                // When the combo ends, its answers are already stored, so no Response is added for
                // this call.
                if (!endComboUsed) {
                    if (listResponse == null) {
                        listResponse = new ArrayList<Response>();
                    }
                    String categoryName = listSerieGame.get(indexCategory).getCategory().getName();
                    String categoryDescription = listSerieGame.get(indexCategory).getCategory().getDescription();
                    String letter = listSerieGame.get(indexCategory).getListChildItemSerieGame().get(indexLetter).getLetter();
                    String example = listSerieGame.get(indexCategory).getListChildItemSerieGame().get(indexLetter).getExample();
                    int categoryId = listSerieGame.get(indexCategory).getCategory().getId();
                    boolean isBetaCategory = listSerieGame.get(indexCategory).getCategory().isBetaCategory();

                    Response response = new Response(categoryName, categoryDescription, letter, categoryId, example);

                    //Si pas pass, assigne le temps réel sinon 0
                    if (!passJustUsed) {
                        response.setMilliSecToAnswered(chronoTimeToAnswer.getMilliSec());
                    }

                    //Verifie si on ne passe pas au lieu d'écrire une réponse
                    if (passJustUsed) {

                        if (!isEndTime) {
                            SoundManager.playSound(SoundManager.LOSE_3_SEC);
                        }

                        response.setPassed(true);
                        passJustUsed = false;
                    } else {
                        // Plays the validation sound, passing the remaining time to SoundManager.
                        SoundManager.playValidate(saveTime);
                        response.setUserResponse(responseStr);
                        countResponseValidate++;
                    }

                    // The beta flag from the category is copied onto the Response, so the result
                    // screen can tell it apart.
                    if (isBetaCategory) {
                        response.setBetaCategory(true);
                    }

                    listResponse.add(response);
                } else {
                    endComboUsed = false;
                }

                //Verifie que l'on passe aux lettres suivantes
                if (!comboActive) {
                    changeCategory();

                    if (!isLastWord()) {
                        // Skips categories that have no letter at the new index by moving on
                        // again.
                        while (indexLetter > (listSerieGame.get(indexCategory).getListChildItemSerieGame().size() - 1)) {
                            changeCategory();
                        }
                    }
                }

                // Restarts the stopwatch for the next word.
                chronoTimeToAnswer.start();

                updateTitleDescriptionLetter();
                // Clearing the field fires the text watcher, which cancels the idle timer before
                // it is started again below.
                reponseEditText.setText("");
                updateNbResponse();

                //Cancel incentive joker
                if (counterIncentiveJoker != null) {
                    counterIncentiveJoker.cancel();
                }

                exampleButton.setAnimation(null);
                // start() after cancel() runs the full delay again. The idle timer is not started
                // again once the example joker has been spent.
                if (!exampleUsed && counterIncentiveJoker != null) {
                    counterIncentiveJoker.start();
                }
            }
        }
    }


    /**
     * Order matters: the end check comes first. From the last category it wraps to category 0 and
     * moves to the next letter. From any other category it moves to the next category and keeps
     * the letter.
     */
    private void changeCategory() {
        if (isLastWord()) {
            if (counter != null) {
                counter.cancel();
            }
            endGame();
        } else if (indexCategory == listSerieGame.size() - 1) {
            indexCategory = 0;
            indexLetter++;
        } else if (indexCategory < listSerieGame.size() - 1) {
            indexCategory++;
        }
    }


    /**
     * The first use with free jokers left shows the explanation, and the flag is stored at once so
     * it appears only once. With no free jokers and no purchase an error message is shown.
     * Otherwise the joker is used directly.
     */
    public void cristalBallOnClick(View v) {
        if (!cristalBallUsed) {
            SoundManager.playBonus();

            if (!LorroLioSecondsApp.prefs.getBoolean("cristal_ball_info_show", false) && LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) > 0) {
                showDialogInfoJoker(JokersType.CRISTAL_BALL);

                //Sauvegarde le fait que cette explication a été montré
                LorroLioSecondsApp.editor.putBoolean("cristal_ball_info_show", true);
                LorroLioSecondsApp.editor.commit();
            } else if (LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) <= 0 && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
                showToastNoJoker();
            } else {
                showDialogJokerCristalBall();
            }
        }
    }


    /**
     * OnClick for joker combo
     *
     * @param v
     */
    public void comboOnClick(View v) {
        // A click while the combo is active ends it. comboJokerUse switches it off at no cost, and
        // endComboUsed makes the validation advance without storing text, so any text in the field
        // is discarded.
        if (comboActive) {
            SoundManager.playBonus();
            comboJokerUse();
            endComboUsed = true;
            validateOnClick(v);
        } else if (!comboUsed) {
            SoundManager.playBonus();

            // Same pattern as the crystal ball: a one-time explanation, an error when no jokers
            // are left, or direct use.
            if (!LorroLioSecondsApp.prefs.getBoolean("combo_info_show", false) && LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) > 0) {
                showDialogInfoJoker(JokersType.COMBO);

                //Sauvegarde le fait que cette explication a été montré
                LorroLioSecondsApp.editor.putBoolean("combo_info_show", true);
                LorroLioSecondsApp.editor.commit();
            } else if (LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) <= 0 && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
                showToastNoJoker();
            } else {
                comboJokerUse();
            }
        }
    }


    public void exampleOnClick(View v) {
        if (!exampleUsed) {
            SoundManager.playBonus();

            // Same pattern as the other jokers: a one-time explanation, an error when no jokers
            // are left, or direct use of the example.
            if (!LorroLioSecondsApp.prefs.getBoolean("example_info_show", false) && LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) > 0) {
                showDialogInfoJoker(JokersType.EXAMPLE);

                //Sauvegarde le fait que cette explication a été montré
                LorroLioSecondsApp.editor.putBoolean("example_info_show", true);
                LorroLioSecondsApp.editor.commit();
            } else if (LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) <= 0 && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
                showToastNoJoker();
            } else {
                exampleJokerUse();
            }
        }
    }


    public void fiftyFiftyOnClick(View v) {
        if (!fiftyFiftyUsed) {
            SoundManager.playBonus();

            // Same pattern as the other jokers, keyed on its own info flag.
            if (!LorroLioSecondsApp.prefs.getBoolean("fifty_fyfty_info_show", false) && LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) > 0) {
                showDialogInfoJoker(JokersType.FIFTY_FIFTY);

                //Sauvegarde le fait que cette explication a été montré
                LorroLioSecondsApp.editor.putBoolean("fifty_fyfty_info_show", true);
                LorroLioSecondsApp.editor.commit();
            } else if (LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) <= 0 && !LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
                showToastNoJoker();
            } else {
                fiftyFiftyUsed();
            }
        }
    }


    public void passOnClick(View v) {
        // While the combo is active, a pass ends the combo instead of skipping a word.
        if (!comboActive) {
            if (counter != null) {
                counter.cancel();
            }

            // A pass costs GAME_DEFAULT_LOSE_PASS_TIME milliseconds, and the remaining time cannot
            // go below zero.
            if (saveTime > Constants.GAME_DEFAULT_LOSE_PASS_TIME) {
                saveTime -= Constants.GAME_DEFAULT_LOSE_PASS_TIME;
            } else {
                saveTime = 0;
            }

            // The counter is rebuilt from the reduced saveTime before the pass is recorded.
            resumeCounter();

            passJustUsed = true;
            validateOnClick(v);
        } else {
            comboOnClick(v);
        }
    }


    public long getSaveTime() {
        return saveTime;
    }


    /**
     * Changes only the value that resumeCounter will use. A running Counter is not affected.
     */
    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }


    /**
     * Counter for timer
     */
    public class Counter extends CountDownTimer {

        /**
         * Last whole second drawn. A tick redraws and plays a sound only when the whole-second
         * value differs from it.
         */
        private int lastSecond = 94;

        public Counter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Time is up: the bar and saveTime go to zero before endGame records the current word.
            timerProgressBar.setProgress(0);
            saveTime = 0;
            endGame();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Sounds and the seconds text change only while ticTacSoundEffect is true. Even
            // seconds play TIC and odd seconds play TAC.
            if (lastSecond != millisUntilFinished / 1000 && ticTacSoundEffect) {
                lastSecond = (int) (millisUntilFinished / 1000);
                int reste = lastSecond % 2;

                if (reste == 0) {
                    SoundManager.playSound(SoundManager.TIC);
                } else {
                    SoundManager.playSound(SoundManager.TAC);
                }

                chronoTextView.setText(String.valueOf(lastSecond));
            }

            // Scales the remaining time to the bar's 0 to 1000 range. For example, 15000 ms left
            // out of 60000 gives 250.
            int percent = (int) (millisUntilFinished * 1000 / Constants.GAME_DEFAULT_TIME);
            timerProgressBar.setProgress(percent);

            saveTime = millisUntilFinished;
        }
    }


    /**
     * Counter for load game
     */
    public class CounterStart extends CountDownTimer {

        public CounterStart(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Showing the tip panel in the constructor means it appears as soon as the countdown
            // is created.
            stateAstuce = true;
            updateStateAstuces();
        }

        @Override
        public void onFinish() {
            // The game starts either here or after the last tick's animation, whichever comes
            // first. stateGlobalRelativeLayout stops it from starting twice.
            if (!stateGlobalRelativeLayout) {
                stateAstuce = false;
                updateStateAstuces();
                stateGlobalRelativeLayout = true;
                updateStateGlobalRelativeLayout();
                showKeyboard();
                startGame();
            }
        }

        @TargetApi(11)
        @Override
        public void onTick(final long millisUntilFinished) {
            // The remaining time in whole seconds picks the image. Only 3, 2 and 1 change it; any
            // other value keeps the current image.
            int time = ((int) millisUntilFinished) / 1000;

            if (time == 3) {
                countdownImageView.setImageDrawable(getResources().getDrawable(R.drawable.decompte_3));
            } else if (time == 2) {
                countdownImageView.setImageDrawable(getResources().getDrawable(R.drawable.decompte_2));
            } else if (time == 1) {
                countdownImageView.setImageDrawable(getResources().getDrawable(R.drawable.decompte_1));
            }

            //Play sound effect
            SoundManager.playSound(SoundManager.DECOMPTE_DEBUT);

            //Create scale animation
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1000);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //Verify if it's the last time
                    if (millisUntilFinished / 1000 == 1 && !stateGlobalRelativeLayout) {
                        stateAstuce = false;
                        updateStateAstuces();
                        stateGlobalRelativeLayout = true;
                        updateStateGlobalRelativeLayout();
                        showKeyboard();
                        startGame();
                    }
                }
            });

            if (Build.VERSION.SDK_INT >= 11) {
                // On SDK 11 and above the image is drawn on a software layer while it scales.
                countdownImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            countdownImageView.startAnimation(scaleAnimation);
        }
    }


    /**
     * Counter to show to user he can use an incentive joker
     */
    public class CounterIncentiveJoker extends CountDownTimer {

        public CounterIncentiveJoker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The example button is animated only if the stored free count is above zero.
            if (LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20) > 0) {
                com.lorrolio.seconds.app.animation.AnimationUtils.infinityScale(exampleButton);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * Class to do task
     */
    class InitGameTask implements Runnable {

        /**
         * Runs on the worker thread. It ends by posting runnableEndInitGame to the UI thread
         * whether init succeeded or not, so the loader always goes away.
         */
        @Override
        public void run() {
            //We initialize the game
            resultInitGame = initGame();

            if (resultInitGame) {
                //On crée un SparseArray qui contient toutes les lettres déjà jouées et dispo pour chaque thème
                SparseArray<ArrayList<String>> sparseArrayThemeLetterAlreadyPlayed = new SparseArray<ArrayList<String>>();
                if (listSerieGame != null) {
                    for (ItemSerieGame itemSerie : listSerieGame) {
                        int idCategory = itemSerie.getCategory().getId();

                        //On créer la liste des lettres
                        ArrayList<String> listLetter = new ArrayList<String>();
                        for (ChildItemSerieGame childItem : itemSerie.getListChildItemSerieGame()) {
                            listLetter.add(childItem.getLetter());
                        }

                        //On ajoute l'id de la catégorie et la liste des lettres au SparseArray
                        sparseArrayThemeLetterAlreadyPlayed.append(idCategory, listLetter);
                    }

                    //On enregistre le sparseArray
                    LorroLioSecondsApp.getInstance().setThemeLetterAlreadyPlayed(sparseArrayThemeLetterAlreadyPlayed);
                } else {
                    // Marks init as failed, so the posted runnable shows the error dialog instead
                    // of the countdown.
                    resultInitGame = false;
                }
            }

            //Fin de l'init : lance le décompte ou affiche l'erreur
            handler.post(runnableEndInitGame);
        }
    }


    /**
     * Enum for type of joker :
     * - CRISTAL_BALL
     * - COMBO
     * - EXAMPLE
     * - FIFTY_FIFTY
     */
    private enum JokersType {
        /**
         * showDialogInfoJoker uses these values to choose the explanation text and the action for
         * "use".
         */
        CRISTAL_BALL,
        COMBO,
        EXAMPLE,
        FIFTY_FIFTY
    }
}
