/*
 * Runs one timed word round. A background thread loads the series of category and letter items,
 * taken from the challenge in the intent or generated for solo play. A four-second countdown
 * overlay follows, then the main timer runs while the player types one answer per item. Answers,
 * passes and four per-round jokers become Response objects in listResponse; jokers are charged
 * from free credits at rising prices unless the joker_bought preference is set. The round ends
 * once, through endCounterGame or a confirmed quit, then an end animation opens a result screen.
 * In multiplayer, goToResult first waits for the corrected, scored responses to be stored in the
 * challenge and submitted.
 */
package com.lorrolio.seconds.app;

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
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.database.ChallengeDB;
import com.lorrolio.seconds.app.database.UserDB;
import com.lorrolio.seconds.app.database.WordDB;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.dialogs.JokerCristalBallDialog;
import com.lorrolio.seconds.app.dialogs.JokerFiftyFiftyDialog;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.DiacriticHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Challenge;
import com.lorrolio.seconds.app.model.GameItem;
import com.lorrolio.seconds.app.model.LogicGame;
import com.lorrolio.seconds.app.model.Response;
import com.lorrolio.seconds.app.model.UserLocal;
import com.lorrolio.seconds.app.utils.Chrono;
import com.lorrolio.seconds.app.webservice.ChallengeHandler;
import com.lorrolio.seconds.app.webservice.ChallengeRequest;
import com.lorrolio.seconds.app.webservice.HttpRequestTask;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all round state in fields shared by the UI thread, the timers and two background threads.
 * listGameItem is also the lock that guards listResponse between answer recording and the
 * multiplayer correction thread.
 */
public class GameActivity extends ParentActivity
{
    private final static String TAG = "Game";

    /**
     * Tick interval in milliseconds for the main timer, so the progress bar and saveTime are
     * refreshed as often as the main thread delivers ticks.
     */
    private final static int TICK_COUNTER = 1;

    private EditText reponseEditText = null;
    private TextView chronoTextView = null;
    private TextView nbChronosTextView = null;
    private TextView countResponseTextView = null;
    private TextView titleCategoryTextView = null;
    private TextView descriptionCategoryTextView = null;
    private ImageView letterImageView = null;
    private TextView responseTextView = null;
    private ProgressBar timerProgressBar = null;

    private ImageButton comboButton = null;
    private ImageButton cristalBallButton = null;
    private ImageButton exampleButton = null;
    private ImageButton fiftyFiftyButton = null;

    private RelativeLayout endRelativeLayout = null;
    private RelativeLayout globalRelativeLayout = null;

    private View countdownView = null;
    private ImageView countdownImageView = null;

    /**
     * Set on the loader thread in initListGameItem before the first countdown starts. loadUI runs
     * earlier and must read the intent extras itself instead of this flag.
     */
    private boolean isMultiGame = false;
    /**
     * Created in onCreate on the main thread, so runnables posted to it from the loader thread run
     * on the UI thread.
     */
    private Handler handler = null;
    /**
     * Ordered series of items for the round; currentIndexGameItem points into it and only moves
     * forward.
     */
    private ArrayList<GameItem> listGameItem = null;
    /**
     * Index of the item on screen. Every answer or pass is recorded against it before nextGameItem
     * advances it.
     */
    private int currentIndexGameItem = 0;
    /**
     * Created lazily by the first validateResponse call. In multiplayer the correction thread
     * replaces it with the corrected list.
     */
    private List<Response> listResponse = null;
    /**
     * Restarted after each answer or pass and when the game screen first appears, so a Response's
     * time measures only the span since the previous one.
     */
    private Chrono chronoTimeToAnswer = new Chrono();
    private Challenge challenge = null;

    /**
     * Maps a lower-case unaccented letter to its drawable. Letters without an entry fall back to
     * their unaccented form in updateThemeLetter.
     */
    private HashMap<String, Integer> hashLetterGame = null;

    /**
     * Milliseconds left on the main timer as of its last tick. resumeCounter restarts from it
     * after a pause, and passOnClick takes the pass penalty from it.
     */
    private long saveTime = 0;

    /**
     * True only between onResume and onPause. While false, no tick sound or end jingle plays and
     * the seconds label is not refreshed.
     */
    private boolean ticTacSoundEffect = false;

    private boolean isNewRecord = false;

    /**
     * These two flags record which layer is on screen, the countdown overlay or the game layout,
     * so onConfigurationChanged can rebuild the same state after re-inflating.
     */
    private boolean stateUIStartCounter = false;
    private boolean stateGlobalRelativeLayout = false;
    /**
     * Best guess from the layout listener in loadUI. hideKeyboard and showKeyboard use
     * toggleSoftInput, which flips the current state, so they must know it to avoid doing the
     * opposite.
     */
    private boolean lastKeyboardVisibility = false;

    // UI Joker
    private boolean comboActive = false;
    /**
     * One-shot joker flags. validateResponse copies them into the next Response and then clears
     * them, while comboActive stays set until the combo is toggled off.
     */
    private boolean exampleActive = false;
    private boolean fiftyFiftyActive = false;
    private boolean cristalBallActive = false;

    /**
     * Filled by the multiplayer correction thread and passed as extras to the result screens.
     */
    private int nbResponsesLocalUser;
    private int ptBonusLocalUser;
    private int ptTotalLocalUser;

    /**
     * Becomes true once the submit call (or the fallback fetch) has answered, successfully or not.
     * goToResult opens the multiplayer result only after that.
     */
    private boolean submitRequestFinished = false;
    /**
     * Guards goToResult, so the end animation and the submit handler cannot both open a result
     * screen.
     */
    private boolean resultOpened = false;
    private boolean progressDialogIsShowing = false;
    /**
     * Set once the end animation starts. After that the game layout has been removed from the
     * root, so onConfigurationChanged must not rebuild it.
     */
    private boolean isEndAnimation = false;
    /**
     * Set by endCounterGame or a confirmed quit: the round ends once. After it no timer runs again, so neither the
     * 94-second timer's end nor a later resumeCounter (a joker dialog closing, a pass on the last
     * item) can record another answer or open a second result screen.
     */
    private boolean roundEnded = false;

    /**
     * Uses of each joker this round, from 0 to 3. Each count sets the price (3, 4, then 5 credits)
     * and the level of the joker icon.
     */
    private int nbComboUsed = 0;
    private int nbCristallBallUsed = 0;
    private int nbExampleUsed = 0;
    private int nbFiftyFiftyUsed = 0;

    /**
     * Kept as fields so the animation listeners created in endAnimation can chain one animation
     * into the next.
     */
    private Animation translateFromLeft = null;
    private Animation translateToRight = null;

    /**
     * The three timers are kept so they can be cancelled on pause dialogs, quit and onDestroy,
     * which keeps them from firing into a finished activity.
     */
    private CounterStart counterStart = null;
    private CounterGame counterGame = null;
    private CounterIncentiveJoker counterIncentiveJoker = null;

    /**
     * Tells showDialogInfoJoker which joker the explanation or price warning is for and which use
     * method its confirm button runs.
     */
    private enum JokersType
    {
        CRISTAL_BALL, COMBO, EXAMPLE, FIFTY_FIFTY;
    }

    /**
     * Builds the UI, then starts loading the series off the main thread. loadUI must come first
     * because updateLoading, called from initListGameItem, reads views from the countdown layout
     * that loadUI inflates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // With no window background, only the activity layout is drawn behind the game.
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.activity_game);

        loadUI();
        initHashMapLetter();

        handler = new Handler();

        initListGameItem();
    }

    /**
     * Binds views, fonts and input listeners, and inflates the countdown overlay.
     * onConfigurationChanged calls it again after re-setting the content view, so every listener
     * here is registered anew on the fresh views.
     */
    private void loadUI()
    {
        titleCategoryTextView = (TextView) findViewById(R.id.titleCategoryTextView);
        descriptionCategoryTextView = (TextView) findViewById(R.id.descriptionCategoryTextView);
        letterImageView = (ImageView) findViewById(R.id.letterImageView);
        reponseEditText = (EditText) findViewById(R.id.reponseEditText);
        Button validateButton = (Button) findViewById(R.id.validateButton);
        chronoTextView = (TextView) findViewById(R.id.chronoTextView);
        timerProgressBar = (ProgressBar) findViewById(R.id.timerProgressBar);

        comboButton = (ImageButton) findViewById(R.id.comboButton);
        cristalBallButton = (ImageButton) findViewById(R.id.cristalBallButton);
        exampleButton = (ImageButton) findViewById(R.id.exampleButton);
        fiftyFiftyButton = (ImageButton) findViewById(R.id.fiftyFiftyButton);

        globalRelativeLayout = (RelativeLayout) findViewById(R.id.globalRelativeLayout);
        endRelativeLayout = (RelativeLayout) findViewById(R.id.endRelativeLayout);

        nbChronosTextView = (TextView) findViewById(R.id.nbChronosTextView);
        responseTextView = (TextView) findViewById(R.id.responseTextView);
        countResponseTextView = (TextView) findViewById(R.id.countResponseTextView);

        titleCategoryTextView.setTypeface(bryantBold);
        descriptionCategoryTextView.setTypeface(bryantBold);
        reponseEditText.setTypeface(bryantBold);
        validateButton.setTypeface(bryantBold);
        chronoTextView.setTypeface(bryantMedium);

        // These views are null-checked because some variants of activity_game may leave them out.
        if (nbChronosTextView != null)
        {
            nbChronosTextView.setTypeface(bryantBold);
        }
        if (countResponseTextView != null)
        {
            countResponseTextView.setTypeface(bryantMedium);
        }
        if (responseTextView != null)
        {
            responseTextView.setTypeface(bryantMedium);
        }

        // Init Counter Timer
        timerProgressBar.setMax(1000);
        timerProgressBar.setProgress(1000);

        // Events
        reponseEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // L'utilisateur saisit sa réponse, ce n'est pas le moment de proposer un joker !
                cancelCounterIncentiveJoker();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        // Handles Enter and D-pad centre from hardware keys. The IME listener below handles the
        // soft keyboard's Next action in the same way.
        reponseEditText.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN))
                {
                    // Only key-down events count, so one key press validates once rather than on
                    // both down and up.
                    switch (keyCode)
                    {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            // Perform action on key press
                            String response = reponseEditText.getText().toString().trim();
                            // An answer needs at least two characters after trimming; shorter
                            // input is ignored. The key is still consumed so Enter does not insert
                            // a newline.
                            if (!response.equals("") && response.length() >= 2)
                            {
                                SoundManager.playValidate(saveTime);
                                validateResponse(false);
                                // While the combo joker is active the player stays on the same
                                // item and may enter several answers for it. Only the field is
                                // cleared.
                                if (!comboActive)
                                {
                                    nextGameItem();
                                }
                                else
                                {
                                    reponseEditText.setText("");
                                }
                            }
                            return true;
                        default:
                            break;
                    }
                }

                // L'utilisateur est en train de saisir une réponse, donc on annule l'incentive pour le joker
                cancelCounterIncentiveJoker();

                // Any other key returns false so the EditText still handles the typing itself.
                return false;
            }
        });

        reponseEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Returning false afterwards lets the default Next handling run too.
                if (actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    // Création d'une nouvelle réponse
                    String response = reponseEditText.getText().toString().trim();
                    if (!response.equals("") && response.length() >= 2)
                    {
                        SoundManager.playValidate(saveTime);
                        validateResponse(false);
                        if (!comboActive)
                        {
                            nextGameItem();
                        }
                        else
                        {
                            reponseEditText.setText("");
                        }
                    }
                }

                return false;
            }
        });

        final RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        // Estimates soft keyboard visibility on each layout pass. The keyboard is taken as shown
        // when the visible frame is shorter than the root view by more than a quarter of its
        // height.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                int heightDiff = screenHeight - (r.bottom - r.top);

                boolean newKeyboardVisibility;

                // For example, with a 1920 px root and a visible frame of 1100 px, the difference
                // of 820 exceeds 480, so the keyboard counts as visible.
                if (heightDiff > screenHeight / 4)
                { // if more than 25% of the screen, its probably a keyboard...
                    newKeyboardVisibility = true;
                }
                else
                {
                    newKeyboardVisibility = false;
                }
                lastKeyboardVisibility = newKeyboardVisibility;
            }
        });

        // Update UI
        updateNbChronos();
        updateNbResponse();

        // Reads the intent directly because isMultiGame is only set later on the loader thread. A
        // challenge round gets the versus countdown and a solo round the tip countdown.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("challenge"))
        {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            countdownView = inflater.inflate(R.layout.include_countdown_multi,
                    (ViewGroup) findViewById(R.id.include_countdownRelativeLayout));
        }
        else
        {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            countdownView = inflater.inflate(R.layout.include_countdown, (ViewGroup) findViewById(R.id.include_countdownRelativeLayout));
        }
    }

    /**
     * Shows the stored credit count (20 when none is stored) and shrinks the font as the number of
     * digits grows.
     */
    private void updateNbChronos()
    {
        if (nbChronosTextView != null)
        {
            int nbChronos = LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20);
            nbChronosTextView.setText(String.valueOf(nbChronos));

            // For example, 150 credits is over 99 but not over 999, so it uses the normal font;
            // 1500 uses the small one.
            if (nbChronos > 999)
            {
                nbChronosTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_small));
            }
            else if (nbChronos > 99)
            {
                nbChronosTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_normal));
            }
            else
            {
                nbChronosTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_medium));
            }
        }
    }

    /**
     * Shows the loading spinner and text on the countdown layout until the item series is
     * available, and hides them once the list has at least one item.
     */
    private void updateLoading()
    {
        ProgressBar initLoaderProgressBar = (ProgressBar) countdownView.findViewById(R.id.initLoaderProgressBar);
        TextView loadingTextView = (TextView) countdownView.findViewById(R.id.loadingTextView);
        loadingTextView.setTypeface(bryantBold);

        // An empty list is treated like a list not loaded yet, so the spinner stays visible.
        if (listGameItem != null && listGameItem.size() > 0)
        {
            if (initLoaderProgressBar.getVisibility() != View.GONE)
            {
                initLoaderProgressBar.setVisibility(View.GONE);
            }
            if (loadingTextView.getVisibility() != View.GONE)
            {
                loadingTextView.setVisibility(View.GONE);
            }
        }
        else
        {
            if (initLoaderProgressBar.getVisibility() != View.VISIBLE)
            {
                initLoaderProgressBar.setVisibility(View.VISIBLE);
            }
            if (loadingTextView.getVisibility() != View.VISIBLE)
            {
                loadingTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows or hides the countdown overlay according to stateUIStartCounter. Multiplayer shows
     * both players' avatars and names; solo shows a random joker tip. countdownImageView is
     * reassigned here each time because CounterStart draws the 3-2-1 images into it.
     */
    private void updateStartCounter()
    {
        if (isMultiGame)
        {
            // Layout
            RelativeLayout countdownLinearLayout = (RelativeLayout) countdownView.findViewById(R.id.include_countdownRelativeLayout);
            countdownImageView = (ImageView) countdownView.findViewById(R.id.countdownImageView);

            // UserLocal
            ImageView userLocalAvatarImageView = (ImageView) countdownView.findViewById(R.id.userLocalAvatarImageView);
            TextView userLocalNameTextView = (TextView) countdownView.findViewById(R.id.userLocalNameTextView);

            // UserOpponent
            ImageView userOpponentAvatarImageView = (ImageView) countdownView.findViewById(R.id.userOpponentAvatarImageView);
            TextView userOpponentNameTextView = (TextView) countdownView.findViewById(R.id.userOpponentNameTextView);

            // Other
            TextView vsTextView = (TextView) countdownView.findViewById(R.id.vsTextView);

            // These two are looked up on the activity rather than inside countdownView, unlike the
            // views above.
            RelativeLayout userLocalLinearLayout = (RelativeLayout) findViewById(R.id.userLocalLinearLayout);
            RelativeLayout userOpponentLinearLayout = (RelativeLayout) findViewById(R.id.userOpponentLinearLayout);

            userLocalNameTextView.setTypeface(bryantBold);
            userOpponentNameTextView.setTypeface(bryantBold);
            vsTextView.setTypeface(bryantBold);

            if (stateUIStartCounter)
            {
                countdownLinearLayout.setVisibility(View.VISIBLE);
                countdownImageView.setVisibility(View.VISIBLE);
                userLocalAvatarImageView.setVisibility(View.VISIBLE);
                userLocalNameTextView.setVisibility(View.VISIBLE);
                userOpponentAvatarImageView.setVisibility(View.VISIBLE);
                userOpponentNameTextView.setVisibility(View.VISIBLE);
                vsTextView.setVisibility(View.VISIBLE);
                userLocalLinearLayout.setVisibility(View.VISIBLE);
                userOpponentLinearLayout.setVisibility(View.VISIBLE);

                // UserLocal
                UserLocal user = UserLocal.restore(this);
                // A negative avatar id means none is set, so the layout's default image stays.
                int idAvatarUserLocal = user.getAvatar();
                if (idAvatarUserLocal >= 0)
                {
                    userLocalAvatarImageView.setImageResource(user.getAvatarDrawableRessourceId(this));
                }
                userLocalNameTextView.setText(user.getUsername());

                // UserOpponent
                int idAvatarUserOpponent = challenge.getOpponent().getAvatar();
                // The opponent comes from the challenge read out of the intent, so this branch
                // needs the loader thread to have run first.
                if (idAvatarUserOpponent >= 0)
                {
                    userOpponentAvatarImageView.setImageResource(challenge.getOpponent().getAvatarDrawableRessourceId(this));
                }
                userOpponentNameTextView.setText(challenge.getOpponent().getUsername());
            }
            else
            {
                countdownLinearLayout.setVisibility(View.GONE);
                countdownImageView.setVisibility(View.GONE);
                userLocalAvatarImageView.setVisibility(View.GONE);
                userLocalNameTextView.setVisibility(View.GONE);
                userOpponentAvatarImageView.setVisibility(View.GONE);
                userOpponentNameTextView.setVisibility(View.GONE);
                vsTextView.setVisibility(View.GONE);
            }
        }
        else
        {
            // Layout
            RelativeLayout astuceLinearLayout = (RelativeLayout) countdownView.findViewById(R.id.astuceRelativeLayout);
            // In solo mode the overlay shows a tip about one of the four jokers alongside the
            // countdown.
            TextView astuceTextView = (TextView) countdownView.findViewById(R.id.astuceTextView);
            View separatedLineAstuceView = countdownView.findViewById(R.id.separatedLineAstuceView);
            RelativeLayout countdownLinearLayout = (RelativeLayout) countdownView.findViewById(R.id.include_countdownRelativeLayout);
            countdownImageView = (ImageView) countdownView.findViewById(R.id.countdownImageView);

            astuceTextView.setTypeface(bryantBold);

            if (stateUIStartCounter)
            {
                countdownLinearLayout.setVisibility(View.VISIBLE);
                countdownImageView.setVisibility(View.VISIBLE);
                astuceLinearLayout.setVisibility(View.VISIBLE);
                astuceTextView.setVisibility(View.VISIBLE);
                separatedLineAstuceView.setVisibility(View.VISIBLE);

                updateAstuce();
            }
            else
            {
                countdownLinearLayout.setVisibility(View.GONE);
                countdownImageView.setVisibility(View.GONE);
                astuceLinearLayout.setVisibility(View.GONE);
                astuceTextView.setVisibility(View.GONE);
                separatedLineAstuceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks one of the four jokers at random and shows its icon and short description. The early
     * return covers layouts that lack the tip views.
     */
    private void updateAstuce()
    {
        ImageView jokerAstuceImageView = (ImageView) findViewById(R.id.jokerAstuceImageView);
        TextView descriptionJokerAstuceTextView = (TextView) findViewById(R.id.descriptionJokerAstuceTextView);
        TextView titlePageTextView = (TextView) findViewById(R.id.titlePageTextView);

        // Nothing to update if the views are missing from the current layout
        if (descriptionJokerAstuceTextView == null || titlePageTextView == null)
        {
            return;
        }

        descriptionJokerAstuceTextView.setTypeface(bryantBold);
        titlePageTextView.setTypeface(bryantBold);

        // nextInt(4) returns 0 to 3, one value per joker, so the default case is never reached.
        Random rnd = new Random();
        int rand = rnd.nextInt(4);

        switch (rand)
        {
            case 0:
                jokerAstuceImageView.setImageResource(R.drawable.joker_pause_lv1);
                titlePageTextView.setVisibility(View.GONE);
                descriptionJokerAstuceTextView.setText(getString(R.string.short_description_joker_cristal_ball));
                break;
            case 1:
                jokerAstuceImageView.setImageResource(R.drawable.joker_combo_lv1);
                titlePageTextView.setVisibility(View.GONE);
                descriptionJokerAstuceTextView.setText(getString(R.string.short_description_joker_combo));
                break;
            case 2:
                jokerAstuceImageView.setImageResource(R.drawable.joker_reponse_lv1);
                titlePageTextView.setVisibility(View.GONE);
                descriptionJokerAstuceTextView.setText(getString(R.string.short_description_joker_example));
                break;
            case 3:
                jokerAstuceImageView.setImageResource(R.drawable.joker_4_lv1);
                titlePageTextView.setVisibility(View.GONE);
                descriptionJokerAstuceTextView.setText(getString(R.string.explanation_joker_fiftyfifty));
                break;
            default:
                break;
        }
    }

    /**
     * Switches the main game layout on or off. When it becomes visible the joker icons are
     * refreshed, because prices and credit may have changed.
     */
    private void updateStateGlobalRelativeLayout()
    {
        if (stateGlobalRelativeLayout)
        {
            globalRelativeLayout.setVisibility(View.VISIBLE);
            updateStateJoker();
        }
        else
        {
            globalRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current item: category name, optional description, letter hint and letter image.
     * It also empties the answer field for the new item.
     */
    private void updateThemeLetter()
    {
        if (listGameItem != null)
        {
            GameItem gi = listGameItem.get(currentIndexGameItem);
            titleCategoryTextView.setText(gi.getNameCategory());

            if (gi.getDescriptionCategory() != null && gi.getDescriptionCategory().length() > 0)
            {
                if (descriptionCategoryTextView.getVisibility() != View.VISIBLE)
                {
                    descriptionCategoryTextView.setVisibility(View.VISIBLE);
                }
                descriptionCategoryTextView.setText(gi.getDescriptionCategory());
            }
            else
            {
                if (descriptionCategoryTextView.getVisibility() != View.GONE)
                {
                    descriptionCategoryTextView.setVisibility(View.GONE);
                }
            }

            String letter = gi.getLetter().toLowerCase();
            // Clearing the text fires the TextWatcher, which also cancels the joker incentive
            // timer.
            reponseEditText.setText("");
            reponseEditText.setHint(letter.toUpperCase());

            // It can return a NullPointerException if the hash with the letter doesn't exists
            try
            {
                // HashMap.get returns null for a letter with no entry, and unboxing that null to
                // the int resource id throws the NullPointerException handled below.
                letterImageView.setImageDrawable(getResources().getDrawable(hashLetterGame.get(letter)));
            }
            catch (NullPointerException e)
            {
                // Retry with the letter without its accent
                try
                {
                    // For example, an item letter "é" has no entry, so it is retried as "e". If
                    // that also fails, the image is cleared.
                    letter = DiacriticHelper.removeAccents(letter);

                    letterImageView.setImageDrawable(getResources().getDrawable(hashLetterGame.get(letter)));
                }
                catch (NullPointerException ne)
                {
                    letterImageView.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Shows the count of recorded responses with the matching plural label, and 0 before any
     * response exists.
     */
    private void updateNbResponse()
    {
        if (listResponse == null)
        {
            if (responseTextView != null)
            {
                responseTextView.setText(getResources().getQuantityText(R.plurals.response_game, 0));
            }
            if (countResponseTextView != null)
            {
                countResponseTextView.setText(String.valueOf(0));
            }
        }
        else
        {
            if (responseTextView != null)
            {
                responseTextView.setText(getResources().getQuantityText(R.plurals.response_game, listResponse.size()));
            }
            if (countResponseTextView != null)
            {
                countResponseTextView.setText(String.valueOf(listResponse.size()));
            }
        }
    }

    /**
     * Blocks all input at the end of a round so nothing more can be recorded or bought during the
     * end animation. Each view is null-checked because some may be absent from the layout.
     */
    private void disableAllButton()
    {
        Button passButton = (Button) findViewById(R.id.passButton);
        Button validateButton = (Button) findViewById(R.id.validateButton);

        if (passButton != null)
        {
            passButton.setEnabled(false);
        }
        if (validateButton != null)
        {
            validateButton.setEnabled(false);
        }
        if (comboButton != null)
        {
            comboButton.setEnabled(false);
        }
        if (cristalBallButton != null)
        {
            cristalBallButton.setEnabled(false);
        }
        if (exampleButton != null)
        {
            exampleButton.setEnabled(false);
        }
        if (fiftyFiftyButton != null)
        {
            fiftyFiftyButton.setEnabled(false);
        }
    }

    /**
     * The price grows with each use in the round: 3 credits the first time, 4 the second, 5 for
     * the third and any later use. The three methods below follow the same scale.
     */
    private int getPriceComboJoker()
    {
        int priceLastComboJoker;

        if (nbComboUsed == 0)
        {
            priceLastComboJoker = 3;
        }
        else if (nbComboUsed == 1)
        {
            priceLastComboJoker = 4;
        }
        else
        {
            priceLastComboJoker = 5;
        }

        return priceLastComboJoker;
    }

    private int getPriceCristallBallJoker()
    {
        int priceLastCristallBallJoker;

        if (nbCristallBallUsed == 0)
        {
            priceLastCristallBallJoker = 3;
        }
        else if (nbCristallBallUsed == 1)
        {
            priceLastCristallBallJoker = 4;
        }
        else
        {
            priceLastCristallBallJoker = 5;
        }

        return priceLastCristallBallJoker;
    }

    private int getPriceExampleJoker()
    {
        int priceLastExampleJoker;

        if (nbExampleUsed == 0)
        {
            priceLastExampleJoker = 3;
        }
        else if (nbExampleUsed == 1)
        {
            priceLastExampleJoker = 4;
        }
        else
        {
            priceLastExampleJoker = 5;
        }

        return priceLastExampleJoker;
    }

    private int getPriceFiftyFiftyJoker()
    {
        int priceLastFiftyFiftyJoker;

        if (nbFiftyFiftyUsed == 0)
        {
            priceLastFiftyFiftyJoker = 3;
        }
        else if (nbFiftyFiftyUsed == 1)
        {
            priceLastFiftyFiftyJoker = 4;
        }
        else
        {
            priceLastFiftyFiftyJoker = 5;
        }

        return priceLastFiftyFiftyJoker;
    }

    /**
     * Sets each joker icon to its level and dims it to alpha 80 of 255 once it cannot be used,
     * because three uses are spent or the credit is below the next price. With no uses, the
     * existing image is kept.
     */
    private void updateStateJoker()
    {
        int priceLastComboJoker = getPriceComboJoker();
        // While combo is active it shows the "in use" image for the count already raised by
        // comboJokerUse, so it goes from 1 to 3.
        if (comboActive == true)
        {
            if (nbComboUsed == 3)
            {
                comboButton.setImageResource(R.drawable.joker_combo_use_lv3);
            }
            else if (nbComboUsed == 2)
            {
                comboButton.setImageResource(R.drawable.joker_combo_use_lv2);
            }
            else if (nbComboUsed == 1)
            {
                comboButton.setImageResource(R.drawable.joker_combo_use_lv1);
            }
        }
        else
        {
            // For example, after one use with enough credit for the 4-credit price, the icon moves
            // to level 2.
            if (nbComboUsed != 3 && (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)
                    || FreeCreditsManager.haveEnoughCredit(priceLastComboJoker)))
            {
                if (nbComboUsed == 2)
                {
                    comboButton.setImageResource(R.drawable.joker_combo_lv3);
                }
                else if (nbComboUsed == 1)
                {
                    comboButton.setImageResource(R.drawable.joker_combo_lv2);
                }
            }
            else
            {
                // Unavailable icons still show the level reached, then are dimmed by lowering the
                // drawable's alpha.
                if (nbComboUsed == 3)
                {
                    comboButton.setImageResource(R.drawable.joker_combo_lv3);
                }
                else if (nbComboUsed == 2)
                {
                    comboButton.setImageResource(R.drawable.joker_combo_lv2);
                }
                else
                {
                    comboButton.setImageResource(R.drawable.joker_combo_lv1);
                }

                // Alpha is changed on the drawable the button already holds and set back on it, so
                // the current image is kept, only faded.
                Drawable alpha = comboButton.getDrawable();
                alpha.setAlpha(80);

                comboButton.setImageDrawable(alpha);
            }
        }

        // The other three jokers follow the same rule, but when unavailable they dim their current
        // drawable without choosing a level image first.
        int priceLastCristallBallJoker = getPriceCristallBallJoker();
        if (nbCristallBallUsed != 3 && (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)
                || FreeCreditsManager.haveEnoughCredit(priceLastCristallBallJoker)))
        {
            if (nbCristallBallUsed == 2)
            {
                cristalBallButton.setImageResource(R.drawable.joker_pause_lv3);
            }
            else if (nbCristallBallUsed == 1)
            {
                cristalBallButton.setImageResource(R.drawable.joker_pause_lv2);
            }
        }
        else
        {
            Drawable alpha = cristalBallButton.getDrawable();
            alpha.setAlpha(80);

            cristalBallButton.setImageDrawable(alpha);
        }

        int priceLastExampleJoker = getPriceExampleJoker();
        if (nbExampleUsed != 3 && (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)
                || FreeCreditsManager.haveEnoughCredit(priceLastExampleJoker)))
        {
            if (nbExampleUsed == 2)
            {
                exampleButton.setImageResource(R.drawable.joker_reponse_lv3);
            }
            else if (nbExampleUsed == 1)
            {
                exampleButton.setImageResource(R.drawable.joker_reponse_lv2);
            }
        }
        else
        {
            Drawable alpha = exampleButton.getDrawable();
            alpha.setAlpha(80);

            exampleButton.setImageDrawable(alpha);
        }

        int priceLastFiftyFiftyJoker = getPriceFiftyFiftyJoker();
        if (nbFiftyFiftyUsed != 3 && (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)
                || FreeCreditsManager.haveEnoughCredit(priceLastFiftyFiftyJoker)))
        {
            if (nbFiftyFiftyUsed == 2)
            {
                fiftyFiftyButton.setImageResource(R.drawable.joker_4_lv3);
            }
            else if (nbFiftyFiftyUsed == 1)
            {
                fiftyFiftyButton.setImageResource(R.drawable.joker_4_lv2);
            }
        }
        else
        {
            Drawable alpha = fiftyFiftyButton.getDrawable();
            alpha.setAlpha(80);

            fiftyFiftyButton.setImageDrawable(alpha);
        }
    }

    /**
     * Maps a joker type to its usage counter. The default branch serves FIFTY_FIFTY.
     */
    private int getNbJokerUsed(JokersType jokerType)
    {
        switch (jokerType)
        {
            case CRISTAL_BALL:
                return nbCristallBallUsed;
            case COMBO:
                return nbComboUsed;
            case EXAMPLE:
                return nbExampleUsed;
            default:
                return nbFiftyFiftyUsed;
        }
    }

    /**
     * Pauses the main timer and shows either the first-use explanation or a warning about the
     * rising price. Confirming runs the chosen joker, cancelling resumes the timer; both then
     * bring the keyboard back.
     */
    private void showDialogInfoJoker(final JokersType jokerType)
    {
        // Cancelling keeps saveTime at its last tick, so resumeCounter later restarts from the
        // paused time.
        if (counterGame != null)
        {
            counterGame.cancel();
        }

        FragmentManager fm = getSupportFragmentManager();
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
        customAlertDialog.setTitle(getString(R.string.title_infos_joker));

        // A joker not yet used gets its explanation; after one or two uses the dialog shows the
        // next price instead.
        if (jokerType == JokersType.CRISTAL_BALL && nbCristallBallUsed == 0)
        {
            customAlertDialog.setMsg(getString(R.string.msg_explication_joker_cristal_ball));
        }
        else if (jokerType == JokersType.COMBO && nbComboUsed == 0)
        {
            customAlertDialog.setMsg(getString(R.string.msg_explication_joker_combo));
        }
        else if (jokerType == JokersType.EXAMPLE && nbExampleUsed == 0)
        {
            customAlertDialog.setMsg(getString(R.string.msg_explication_joker_example));
        }
        else if (jokerType == JokersType.FIFTY_FIFTY && nbFiftyFiftyUsed == 0)
        {
            customAlertDialog.setMsg(getString(R.string.msg_explication_joker_fifty_fifty));
        }
        // Warning increase price
        else if (getNbJokerUsed(jokerType) == 1)
        {
            // The values 4 and 5 passed here match the prices getPrice*Joker returns after one and
            // two uses.
            customAlertDialog.setMsg(getString(R.string.popup_joker_used_2, 4));
        }
        else if (getNbJokerUsed(jokerType) == 2)
        {
            customAlertDialog.setMsg(getString(R.string.popup_joker_used_3, 5));
        }

        customAlertDialog.setPositiveButton(getString(R.string.use));
        customAlertDialog.setNegativeButton(getString(android.R.string.cancel));

        // The crystal ball path does not restart the timer here. cristalBallJokerUse decides, and
        // it restarts the timer itself only on its "no next item" path.
        customAlertDialog.setPositiveButtonListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                SoundManager.playClicSound();
                customAlertDialog.dismiss();

                if (jokerType == JokersType.CRISTAL_BALL)
                {
                    cristalBallJokerUse();
                }
                else if (jokerType == JokersType.COMBO)
                {
                    comboJokerUse();
                    resumeCounter();
                }
                else if (jokerType == JokersType.EXAMPLE)
                {
                    exampleJokerUse();
                    resumeCounter();
                }
                else if (jokerType == JokersType.FIFTY_FIFTY)
                {
                    fiftyFiftyUsed();
                    resumeCounter();
                }

                showKeyboard();
            }
        });
        // Cancelling restarts the timer from saveTime without charging anything.
        customAlertDialog.setNegativeButtonListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                SoundManager.playClicSound();
                customAlertDialog.dismiss();
                resumeCounter();

                showKeyboard();
            }
        });
        // show may throw IllegalStateException when the activity state no longer allows a fragment
        // transaction. The error is only printed.
        try
        {
            SoundManager.playSound(SoundManager.POP_UP);
            customAlertDialog.show(fm, "fragment_dialog_start_challenge_other_language");
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the timer and charges for the crystal ball only if a following item exists, then
     * opens a dialog built from the series and the current index. On the last item a notice is
     * shown instead, nothing is charged, and closing the notice resumes the timer.
     */
    private void cristalBallJokerUse()
    {
        if (counterGame != null)
        {
            counterGame.cancel();
        }

        // On the last item there is no next item to reveal, so the joker cannot be used.
        if (!hasNextGameItem())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.title_infos_joker));
            builder.setMessage(getString(R.string.msg_joker_rare));
            builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });

            // dialog.cancel() in the OK button also fires this cancel listener, so the timer
            // resumes both from OK and from the back key.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    resumeCounter();
                }
            });

            SoundManager.playSound(SoundManager.POP_UP);

            builder.show();
        }
        else
        {
            // Players with the joker_bought preference set use jokers without spending credits.
            if (!LorroLioSecondsApp.prefs.getBoolean("joker_bought", false))
            {
                FreeCreditsManager.removeCredit(getPriceCristallBallJoker());

                updateNbChronos();
            }

            CapptainAgent.getInstance(this).sendEvent("cristal_ball_joker_used", null);

            // Launch dialog
            final JokerCristalBallDialog jokerCristalBallDialog = new JokerCristalBallDialog(this, listGameItem, currentIndexGameItem);
            // The dialog keeps the keyboard's current state, and this method then hides it.
            jokerCristalBallDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_WindowFromTop;
            jokerCristalBallDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            jokerCristalBallDialog.show();

            // Marks the next recorded Response as made with the crystal ball; validateResponse
            // clears the flag.
            cristalBallActive = true;

            nbCristallBallUsed++;
        }
        updateStateJoker();
        hideKeyboard();

        cancelCounterIncentiveJoker();
    }

    /**
     * Toggles combo mode. Turning it on charges the current price and counts a use; turning it off
     * is free and counts nothing.
     */
    private void comboJokerUse()
    {
        SoundManager.playClicSound();

        // The charge depends on the state before the toggle, so it is taken only when combo is
        // being switched on.
        if (comboActive == false && LorroLioSecondsApp.prefs.getBoolean("joker_bought", false) == false)
        {
            FreeCreditsManager.removeCredit(getPriceComboJoker());
            updateNbChronos();
        }
        if (comboActive == false)
        {
            // Capptain
            CapptainAgent.getInstance(this).sendEvent("combo_joker_used", null);

            nbComboUsed++;
        }

        // The toggle comes last, so both checks above see the state from before the click.
        comboActive = !comboActive;

        updateStateJoker();

        cancelCounterIncentiveJoker();
    }

    /**
     * Puts an example word for the current letter and category into the answer field, with the
     * cursor at its end, then charges the price and counts a use. The player still has to validate
     * it.
     */
    private void exampleJokerUse()
    {
        SoundManager.playClicSound();

        exampleActive = true;
        GameItem gi = listGameItem.get(currentIndexGameItem);
        String example;
        example = WordDB.getExample(this, gi.getLetter(), gi.getLocalId());
        reponseEditText.setText(example);
        // The cursor goes after the inserted word so more typing adds to its end.
        reponseEditText.setSelection(reponseEditText.getText().length());

        if (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false) == false)
        {
            FreeCreditsManager.removeCredit(getPriceExampleJoker());
            updateNbChronos();
        }

        CapptainAgent.getInstance(this).sendEvent("response_joker_used", null);

        nbExampleUsed++;

        updateStateJoker();

        cancelCounterIncentiveJoker();
    }

    /**
     * Charges the price, hides the keyboard and opens a dialog with candidate words for the
     * current letter and category. fiftyFiftyActive is not set here but through
     * setFiftyFiftyActive.
     */
    private void fiftyFiftyUsed()
    {
        if (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false) == false)
        {
            FreeCreditsManager.removeCredit(getPriceFiftyFiftyJoker());
            updateNbChronos();
        }

        CapptainAgent.getInstance(this).sendEvent("Joker Square used", null);

        // Cacher le clavier
        hideKeyboard();

        // Gérer le dialogue
        ArrayList<String> listWord = WordDB.getWordsJokerFiftyFifty(this, listGameItem.get(currentIndexGameItem).getLetter().toLowerCase(),
                listGameItem.get(currentIndexGameItem).getLocalId());
        SoundManager.playSound(SoundManager.POP_UP);
        final JokerFiftyFiftyDialog jokerFiftyFiftyDialog = new JokerFiftyFiftyDialog(this, listWord);
        jokerFiftyFiftyDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_WindowFromTop;
        jokerFiftyFiftyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        try
        {
            jokerFiftyFiftyDialog.show();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }

        nbFiftyFiftyUsed++;

        updateStateJoker();

        cancelCounterIncentiveJoker();
    }

    /**
     * Public so code holding this activity can put a chosen word into the answer field; the player
     * still validates it.
     */
    public void updateResponseEditText(String responseAutocomplete)
    {
        reponseEditText.setText(responseAutocomplete);
    }

    /**
     * Plays the end sequence and then opens the result. The game layout fades and is removed, the
     * logo drops in over 650 ms, the finished text slides in over 500 ms, waits 500 ms and slides
     * out over 500 ms. goToResult runs when that last slide ends, about 2.15 s after the start.
     */
    private void endAnimation()
    {
        // From here on onConfigurationChanged leaves the layout alone.
        isEndAnimation = true;

        // Fade de l'animation
        ImageView logoImageView = (ImageView) findViewById(R.id.logoImageView);
        final TextView finishedTextView = (TextView) findViewById(R.id.finishedTextView);
        finishedTextView.setTypeface(bryantBold);

        // Fill-after keeps the faded state once the 200 ms fade ends.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);

        // Animation pour le logo
        final TranslateAnimation translateFromTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.5f, Animation.RELATIVE_TO_SELF, 0f);
        // The logo starts one and a half of its own heights above its place and slows as it lands.
        translateFromTop.setDuration(650);
        translateFromTop.setInterpolator(new DecelerateInterpolator());

        // Animation pour le texte
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            // On API level 12 the slides are built in code; on every other level they are loaded
            // from the anim resources.
            translateFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        }
        else
        {
            translateFromLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        }
        translateFromLeft.setDuration(500);
        translateFromTop.setInterpolator(new DecelerateInterpolator());

        // Animation de sortie pour le texte
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            translateToRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        }
        else
        {
            translateToRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        }
        // Fill-after keeps the text off screen after it leaves, until the result screen opens.
        translateToRight.setDuration(500);
        translateToRight.setInterpolator(new AccelerateInterpolator());
        translateToRight.setFillAfter(true);

        // Listeners
        translateFromTop.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The text stays hidden until the logo has landed, then slides in.
                finishedTextView.setVisibility(View.VISIBLE);
                finishedTextView.startAnimation(translateFromLeft);
            }
        });

        translateFromLeft.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
            	// This 500 ms delay holds the text on screen before it leaves.
            	Handler handler = new Handler();
                Runnable r = new Runnable()
                {
                    public void run()
                    {
                    	finishedTextView.startAnimation(translateToRight);
                    }
                };
                handler.postDelayed(r, 500);
            }
        });

        translateToRight.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Opening the result is tied to the end of the last animation. In multiplayer
                // goToResult may still have to wait for the submission.
                goToResult();
            }
        });

        globalRelativeLayout.setAnimation(alphaAnimation);
        RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        // Removing the game layout from the root takes it out of later layouts and input, so only
        // the end layer stays visible.
        root.removeView(globalRelativeLayout);
        endRelativeLayout.setVisibility(View.VISIBLE);
        logoImageView.startAnimation(translateFromTop);

        // The jingle plays only while the activity is in the foreground.
        if (ticTacSoundEffect)
        {
            SoundManager.playSound(SoundManager.JING_94_SEC);
        }
    }

    /**
     * Posted from the loader thread once the series is ready. It runs on the UI thread, hides the
     * loader, then starts the four-second countdown with one-second ticks.
     */
    Runnable endInitListGameItemRunnable = new Runnable()
    {
        public void run()
        {
            updateLoading();

            // The CounterStart constructor itself shows the countdown overlay, so creating it
            // changes the UI before start is called.
            counterStart = new GameActivity.CounterStart(4000, 1000);
            counterStart.start();
        }
    };

    /**
     * Loads the series on a separate thread so building it does not block the UI, then hands
     * control back through the handler.
     */
    private void initListGameItem()
    {
        updateLoading();

        Thread initListGameItemThread = new Thread(new Runnable()
        {
            public void run()
            {
                // A challenge round plays the challenge's own series; a solo round asks LogicGame
                // for a new one.
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("challenge"))
                {
                    isMultiGame = true;

                    challenge = (Challenge) getIntent().getSerializableExtra("challenge");
                    listGameItem = challenge.getGameSerie();
                }
                else
                {
                    isMultiGame = false;
                    listGameItem = LogicGame.getGameSerie(GameActivity.this, isMultiGame);
                }

                // Posting back to the main handler is what lets the countdown start on the UI
                // thread.
                handler.post(endInitListGameItemRunnable);
            }
        });
        initListGameItemThread.start();
    }

    /**
     * Validate button handler. It follows the Enter key rules, then restarts the joker incentive
     * timer while the example joker still has uses left.
     */
    public void validateOnClick(View v)
    {
        String response = reponseEditText.getText().toString().trim();
        if (!response.equals("") && response.length() >= 2)
        {
            SoundManager.playValidate(saveTime);
            validateResponse(false);
            if (!comboActive)
            {
                nextGameItem();
            }
            else
            {
                reponseEditText.setText("");
            }

            // Cancelling first clears any running incentive and the example button's animation
            // before the timer starts again.
            cancelCounterIncentiveJoker();
            if (nbExampleUsed < 3 && counterIncentiveJoker != null)
            {
                counterIncentiveJoker.start();
            }
        }
    }

    /**
     * Pass button handler. It records the pass (or, with combo active, closes the combo), moves on
     * and restarts the main timer with the pass penalty taken from the remaining time. If the pass
     * ended the round on the last item, resumeCounter does nothing because roundEnded is set.
     */
    public void passOnClick(View v)
    {
        SoundManager.playSound(SoundManager.LOSE_3_SEC);

        // Si une combo était activée, alors passer revient à valider,
        // sauf si le dernier element était déjà une combo
        if (comboActive)
        {
            comboJokerUse();
            // comboJokerUse has just switched combo off. If nothing was answered yet, or the last
            // response was already a combo answer, the pass only moves on; otherwise the text in
            // the field is recorded as a normal answer if it has at least two characters.
            if (listResponse == null || listResponse.size() <= 0 || listResponse.get(listResponse.size() - 1).isCombo())
            {
                nextGameItem();
            }
            else
            {
                validateResponse(false);
                nextGameItem();
            }
        }
        else
        {
            validateResponse(true);
            nextGameItem();
        }

        // The timer is cancelled after the item change so the new timer can start from the reduced
        // saveTime.
        if (counterGame != null)
        {
            counterGame.cancel();
        }
        // The remaining time is floored at 0. A new timer with 0 ms calls onFinish at once, so
        // passing with less time left than the penalty ends the round.
        if (saveTime > Constants.GAME_DEFAULT_LOSE_PASS_TIME)
        {
            saveTime -= Constants.GAME_DEFAULT_LOSE_PASS_TIME;
        }
        else
        {
            saveTime = 0;
        }
        resumeCounter();

        cancelCounterIncentiveJoker();
        if (nbExampleUsed < 3 && counterIncentiveJoker != null)
        {
            counterIncentiveJoker.start();
        }
    }

    /**
     * Combo button handler. When combo is active it closes the combo and moves to the next item.
     * Otherwise it may show the info dialog once per use level and install, or switch combo on
     * directly.
     */
    public void comboOnClick(View v)
    {
        if (comboActive)
        {
            SoundManager.playBonus();

            // If the last response was a combo answer, the field is recorded while combo is still
            // on, then combo is switched off. Otherwise combo is switched off first and a pass is
            // recorded, so the item still gets a response.
            if (listResponse != null && listResponse.size() > 0 && listResponse.get(listResponse.size() - 1).isCombo())
            {
                validateResponse(false);
                comboJokerUse();
                nextGameItem();
            }
            else
            {
                comboJokerUse();
                validateResponse(true);
                nextGameItem();
            }
        }
        else
        {
            // Up to three uses per round, each needing either the joker_bought preference or
            // enough credit for the current price.
            if (nbComboUsed < 3 && (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)
                    || FreeCreditsManager.haveEnoughCredit(getPriceComboJoker())))
            {
                // Each level's explanation or price warning is shown once per install. The flag is
                // saved at once, and the joker then starts only from the dialog's confirm button.
                if (LorroLioSecondsApp.prefs.getBoolean("combo_info_show", false) == false
                        && nbComboUsed == 0)
                {
                    showDialogInfoJoker(JokersType.COMBO);

                    LorroLioSecondsApp.editor.putBoolean("combo_info_show", true);
                    LorroLioSecondsApp.editor.commit();
                }
                else if (LorroLioSecondsApp.prefs.getBoolean("combo_info_show_2", false) == false
                        && nbComboUsed == 1)
                {
                    showDialogInfoJoker(JokersType.COMBO);

                    LorroLioSecondsApp.editor.putBoolean("combo_info_show_2", true);
                    LorroLioSecondsApp.editor.commit();
                }
                else if (LorroLioSecondsApp.prefs.getBoolean("combo_info_show_3", false) == false
                        && nbComboUsed == 2)
                {
                    showDialogInfoJoker(JokersType.COMBO);

                    LorroLioSecondsApp.editor.putBoolean("combo_info_show_3", true);
                    LorroLioSecondsApp.editor.commit();
                }
                else
                {
                    comboJokerUse();
                }
            }
            else
            {
                // The no-credit message appears only when credit is short. A click after three
                // uses with enough credit does nothing.
                if (FreeCreditsManager.haveEnoughCredit(getPriceComboJoker()) == false)
                {
                    showToastNoJoker();
                }
            }
        }
    }

    /**
     * Same flow as comboOnClick for the crystal ball: the usage and credit check, a one-time
     * dialog per level, or direct use.
     */
    public void cristalBallOnClick(View v)
    {
        if (nbCristallBallUsed < 3 && (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)
                || FreeCreditsManager.haveEnoughCredit(getPriceCristallBallJoker())))
        {
            if (LorroLioSecondsApp.prefs.getBoolean("cristal_ball_info_show", false) == false
                    && nbCristallBallUsed == 0)
            {
                showDialogInfoJoker(JokersType.CRISTAL_BALL);

                LorroLioSecondsApp.editor.putBoolean("cristal_ball_info_show", true);
                LorroLioSecondsApp.editor.commit();
            }
            else if (LorroLioSecondsApp.prefs.getBoolean("cristal_ball_info_show_2", false) == false
                    && nbCristallBallUsed == 1)
            {
                showDialogInfoJoker(JokersType.CRISTAL_BALL);

                LorroLioSecondsApp.editor.putBoolean("cristal_ball_info_show_2", true);
                LorroLioSecondsApp.editor.commit();
            }
            else if (LorroLioSecondsApp.prefs.getBoolean("cristal_ball_info_show_3", false) == false
                    && nbCristallBallUsed == 2)
            {
                showDialogInfoJoker(JokersType.CRISTAL_BALL);

                LorroLioSecondsApp.editor.putBoolean("cristal_ball_info_show_3", true);
                LorroLioSecondsApp.editor.commit();
            }
            else
            {
                cristalBallJokerUse();
            }
        }
        else
        {
            if (FreeCreditsManager.haveEnoughCredit(getPriceCristallBallJoker()) == false)
            {
                showToastNoJoker();
            }
        }

    }

    /**
     * Same flow for the example joker, with its own preference flags.
     */
    public void exampleOnClick(View v)
    {
        if (nbExampleUsed < 3 && (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)
                || FreeCreditsManager.haveEnoughCredit(getPriceExampleJoker())))
        {
            if (LorroLioSecondsApp.prefs.getBoolean("example_info_show", false) == false
                    && nbExampleUsed == 0)
            {
                showDialogInfoJoker(JokersType.EXAMPLE);

                LorroLioSecondsApp.editor.putBoolean("example_info_show", true);
                LorroLioSecondsApp.editor.commit();
            }
            else if (LorroLioSecondsApp.prefs.getBoolean("example_info_show_2", false) == false
                    && nbExampleUsed == 1)
            {
                showDialogInfoJoker(JokersType.EXAMPLE);

                LorroLioSecondsApp.editor.putBoolean("example_info_show_2", true);
                LorroLioSecondsApp.editor.commit();
            }
            else if (LorroLioSecondsApp.prefs.getBoolean("example_info_show_3", false) == false
                    && nbExampleUsed == 2)
            {
                showDialogInfoJoker(JokersType.EXAMPLE);

                LorroLioSecondsApp.editor.putBoolean("example_info_show_3", true);
                LorroLioSecondsApp.editor.commit();
            }
            else
            {
                exampleJokerUse();
            }
        }
        else
        {
            if (FreeCreditsManager.haveEnoughCredit(getPriceExampleJoker()) == false)
            {
                showToastNoJoker();
            }
        }

    }

    /**
     * Same flow for the fifty-fifty joker.
     */
    public void fiftyFiftyOnClick(View v)
    {
        if (nbFiftyFiftyUsed < 3 && (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)
                || FreeCreditsManager.haveEnoughCredit(getPriceFiftyFiftyJoker())))
        {
            // These preference keys are used exactly as written here, so values saved under them
            // are found again.
            if (LorroLioSecondsApp.prefs.getBoolean("fifty_fyfty_info_show", false) == false
                    && nbFiftyFiftyUsed == 0)
            {
                showDialogInfoJoker(JokersType.FIFTY_FIFTY);

                LorroLioSecondsApp.editor.putBoolean("fifty_fyfty_info_show", true);
                LorroLioSecondsApp.editor.commit();
            }
            else if (LorroLioSecondsApp.prefs.getBoolean("fifty_fyfty_info_show_2", false) == false
                    && nbFiftyFiftyUsed == 1)
            {
                showDialogInfoJoker(JokersType.FIFTY_FIFTY);

                LorroLioSecondsApp.editor.putBoolean("fifty_fyfty_info_show_2", true);
                LorroLioSecondsApp.editor.commit();
            }
            else if (LorroLioSecondsApp.prefs.getBoolean("fifty_fyfty_info_show_3", false) == false
                    && nbFiftyFiftyUsed == 2)
            {
                showDialogInfoJoker(JokersType.FIFTY_FIFTY);

                LorroLioSecondsApp.editor.putBoolean("fifty_fyfty_info_show_3", true);
                LorroLioSecondsApp.editor.commit();
            }
            else
            {
                fiftyFiftyUsed();
            }
        }
        else
        {
            if (FreeCreditsManager.haveEnoughCredit(getPriceFiftyFiftyJoker()) == false)
            {
                showToastNoJoker();
            }
        }

    }

    /**
     * Turns the current item into a Response with the joker flags and the time since the last
     * answer, then appends it. A pass is always recorded; an answer only if the trimmed text has
     * at least two characters. The timer restart and the clearing of one-shot jokers happen in
     * both cases.
     */
    private void validateResponse(boolean isPassed)
    {
        if (listResponse == null)
        {
            // A synchronized list, because the multiplayer correction thread reads it while the UI
            // thread may still append.
            listResponse = Collections.synchronizedList(new ArrayList<Response>());
        }

        GameItem gi = listGameItem.get(currentIndexGameItem);
        Response response = new Response(gi.getNameCategory(), gi.getDescriptionCategory(), gi.getLetter(), gi.getLocalId());

        // Save the power of the jokers
        response.setPassed(isPassed);
        response.setCombo(comboActive);
        response.setJokerResponse(exampleActive);
        response.setJokerSquare(fiftyFiftyActive);
        response.setJokerCristalBall(cristalBallActive);
        // The chrono restarts for every answer, so each Response times only its own word.
        if (!isPassed)
        {
            // A pass keeps no answer time; a real answer stores the milliseconds since the chrono
            // was last started.
            response.setMilliSecToAnswered(chronoTimeToAnswer.getMilliSec());
        }
        // Restarting here is what makes each answer's time relative to the previous answer or
        // pass.
        chronoTimeToAnswer.start();

        // Desactiver les jokers (Sauf Combo)
        exampleActive = false;
        fiftyFiftyActive = false;
        cristalBallActive = false;

        String rep = reponseEditText.getText().toString().trim();

        // A non-pass with text shorter than two characters records nothing, but the chrono and
        // joker flags above are still reset.
        if (isPassed == false && !rep.equals("") && rep.length() >= 2)
        {
            response.setUserResponse(rep);

            // Locks on listGameItem, the same object the correction thread holds while it rebuilds
            // listResponse, so an answer cannot be added mid-correction.
            synchronized (listGameItem)
            {
                listResponse.add(response);
            }
        }
        else if (isPassed == true)
        {
            synchronized (listGameItem)
            {
                listResponse.add(response);
            }
        }

        updateNbResponse();
    }

    /**
     * Fills the letter-to-image table used by updateThemeLetter; keys are lower-case "a" to "z"
     * only.
     */
    private void initHashMapLetter()
    {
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
     * True while the index is before the last item. For a 10-item series, index 8 gives true and
     * index 9 gives false.
     */
    private boolean hasNextGameItem()
    {
        return currentIndexGameItem + 1 <= listGameItem.size() - 1;
    }

    /**
     * Advances to the next item, or ends the round without recording again, because every caller
     * has already recorded the current item.
     */
    private void nextGameItem()
    {
        if (hasNextGameItem())
        {
            currentIndexGameItem++;

            updateThemeLetter();
        }
        else
        {
            endCounterGame(false);
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so it is called only when the keyboard is believed
     * visible; otherwise it would open it.
     */
    private void hideKeyboard()
    {
        if (lastKeyboardVisibility)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Public so code outside this class can bring the keyboard back for the answer field. It
     * toggles only when the keyboard is believed hidden, then also requests it for the field.
     */
    public void showKeyboard()
    {
        reponseEditText.requestFocus();
        // Resetting the input type keeps the field a plain text input after it is focused again.
        reponseEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        if (!lastKeyboardVisibility)
        {
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            mgr.showSoftInput(reponseEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showToastNoJoker()
    {
        showErrorCrouton(getString(R.string.no_joker));
    }

    /**
     * Starts a fresh timer from saveTime after any pause, such as a joker dialog or a pass. It is
     * public so code outside this class can resume the game when its dialog closes.
     */
    public void resumeCounter()
    {
        // Once the round has ended nothing restarts the timer.
        if (roundEnded)
        {
            return;
        }
        // A CountDownTimer cannot be resumed after cancel, so a new one is built from the
        // remaining time.
        counterGame = new CounterGame(saveTime, TICK_COUNTER);
        counterGame.start();
    }

    /**
     * Ends the round, once: the timer is stopped (answering the last item ends the round before
     * the time is up) and input is blocked. When called from the timer, the text still in the
     * field is saved, or a pass is recorded for the current item. Multiplayer results are then
     * corrected and submitted while the end animation plays. Later calls do nothing.
     */
    private void endCounterGame(boolean validateLastResponse)
    {
        if (roundEnded)
        {
            return;
        }
        roundEnded = true;
        // Cancelling here matters when the round ends by answering the last item: otherwise the
        // timer would still reach onFinish later. roundEnded already blocks that second end.
        if (counterGame != null)
        {
            counterGame.cancel();
            counterGame = null;
        }

        // Enlever le clavier
        hideKeyboard();

        disableAllButton();

        // Only the timer's own end asks for this. The answer paths have already recorded the
        // current item before calling here.
        if (validateLastResponse)
        {
            // Récupérer la réponse en cours dans l'edittext avant de le
            // vider, si elle n'est pas nulle
            String rep = reponseEditText.getText().toString().trim();
            if (!rep.equals("") && rep.length() >= 2)
            {
                validateResponse(false);
            }
            else
            {
                validateResponse(true);
            }
        }

        // Does nothing in solo play. In multiplayer it starts the correction and submission
        // thread, which runs during the end animation.
        correctionAndSubmitMultiChallenge(true);

        endAnimation();
    }

    /**
     * Multiplayer only. On a background thread it scores listResponse against the challenge series
     * and saves the result in the challenge and ChallengeDB. With submit true it sends the result
     * to the server through handlerSubmit; with false it marks the submission finished and opens
     * the result itself.
     */
    private void correctionAndSubmitMultiChallenge(final boolean submit)
    {
        if (isMultiGame)
        {
            // Correction and database writes run off the UI thread; UI changes go back through
            // runOnUiThread.
            Thread t = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Holding the listGameItem lock keeps validateResponse from adding to the list
                    // while it is replaced.
                    synchronized (listGameItem)
                    {
                        // The responses go to JSON and back, checked against the challenge series,
                        // so local play and stored results have the same shape.
                        String localResult = LogicGame.getJSONResponses(listResponse);
                        listResponse = LogicGame.getListResponse(localResult, challenge.getGameSerie());

                        LogicGame logicGameLocal = new LogicGame(GameActivity.this);
                        // The LogicGame instance keeps the counts and scores of this correction,
                        // read just below.
                        listResponse = logicGameLocal.getResponsesCorrected(listResponse, true, true, isMultiGame);

                        nbResponsesLocalUser = logicGameLocal.getNbResponses();
                        ptBonusLocalUser = logicGameLocal.getBonusScore();
                        ptTotalLocalUser = logicGameLocal.getUserScore();
                        isNewRecord = logicGameLocal.isNewRecord();

                        // Ajout du score total dans le JsonResult
                        localResult = LogicGame.addScoreToJsonResult(localResult, ptTotalLocalUser);

                        // The JSON saved on the challenge includes the total score, and the same
                        // string is submitted.
                        challenge.setLocalResult(localResult);
                        challenge.setLocalScore(ptTotalLocalUser);

                        // Saved before submitting, so goToResult and the already-submitted path
                        // can reload the challenge from ChallengeDB.
                        ChallengeDB.addOrUpdateChallenge(GameActivity.this, challenge);

                        if (submit)
                        {
                            // The progress dialog is marked showing before the request starts, so
                            // handlerSubmit will go on to the result when the answer arrives.
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    dismissProgressDialog();
                                    progressDialogIsShowing = true;
                                    showProgressDialog(true);
                                }
                            });

                            // Soumettre les résultats du joueur local au
                            // serveur
                            ChallengeRequest.submitChallengeRequest(GameActivity.this, handlerSubmit,
                                    UserLocal.restore(GameActivity.this).getId(), challenge.getId(), localResult);
                        }
                        else
                        {
                            // With no request to wait for, the result can open at once. goToResult
                            // sees submitRequestFinished set and does not wait.
                            submitRequestFinished = true;
                            if (progressDialogIsShowing)
                            {
                                runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                        dismissProgressDialog();
                                    }
                                });
                            }
                            goToResult();
                        }
                    }
                }
            });
            // The dialog appears on the UI thread before the worker starts, and the worker
            // replaces it with its own before submitting.
            showProgressDialog(false);
            t.start();
        }
    }

    /**
     * Main round timer. Each tick updates the bar, the seconds label and saveTime. onFinish ends
     * the round and keeps the text still in the field; a round already ended (its last item
     * answered) cancelled this timer, so it does not end again.
     */
    public class CounterGame extends CountDownTimer
    {
        // Value never reached by a tick, so the first second always plays its sound
        private int lastSecond = 94;

        /**
         * Built with the full round time at the start and with saveTime on each resume.
         */
        public CounterGame(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Sets the bar and saveTime to zero before ending, so a later resumeCounter would not find
         * time left.
         */
        @Override
        public void onFinish()
        {
            timerProgressBar.setProgress(0);
            saveTime = 0;
            endCounterGame(true);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Plays one sound and refreshes the label only when the whole second changes, since
            // ticks come far more often than once a second.
            if (lastSecond != millisUntilFinished / 1000 && ticTacSoundEffect)
            {
                lastSecond = (int) (millisUntilFinished / 1000);

                // Alternates by parity: for example second 37 plays TAC and second 36 plays TIC.
                int reste = lastSecond % 2;
                if (reste == 0)
                {
                    SoundManager.playSound(SoundManager.TIC);
                }
                else
                {
                    SoundManager.playSound(SoundManager.TAC);
                }

                chronoTextView.setText(String.valueOf(lastSecond));
            }

            // Converts the remaining time to thousandths of the full round. With half the time
            // left this gives 500.
            int percent = (int) (millisUntilFinished * 1000 / Constants.GAME_DEFAULT_TIME);
            timerProgressBar.setProgress(percent);

            // Kept so a pause or a pass can restart the timer from exactly here.
            saveTime = millisUntilFinished;
        }
    }

    /**
     * Countdown shown before the round: with 4000 ms and 1000 ms ticks, the ticks show 3, 2 and 1.
     * When it ends, the game screen and the timers start.
     */
    public class CounterStart extends CountDownTimer
    {
        public CounterStart(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
            // Showing the overlay in the constructor puts it on screen before the first tick.
            stateUIStartCounter = true;
            updateStartCounter();
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Whole seconds left. A value outside 1 to 3 leaves the image as it was but still
            // plays the sound and animation.
            int time = (int) millisUntilFinished / 1000;
            if (countdownImageView != null)
            {
                if (time == 3)
                {
                    countdownImageView.setImageDrawable(getResources().getDrawable(R.drawable.decompte_3));
                }
                else if (time == 2)
                {
                    countdownImageView.setImageDrawable(getResources().getDrawable(R.drawable.decompte_2));
                }
                else if (time == 1)
                {
                    countdownImageView.setImageDrawable(getResources().getDrawable(R.drawable.decompte_1));
                }
            }

            // Every tick plays the sound and scales the current image from half to full size over
            // one second.
            SoundManager.playSound(SoundManager.DECOMPTE_DEBUT);

            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1000);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                }
            });
            if (countdownImageView != null)
            {
                countdownImageView.startAnimation(scaleAnimation);
            }
        }

        /**
         * Hides the overlay, shows the first item, the keyboard and the answer chrono, then starts
         * the main timer and the joker incentive timer. This is the only place the round timer
         * starts with the full time.
         */
        @Override
        public void onFinish()
        {
            stateUIStartCounter = false;
            stateGlobalRelativeLayout = true;
            updateStartCounter();
            updateStateGlobalRelativeLayout();
            updateThemeLetter();
            showKeyboard();
            // The first answer's time is measured from the moment the item appears.
            chronoTimeToAnswer.start();

            counterGame = new CounterGame(Constants.GAME_DEFAULT_TIME, TICK_COUNTER);
            counterGame.start();

            // If the player types nothing for this long, the example joker button starts to pulse.
            counterIncentiveJoker = new CounterIncentiveJoker(Constants.GAME_DEFAULT_INCENTIVE_JOKER_TIME, 1000);
            counterIncentiveJoker.start();
        }
    }

    /**
     * Idle timer that prompts the example joker. Typing, validating, passing and joker use cancel
     * it, and validate and pass restart it.
     */
    public class CounterIncentiveJoker extends CountDownTimer
    {
        public CounterIncentiveJoker(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
        }

        @Override
        public void onFinish()
        {
            // Animate the example joker if the player can still use it
            if (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)
                    || FreeCreditsManager.haveEnoughCredit(getPriceExampleJoker()))
            {
                com.lorrolio.seconds.app.animation.AnimationUtils.infinityScale(exampleButton);
            }
        }
    }

    /**
     * Public so the fifty-fifty dialog's outcome can mark the next recorded Response as made with
     * that joker.
     */
    public void setFiftyFiftyActive(boolean fiftyFiftyActive)
    {
        this.fiftyFiftyActive = fiftyFiftyActive;
    }

    /**
     * Receives the answer to the multiplayer submission. Each outcome marks the request finished,
     * and a success opens the result at once if the progress dialog is showing. Otherwise the end
     * animation opens it later through goToResult.
     */
    HttpRequestTask.HttpTaskHandler handlerSubmit = new ChallengeHandler(this)
    {
        @Override
        public void taskSuccessful(int requestCode, JSONObject data) throws JSONException
        {
            super.taskSuccessful(requestCode, data);

            // Setting this first lets goToResult go past its waiting branch.
            submitRequestFinished = true;
            if (progressDialogIsShowing)
            {
                dismissProgressDialog();
                goToResult();
            }
        }

        @Override
        public void taskFailed()
        {
            super.taskFailed();

            // After a failure the progress dialog is closed without moving on to the result.
            submitRequestFinished = true;
            if (progressDialogIsShowing)
            {
                dismissProgressDialog();
            }
        }

        // Reads error code "c" and domain "d" from the "e" object; a missing field keeps 0 or "".
        @Override
        public void taskFailed(int requestCode, JSONObject data)
        {
            super.taskFailed(requestCode, data);

            if (!data.isNull("e"))
            {
                try
                {
                    JSONObject e = data.getJSONObject("e");
                    // These defaults keep the check below false when the server sends no code or
                    // domain.
                    int code = 0;
                    String domain = "";
                    if (!e.isNull("c"))
                    {
                        code = e.getInt("c");
                    }
                    if (!e.isNull("d"))
                    {
                        domain = e.getString("d");
                    }
                    // The challenge was already submitted: reload it and show its result
                    if (code == 34 || (code == 33 && domain.equals("e.ch")))
                    {
                        // For these errors the challenge is fetched again. On success the locally
                        // stored result is corrected without submitting and the result opens; on
                        // failure the activity closes with RESULT_OK and updateList=true so the
                        // caller refreshes its list.
                        ChallengeHandler handlerGet = new ChallengeHandler(GameActivity.this)
                        {
                            @Override
                            public void taskSuccessful(int requestCode, JSONObject data) throws JSONException
                            {
                                super.taskSuccessful(requestCode, data);

                                // The challenge is reloaded from ChallengeDB and marked submitted
                                // before its stored local result is read back.
                                challenge = ChallengeDB.getChallenge(GameActivity.this, challenge.getId());
                                challenge.setSubmited(true);

                                listResponse = LogicGame.getListResponse(challenge.getLocalResult(), challenge.getGameSerie());

                                // submit=false makes the correction thread open the result instead
                                // of sending the challenge again.
                                correctionAndSubmitMultiChallenge(false);
                            }

                            @Override
                            public void taskFailed()
                            {
                                // When the fetch fails, the game returns to the caller instead of
                                // showing a result.
                                super.taskFailed();
                                submitRequestFinished = true;
                                if (progressDialogIsShowing)
                                {
                                    dismissProgressDialog();
                                    // The extra tells the caller that its challenge list needs a
                                    // refresh.
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("updateList", true);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            }

                            @Override
                            public void taskFailed(int requestCode, JSONObject data)
                            {
                                submitRequestFinished = true;
                                if (progressDialogIsShowing)
                                {
                                    dismissProgressDialog();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("updateList", true);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            }
                        };

                        ChallengeRequest.getChallenge(GameActivity.this, handlerGet,UserLocal.restore(GameActivity.this).getId(),
                                challenge.getId());
                    }
                    else
                    {
                        // Any other error only closes the dialog.
                        submitRequestFinished = true;
                        if (progressDialogIsShowing)
                        {
                            dismissProgressDialog();
                        }
                    }
                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
            }
            else
            {
                // A failure without an error object is handled like any other failure.
                submitRequestFinished = true;
                if (progressDialogIsShowing)
                {
                    dismissProgressDialog();
                }
            }
        }
    };

    /**
     * Opens the result screen. In multiplayer it waits for the submission first, showing the
     * progress dialog, and resultOpened keeps it from opening twice. In solo play it passes the
     * responses straight to the result or first-run tutorial screen.
     */
    private void goToResult()
    {
        if (isMultiGame)
        {
            // If the submission is still pending, the dialog is shown and progressDialogIsShowing
            // set, so handlerSubmit calls back here when the answer comes.
            if (!submitRequestFinished)
            {
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        progressDialogIsShowing = true;
                        showProgressDialog(true);
                    }
                });
            }
            else
            {
                // Both the end animation and handlerSubmit can arrive here; only the first one
                // gets through.
                if (resultOpened)
                {
                    return;
                }
                resultOpened = true;

                // Increments the played-challenge count and reports the new total.
                int oldNbDefis = LorroLioSecondsApp.prefs.getInt("nb_defis", 0);
                LorroLioSecondsApp.editor.putInt("nb_defis", oldNbDefis + 1);
                sendIntegerAppInfoCapptain("nb_defi", oldNbDefis + 1);

                // Reloaded because the submission handling may have updated the stored challenge.
                challenge = ChallengeDB.getChallenge(this, challenge.getId());
                // The full result is shown for status 5 or once the opponent's results are
                // present. Winners and rewards are settled here only when the status is not 5.
                if (challenge.getStatus() == 5 ||
                        (challenge.getOpponentResults() != null && challenge.getOpponentResults().trim().length() > 0))
                {
                    if (challenge.getStatus() != 5)
                    {
                        setWinners();
                    }

                    // Until first_run_done is set, the tutorial result screen is shown instead of
                    // the regular one.
                    if (LorroLioSecondsApp.prefs.getBoolean("first_run_done", false) == false)
                    {
                        Intent tutoResultIntent = new Intent(this, TutoResultActivity.class);
                        tutoResultIntent.putExtra("challenge_id", challenge.getId());
                        tutoResultIntent.putExtra("responses_user", new ArrayList<Response>(listResponse));
                        tutoResultIntent.putExtra("nbResponsesUser", nbResponsesLocalUser);
                        tutoResultIntent.putExtra("ptBonusUser", ptBonusLocalUser);
                        tutoResultIntent.putExtra("ptTotalUser", ptTotalLocalUser);
                        tutoResultIntent.putExtra("isNewRecord", isNewRecord);
                        startActivity(tutoResultIntent);
                        finish();
                    }
                    else
                    {
                        Intent resultIntent = new Intent(this, ResultDetailMultiActivity.class);
                        resultIntent.putExtra("challenge_id", challenge.getId());
                        // Responses are passed as a Serializable ArrayList copy of the
                        // synchronized list.
                        resultIntent.putExtra("responses_user", new ArrayList<Response>(listResponse));
                        resultIntent.putExtra("nbResponsesUser", nbResponsesLocalUser);
                        resultIntent.putExtra("ptBonusUser", ptBonusLocalUser);
                        resultIntent.putExtra("ptTotalUser", ptTotalLocalUser);
                        resultIntent.putExtra("isNewRecord", isNewRecord);
                        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(resultIntent);
                    }
                }
                else
                {
                    // Otherwise only the local player's score is shown, with isResultFinal false.
                    Intent resultIntent = new Intent(this, ResultMultiActivity.class);
                    resultIntent.putExtra("challenge_id", challenge.getId());
                    resultIntent.putExtra("isResultFinal", false);
                    resultIntent.putExtra("nbResponsesUser", nbResponsesLocalUser);
                    resultIntent.putExtra("ptBonusUser", ptBonusLocalUser);
                    resultIntent.putExtra("ptTotalUser", ptTotalLocalUser);
                    startActivity(resultIntent);
                }
                finish();
            }
        }
        else
        {
            // Solo play needs no server step; the responses go straight to the result screen.
            if (LorroLioSecondsApp.prefs.getBoolean("first_run_done", false) == false)
            {
                Intent tutoResultIntent = new Intent(this, TutoResultActivity.class);
                tutoResultIntent.putExtra("result_arraylist", new ArrayList<Response>(listResponse));
                startActivity(tutoResultIntent);
                finish();
            }
            else
            {
                Intent resultIntent = new Intent(this, ResultActivity.class);
                resultIntent.putExtra("result_arraylist", new ArrayList<Response>(listResponse));
                startActivity(resultIntent);
                finish();
            }
        }
    }

    /**
     * Posts a Facebook Open Graph action about the beaten opponent. It runs only with a non-blank
     * Facebook id and an open session; the request runs asynchronously and its callback reads the
     * error without acting on it.
     */
    private void sendOpenGraphBeat(String facebookId)
    {
        if (facebookId != null && facebookId.trim().length() > 0)
        {
            Session session = Session.getActiveSession();
            if (session != null && session.isOpened())
            {
                // Put together the beat parameters
                Bundle params = new Bundle();
                params.putString("profile", "http://www.facebook.com/" + facebookId);

                // Create the request
                Request.Callback callback = new Request.Callback()
                {
                    public void onCompleted(com.facebook.Response response)
                    {
                        // The error is read and discarded, so a failed post does not affect the
                        // game.
                        response.getError();
                    }
                };
                Request request = new Request(Session.getActiveSession(), "me/ninetyfourseconds:beat", params, HttpMethod.POST, callback);
                RequestAsyncTask task = new RequestAsyncTask(request);
                task.execute();
            }
        }
    }

    /**
     * Settles a finished challenge. It saves the local score and the outcome, awards credits (win
     * 5, draw 2, loss 1, doubled when double_credit_bought is set), updates the head-to-head
     * counters stored on the opponent and saves the opponent.
     */
    private void setWinners()
    {
        int localScore = challenge.getLocalScore();
        int opponentScore = challenge.getOpponentScore();

        int nbOfUserLocalWins = challenge.getOpponent().getNbOfUserLocalWins();
        int nbOfOpponentWins = challenge.getOpponent().getNbOfWins();

        // Each preference write is committed at once.
        LorroLioSecondsApp.editor.putInt("score_last_defi", localScore).commit();
        if (localScore > opponentScore)
        {
            LorroLioSecondsApp.editor.putInt("state_last_defi", Constants.STATE_DEFI_WIN).commit();
            // For example, a win with double_credit_bought set adds 10 credits instead of 5.
            if (LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false))
            {
                FreeCreditsManager.addCredit(10);
                Bundle bundle = new Bundle();
                bundle.putString("reward", String.valueOf(10));
                CapptainAgent.getInstance(GameActivity.this).sendEvent("Earned free chronos (challenge)", bundle);
            }
            else
            {
                FreeCreditsManager.addCredit(5);
                Bundle bundle = new Bundle();
                bundle.putString("reward", String.valueOf(5));
                CapptainAgent.getInstance(GameActivity.this).sendEvent("Earned free chronos (challenge)", bundle);
            }
            challenge.getOpponent().setNbOfUserLocalWins(nbOfUserLocalWins + 1);
            sendOpenGraphBeat(challenge.getOpponent().getFacebookId());
        }
        else if (localScore == opponentScore)
        {
            LorroLioSecondsApp.editor.putInt("state_last_defi", Constants.STATE_DEFI_DRAW).commit();
            if (LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false))
            {
                FreeCreditsManager.addCredit(4);
                Bundle bundle = new Bundle();
                bundle.putString("reward", String.valueOf(4));
                CapptainAgent.getInstance(GameActivity.this).sendEvent("Earned free chronos (challenge)", bundle);
            }
            else
            {
                FreeCreditsManager.addCredit(2);
                Bundle bundle = new Bundle();
                bundle.putString("reward", String.valueOf(2));
                CapptainAgent.getInstance(GameActivity.this).sendEvent("Earned free chronos (challenge)", bundle);
            }

            // Capptain
            CapptainAgent.getInstance(GameActivity.this).sendEvent("Draw challenge", null);

            // A draw counts as a win for both players in the head-to-head totals.
            challenge.getOpponent().setNbOfUserLocalWins(nbOfUserLocalWins + 1);
            challenge.getOpponent().setNbOfWins(nbOfOpponentWins + 1);
        }
        else
        {
            LorroLioSecondsApp.editor.putInt("state_last_defi", Constants.STATE_DEFI_LOSE).commit();
            if (LorroLioSecondsApp.prefs.getBoolean("double_credit_bought", false))
            {
                FreeCreditsManager.addCredit(2);
                Bundle bundle = new Bundle();
                bundle.putString("reward", String.valueOf(2));
                CapptainAgent.getInstance(GameActivity.this).sendEvent("Earned free chronos (challenge)", bundle);
            }
            else
            {
                FreeCreditsManager.addCredit(1);
                Bundle bundle = new Bundle();
                bundle.putString("reward", String.valueOf(1));
                CapptainAgent.getInstance(GameActivity.this).sendEvent("Earned free chronos (challenge)", bundle);
            }

            challenge.getOpponent().setNbOfWins(nbOfOpponentWins + 1);
        }

        // Save Opponent
        UserDB.addOrUpdateUser(this, challenge.getOpponent());
    }

    /**
     * In multiplayer the back key asks for confirmation before the challenge is given up; in solo
     * play it keeps its default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (isMultiGame)
            {
                FragmentManager fm = getSupportFragmentManager();
                final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
                customAlertDialog.setTitle(getString(R.string.title_quit_challenge_dialog));
                customAlertDialog.setMsg(getString(R.string.msg_quit_challenge_dialog));
                customAlertDialog.setPositiveButton(getString(R.string.yes));
                customAlertDialog.setNegativeButton(getString(R.string.no));
                customAlertDialog.setPositiveButtonListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        customAlertDialog.dismiss();

                        // Quitting ends the round without the end animation. Setting roundEnded
                        // stops any later resumeCounter, and the timers are stopped before the
                        // partial responses are submitted.
                        roundEnded = true;
                        if (counterStart != null)
                        {
                            counterStart.cancel();
                        }
                        if (counterGame != null)
                        {
                            counterGame.cancel();
                            counterGame = null;
                        }
                        // Whatever was answered so far is corrected and submitted; handlerSubmit
                        // then opens the result, because the worker marks the progress dialog as
                        // showing.
                        correctionAndSubmitMultiChallenge(true);
                    }
                });
                customAlertDialog.setNegativeButtonListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        customAlertDialog.dismiss();
                    }
                });
                try
                {
                    customAlertDialog.show(fm, "fragment_dialog_quit_challenge");
                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                }

                // The key is consumed so the activity does not close while the dialog is open.
                return true;
            }
        }
        // Other keys, and back in solo play, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turning sound effects off also freezes the seconds label while the timer keeps running.
     */
    @Override
    protected void onPause()
    {
        super.onPause();

        // The flag is reset in onResume, so sounds return as soon as the activity is in front
        // again.
        ticTacSoundEffect = false;

        hideKeyboard();
    }

    /**
     * Turns tick sounds and the end jingle back on.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        ticTacSoundEffect = true;
    }

    /**
     * Cancels every timer so none of them fires into the destroyed activity, and closes any
     * progress dialog.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (counterGame != null)
        {
            counterGame.cancel();
            counterGame = null;
        }

        if (counterStart != null)
        {
            counterStart.cancel();
            counterStart = null;
        }

        // cancelCounterIncentiveJoker also clears the example button's animation, which needs that
        // view to be set.
        if (counterIncentiveJoker != null)
        {
            cancelCounterIncentiveJoker();
            counterIncentiveJoker = null;
        }

        dismissProgressDialog();

        System.gc();
    }

    /**
     * Stops the idle prompt and removes the example button's pulse animation. It is safe to call
     * when no incentive timer exists yet.
     */
    private void cancelCounterIncentiveJoker()
    {
        if (counterIncentiveJoker != null)
        {
            counterIncentiveJoker.cancel();
        }

        exampleButton.setAnimation(null);
    }

    /**
     * The name depends on the mode, so it is correct only after the loader thread has set
     * isMultiGame.
     */
    @Override
    protected String getActivityName()
    {
        return isMultiGame ? "Game Multi" : "Game";
    }

    /**
     * Re-inflates activity_game on a configuration change and rebuilds every layer from the state
     * flags and the current item. This is skipped once the end animation has started, because that
     * sequence removed the game layout and now controls the screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // After the end animation starts, a rebuilt layout would bring back the game screen the
        // animation removed.
        if (isEndAnimation == false)
        {
            setContentView(R.layout.activity_game);

            // loadUI re-inflates the countdown overlay and registers the listeners again on the
            // new views.
            loadUI();

            updateLoading();
            updateAstuce();
            updateStartCounter();
            updateStateGlobalRelativeLayout();

            updateThemeLetter();
            updateStateJoker();

            // The keyboard is brought back only when the game layout is visible, not during the
            // countdown.
            if (stateGlobalRelativeLayout)
            {
                showKeyboard();
            }
        }
    }

}
