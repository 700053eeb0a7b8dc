/*
 * Shows a translucent full-screen feedback popup after a player's answer, styled by the TYPE_POPUP
 * passed at construction. The constructor stores the type and Response, then loadUI inflates the
 * layout, applies the host's bold typeface and fills in the answer text. It then switches on the
 * type to reveal views and post a sound after 200 ms, and for the two correct types it also posts
 * an auto-close after 1200 ms. onClick then handles the OK, claim and word taps, and what OK does
 * depends on the stored type. The context must be a ParentActivity, because loadUI casts it to
 * read the typeface.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.animation.AnimationFactory;
import com.lorrolio.seconds.app.customview.ScrollingTextView;
import com.lorrolio.seconds.app.helpers.DiacriticHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Response;

public class ResponseRelaxDialog extends Dialog implements View.OnClickListener
{
    /**
     * Chooses which views loadUI reveals and how onClick treats the OK button; only WRONG and
     * RESPONSE_CORRECTED_POPUP make OK and the claim button visible here.
     */
    public enum TYPE_POPUP
    {
        RESPONSE_CORRECTED_POPUP,
        CORRECT_BONUS,
        CORRECT_NORMAL,
        WRONG
    }

    /**
     * Used for resources, strings and the typeface cast, and handed on to ClameDialog1 when the
     * claim button is pressed.
     */
    private Context context = null;

    private Button okButton = null;
    private ScrollingTextView wordTextView = null;
    private ScrollingTextView exampleWordTextView = null;
    private TextView correctedByTextView = null;
    private TextView correctedResponseTextView = null;
    private ViewFlipper viewFlipper = null;

    private ImageButton clameImageButton = null;

    /**
     * Read again by onClick after loadUI has used it to build the layout, so the OK button's
     * effect matches the popup that was shown.
     */
    private TYPE_POPUP type = null;
    private Response response = null;

    /**
     * loadUI runs inside the constructor, so _response must be non-null and the window's soft
     * input mode is set before the content view exists.
     */
    public ResponseRelaxDialog(Context _context, final TYPE_POPUP _type, final TYPE_POPUP _typeAfterCorrected, Response _response)
    {
        super(_context, android.R.style.Theme_Translucent_NoTitleBar);

        context = _context;

        type = _type;
        response = _response;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        loadUI();
    }

    private void loadUI()
    {
        setContentView(R.layout.dialog_response_relax);

        okButton = (Button) findViewById(R.id.okButton);
        wordTextView = (ScrollingTextView) findViewById(R.id.wordTextView);
        exampleWordTextView = (ScrollingTextView) findViewById(R.id.exampleWordTextView);
        correctedByTextView = (TextView) findViewById(R.id.correctedByTextView);
        correctedResponseTextView = (TextView) findViewById(R.id.correctedResponseTextView);

        clameImageButton = (ImageButton) findViewById(R.id.clameButton);

        TextView scoreItemTextView = (TextView) findViewById(R.id.scoreItemTextView);
        TextView bonusItemTextView = (TextView) findViewById(R.id.bonusItemTextView);
        ImageView scoreImageView = (ImageView) findViewById(R.id.scoreImageView);
        LinearLayout scoreLinearLayout = (LinearLayout) findViewById(R.id.scoreLinearLayout);

        okButton.setTypeface(((ParentActivity) context).bryantBold);
        wordTextView.setTypeface(((ParentActivity) context).bryantBold);
        exampleWordTextView.setTypeface(((ParentActivity) context).bryantBold);
        correctedByTextView.setTypeface(((ParentActivity) context).bryantBold);
        correctedResponseTextView.setTypeface(((ParentActivity) context).bryantBold);
        scoreItemTextView.setTypeface(((ParentActivity) context).bryantBold);
        bonusItemTextView.setTypeface(((ParentActivity) context).bryantBold);

        okButton.setOnClickListener(this);

        clameImageButton.setOnClickListener(this);

        okButton.setText(context.getString(android.R.string.ok).toUpperCase());

        wordTextView.setText(DiacriticHelper.firstLetterUpperCase(response.getUserResponse()));

        // The example line is filled only when the response carries one; otherwise the layout's
        // own text stays.
        if (response.getExample() != null)
        {
            exampleWordTextView.setText(response.getExample());
        }

        // A no-argument Handler binds to the current thread's Looper, so the dialog must be built
        // on a thread that has one, normally the UI thread, and every posted task runs there.
        Handler handler = new Handler();

        Runnable runnable = null;

        // Milliseconds before the two correct popups close themselves; the sound tasks use 200 ms
        // so they play while the popup is still on screen.
        int durationShowPopup = 1200;

        // Auto-close task that cancels the dialog and then calls nextCouple. Only CORRECT_BONUS
        // and CORRECT_NORMAL post it before the variable is reused for a sound task; the other two
        // types wait for a button press.
        runnable = new Runnable()
        {
            @Override
            public void run()
            {
                ResponseRelaxDialog.this.cancel();
                ResponseRelaxDialog.this.nextCouple();
            }
        };

        switch (type)
        {
            case RESPONSE_CORRECTED_POPUP:
            {
                wordTextView.setTextColor(context.getResources().getColor(R.color.yellow_joker));

                correctedByTextView.setVisibility(View.VISIBLE);
                correctedResponseTextView.setVisibility(View.VISIBLE);
                clameImageButton.setVisibility(View.VISIBLE);

                okButton.setVisibility(View.VISIBLE);

                correctedResponseTextView.setText(response.getUserResponseCorrected());

                // Replaces the auto-close task before anything is posted, so this popup stays
                // until OK or the claim button is pressed.
                runnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SoundManager.playSound(SoundManager.POP_UP);
                    }
                };

                handler.postDelayed(runnable, 200);

                break;
            }

            case CORRECT_BONUS:
            {
                // The score image and its container are null-checked because findViewById returns
                // null when the layout lacks that id, while the score text views are used
                // directly.
                if (scoreImageView != null)
                {
                    scoreImageView.setVisibility(View.VISIBLE);
                }

                if (scoreLinearLayout != null)
                {
                    scoreLinearLayout.setVisibility(View.VISIBLE);
                }

                scoreItemTextView.setVisibility(View.VISIBLE);

                bonusItemTextView.setVisibility(View.VISIBLE);

                if (scoreImageView != null)
                {
                    scoreImageView.setImageResource(R.drawable.compteur_reponse_rare_vide);
                }

                if (scoreLinearLayout != null)
                {
                    scoreLinearLayout.setBackgroundResource(R.drawable.display_score_result_blue);
                }

                // A bonus answer shows +2 on a blue background; the normal branch shows +1 on
                // green.
                scoreItemTextView.setText("+2");

                // Posted before runnable is reassigned, so this schedules the auto-close at 1200
                // ms; the sound below is a separate task at 200 ms.
                handler.postDelayed(runnable, durationShowPopup);

                runnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SoundManager.playSound(SoundManager.VRAI_2_POINTS);
                    }
                };

                handler.postDelayed(runnable, 200);

                break;
            }

            case CORRECT_NORMAL:
            {
                if (scoreImageView != null)
                {
                    scoreImageView.setVisibility(View.VISIBLE);
                }

                if (scoreLinearLayout != null)
                {
                    scoreLinearLayout.setVisibility(View.VISIBLE);
                }

                scoreItemTextView.setVisibility(View.VISIBLE);

                if (scoreImageView != null)
                {
                    scoreImageView.setImageResource(R.drawable.compteur_plus1_vide);
                }

                if (scoreLinearLayout != null)
                {
                    scoreLinearLayout.setBackgroundResource(R.drawable.display_score_result_green);
                }

                scoreItemTextView.setText("+1");

                handler.postDelayed(runnable, durationShowPopup);

                runnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SoundManager.playSound(SoundManager.VRAI_1_POINT);
                    }
                };

                handler.postDelayed(runnable, 200);

                break;
            }

            case WRONG:
            {
                // Only this branch looks up the flipper and registers the word views as click
                // targets, so the flip animation in onClick is reachable only for WRONG.
                viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

                wordTextView.setOnClickListener(this);
                exampleWordTextView.setOnClickListener(this);

                clameImageButton.setVisibility(View.VISIBLE);

                okButton.setVisibility(View.VISIBLE);

                wordTextView.setTextColor(context.getResources().getColor(R.color.red));
                wordTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                runnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SoundManager.playSound(SoundManager.FAUX);
                    }
                };

                handler.postDelayed(runnable, 200);

                break;
            }
        }
    }

    /**
     * Dispatches by view identity. On OK, WRONG cancels and moves on to the next couple,
     * RESPONSE_CORRECTED_POPUP only cancels, and the two correct types do nothing. The claim
     * button opens ClameDialog1 with the response's category, answer, example and letter, then
     * moves on.
     */
    @Override
    public void onClick(View v)
    {
        if (v == okButton)
        {
            if (type == TYPE_POPUP.WRONG)
            {
                cancel();

                nextCouple();
            }
            else if (type == TYPE_POPUP.RESPONSE_CORRECTED_POPUP)
            {
                cancel();
            }
        }
        else if (v == clameImageButton)
        {
            // This dialog is cancelled first so that the claim dialog, which slides in from the
            // bottom with the keyboard hidden, is the one left on screen.
            cancel();

            ClameDialog1 clameDialog = new ClameDialog1(context, response.getCategoryName(), response.getCategoryDescription(), response.getUserResponse(), response.getExample(), response.getLetter());

            clameDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_WindowFromBottom;

            clameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            clameDialog.show();

            nextCouple();
        }
        else if (v == wordTextView || v == exampleWordTextView)
        {
            // viewFlipper is non-null here because these listeners are set only in the WRONG
            // branch that also fetches it.
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT);

            SoundManager.playSweep();
        }
    }

    private void nextCouple()
    {

    }
}
