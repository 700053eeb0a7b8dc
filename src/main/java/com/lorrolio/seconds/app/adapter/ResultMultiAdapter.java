/*
 * Fills each list row with one round's result: the letter and category, with the local player's
 * answer beside the opponent's, each with its own score badge and a two-sided card. getView
 * inflates a row or reuses a recycled one. It applies fonts from the hosting ParentActivity, then
 * runs updateLetter, updateResponse, updateScore and listenerViewFlipper for each side. The
 * consummed flag on every ResponseMulti is shared state: sounds and the entrance animation play
 * only while it is false, and getView sets it true at the end, so a later rebind of the same item
 * is silent. setUserLocal and setUserOpponent must be called before the first getView, because the
 * avatars are read from those fields.
 */
package com.lorrolio.seconds.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.animation.AnimationFactory;
import com.lorrolio.seconds.app.dialogs.ClameDialog1;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Response;
import com.lorrolio.seconds.app.model.ResponseMulti;
import com.lorrolio.seconds.app.model.User;

import java.util.List;

public class ResultMultiAdapter extends ArrayAdapter<ResponseMulti> {

    /**
     * Must be an Activity that is also a ParentActivity, because getView casts it to both: to get
     * the inflater and to read the typeface fields.
     */
    private Context context = null;
    /**
     * Same list handed to the superclass, so a position passed to getView indexes straight into
     * it.
     */
    private List<ResponseMulti> data = null;
    private int layoutResourceId = 0;
    /**
     * Null until the setters run; getView dereferences both users with no check, so binding a row
     * before they are set throws a NullPointerException.
     */
    private User userLocal;
    private User userOpponent;

    public ResultMultiAdapter(Context context, int layoutResourceId, List<ResponseMulti> objects) {
        super(context, layoutResourceId, objects);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // A recycled row still carries the previous item's state (listeners, visibility, paint
        // flags, the flipper's current child), which is why every helper below sets these values
        // again instead of relying on layout defaults.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }

        TextView letterTextView = (TextView) row.findViewById(R.id.letterTextView);
        TextView categoryTextView = (TextView) row.findViewById(R.id.categoryTextView);
        RelativeLayout resultLocalRelativeLayout = (RelativeLayout) row.findViewById(R.id.resultLocalRelativeLayout);
        ImageView avatarLocalImageView = (ImageView) row.findViewById(R.id.avatarLocalImageView);
        TextView wordLocalTextView = (TextView) row.findViewById(R.id.wordLocalTextView);
        TextView exampleWordLocalTextView = (TextView) row.findViewById(R.id.exampleWordLocalTextView);
        ImageButton clameButton = (ImageButton) row.findViewById(R.id.clameButton);
        LinearLayout scoreLocalLinearLayout = (LinearLayout) row.findViewById(R.id.scoreLocalLinearLayout);
        TextView scoreLocalTextView = (TextView) row.findViewById(R.id.scoreLocalTextView);
        TextView bonusLocalTextView = (TextView) row.findViewById(R.id.bonusLocalTextView);
        RelativeLayout resultOpponentRelativeLayout = (RelativeLayout) row.findViewById(R.id.resultOpponentRelativeLayout);
        ImageView avatarOpponentImageView = (ImageView) row.findViewById(R.id.avatarOpponentImageView);
        TextView wordOpponentTextView = (TextView) row.findViewById(R.id.wordOpponentTextView);
        TextView exampleWordOpponentTextView = (TextView) row.findViewById(R.id.exampleWordOpponentTextView);
        LinearLayout scoreOpponentLinearLayout = (LinearLayout) row.findViewById(R.id.scoreOpponentLinearLayout);
        TextView scoreOpponentTextView = (TextView) row.findViewById(R.id.scoreOpponentTextView);
        TextView bonusOpponentTextView = (TextView) row.findViewById(R.id.bonusOpponentTextView);
        ViewFlipper viewFlipperLocal = (ViewFlipper) row.findViewById(R.id.viewFlipperLocal);
        ViewFlipper viewFlipperOpponent = (ViewFlipper) row.findViewById(R.id.viewFlipperOpponent);

        // Fonts are reapplied on every bind, not only when the row is inflated, which costs a cast
        // each time but also covers reused rows.
        letterTextView.setTypeface(((ParentActivity) context).bryantMedium);
        categoryTextView.setTypeface(((ParentActivity) context).bryantBold);
        wordLocalTextView.setTypeface(((ParentActivity) context).bryantBold);
        exampleWordLocalTextView.setTypeface(((ParentActivity) context).bryantBold);
        scoreLocalTextView.setTypeface(((ParentActivity) context).bryantBold);
        bonusLocalTextView.setTypeface(((ParentActivity) context).bryantBold);
        wordOpponentTextView.setTypeface(((ParentActivity) context).bryantBold);
        exampleWordOpponentTextView.setTypeface(((ParentActivity) context).bryantBold);
        scoreOpponentTextView.setTypeface(((ParentActivity) context).bryantBold);
        bonusOpponentTextView.setTypeface(((ParentActivity) context).bryantBold);

        updateLetter(data.get(position), letterTextView);
        categoryTextView.setText(data.get(position).getNameCategory());
        avatarLocalImageView.setImageResource(userLocal.getAvatarDrawableRessourceId(context));
        avatarOpponentImageView.setImageResource(userOpponent.getAvatarDrawableRessourceId(context));
        // Only the local side passes isLocal true, so a missing answer plays the pass sound once
        // for the player rather than twice.
        updateResponse(data.get(position).getResponseLocal(), resultLocalRelativeLayout, wordLocalTextView, exampleWordLocalTextView, true, data.get(position));
        updateResponse(data.get(position).getResponseOpponent(), resultOpponentRelativeLayout, wordOpponentTextView, exampleWordOpponentTextView, false, data.get(position));
        // The claim button is passed only for the local side; with null for the opponent,
        // updateScore skips both the button and every sound, so only the player's own result makes
        // noise.
        updateScore(data.get(position).getResponseLocal(), scoreLocalLinearLayout, scoreLocalTextView, bonusLocalTextView, clameButton, data.get(position));
        updateScore(data.get(position).getResponseOpponent(), scoreOpponentLinearLayout, scoreOpponentTextView, bonusOpponentTextView, null, data.get(position));
        listenerViewFlipper(data.get(position).getResponseLocal(), wordLocalTextView, exampleWordLocalTextView, viewFlipperLocal);
        listenerViewFlipper(data.get(position).getResponseOpponent(), wordOpponentTextView, exampleWordOpponentTextView, viewFlipperOpponent);

        // This must run after the helpers, because they read isConsummed to decide on sounds;
        // setting the flag first would silence the first display.
        if (!data.get(position).isConsummed()) {
            data.get(position).setConsummed(true);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_result_multi);
            row.startAnimation(animation);
        }

        return row;
    }

    /**
     * Fills the text and colour of one side's card, or hides that side when there is no answer. A
     * passed answer shows the pass text over the formatted example; a wrong one, with score 0, is
     * red and struck through; a corrected one turns yellow and shows the correction on the back
     * face.
     */
    private void updateResponse(final Response response, RelativeLayout layoutResponse, TextView wordTextView, TextView exampleTextView, boolean isLocal, ResponseMulti responseMulti) {
        if (response != null) {
            if (response.isPassed()) {
                wordTextView.setText(context.getString(R.string.passe_response));
                exampleTextView.setText(context.getString(R.string.ex, response.getExample()));
                wordTextView.setTextColor(context.getResources().getColor(R.color.grey_dark));
                // setPaintFlags replaces every flag instead of OR-ing one in, so this also clears
                // a strike-through left by a recycled row.
                wordTextView.setPaintFlags(Paint.LINEAR_TEXT_FLAG);
            } else {
                wordTextView.setText(response.getUserResponse());
                exampleTextView.setText(response.getExample());
                if (response.getScore() == 0) {
                    wordTextView.setTextColor(context.getResources().getColor(R.color.red));
                    wordTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    if (response.getUserResponseCorrected() != null) {
                        wordTextView.setTextColor(context.getResources().getColor(R.color.yellow_joker));
                        // Overrides the example text set just above, so the back of the flipper
                        // shows the corrected word in place of the example.
                        exampleTextView.setText(response.getUserResponseCorrected());
                    } else {
                        wordTextView.setTextColor(context.getResources().getColor(R.color.grey_dark));
                    }
                    wordTextView.setPaintFlags(Paint.LINEAR_TEXT_FLAG);
                }
            }
            layoutResponse.setVisibility(View.VISIBLE);
        } else {
            // A missing answer hides the whole side. The pass sound plays here only on the first
            // bind of the local side.
            layoutResponse.setVisibility(View.GONE);
            if (isLocal && !responseMulti.isConsummed()) {
                SoundManager.playSound(SoundManager.PASSE);
            }
        }
    }

    /**
     * Picks the score badge background from the score, checking score 1, then score 2, then
     * passed, then falling through to the error case. The bonus label is visible only for score 2.
     * The score text is "0" for zero and otherwise "+" plus the value: a score of 2 reads "+2".
     */
    private void updateScore(final Response response, LinearLayout layoutScore, TextView scoreTextView, TextView bonusTextView, ImageButton clameButton, ResponseMulti responseMulti) {
        if (response != null) {
            if (response.getScore() == 1) {
                layoutScore.setBackgroundResource(R.drawable.compteur_plus1_vide);
                // The null check marks the opponent side, which has no claim button and plays no
                // sound.
                if (clameButton != null) {
                    clameButton.setVisibility(View.GONE);
                    if (!responseMulti.isConsummed()) {
                        SoundManager.playSound(SoundManager.VRAI_1_POINT);
                    }
                }
                bonusTextView.setVisibility(View.GONE);
            } else if (response.getScore() == 2) {
                layoutScore.setBackgroundResource(R.drawable.compteur_reponse_rare_vide);
                if (clameButton != null) {
                    clameButton.setVisibility(View.GONE);
                    if (!responseMulti.isConsummed()) {
                        SoundManager.playSound(SoundManager.VRAI_2_POINTS);
                    }
                }
                bonusTextView.setVisibility(View.VISIBLE);
            } else if (response.isPassed()) {
                layoutScore.setBackgroundResource(R.drawable.compteur_passe_vide);
                if (clameButton != null) {
                    clameButton.setVisibility(View.GONE);
                    if (!responseMulti.isConsummed()) {
                        SoundManager.playSound(SoundManager.PASSE);
                    }
                }
                bonusTextView.setVisibility(View.GONE);
            } else {
                layoutScore.setBackgroundResource(R.drawable.compteur_erreur_vide);
                if (clameButton != null) {
                    // The claim button is shown only in the error branch; every other branch hides
                    // it, which resets a recycled row.
                    clameButton.setVisibility(View.VISIBLE);
                    if (!responseMulti.isConsummed()) {
                        SoundManager.playSound(SoundManager.FAUX);
                    }
                    // The listener captures this row's response, so the dialog opens with this
                    // answer's category name and description, the typed word, the example and the
                    // letter.
                    clameButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClameDialog1 clameDialog = new ClameDialog1(context, response.getCategoryName(), response.getCategoryDescription(), response.getUserResponse(), response.getExample(), response.getLetter());
                            // The animation and soft-input settings are applied to the window
                            // before show, so they take effect when the dialog first appears.
                            clameDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_WindowFromBottom;
                            clameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            clameDialog.show();
                        }
                    });
                }
                bonusTextView.setVisibility(View.GONE);
            }
            if (response.getScore() == 0) {
                scoreTextView.setText("0");
            } else {
                scoreTextView.setText("+" + response.getScore());
            }
        }
    }

    /**
     * A combo on either side replaces the letter with the combo badge and blanks the text;
     * otherwise the letter is wrapped in HTML non-breaking spaces, which pad it inside the round
     * background.
     */
    private void updateLetter(ResponseMulti responseMulti, TextView letterTextView) {
        if ((responseMulti.getResponseLocal() != null && responseMulti.getResponseLocal().isCombo()) || (responseMulti.getResponseOpponent() != null && responseMulti.getResponseOpponent().isCombo())) {
            letterTextView.setText("");
            letterTextView.setBackgroundResource(R.drawable.score_combo);
        } else {
            letterTextView.setText(Html.fromHtml("&nbsp;" + responseMulti.getLetter() + "&nbsp;"));
            letterTextView.setBackgroundResource(R.drawable.score_pastille_vide);
        }
    }

    /**
     * Brings the flipper in line with the response's returnStateView, where true means the example
     * side is showing, then decides whether taps may flip the card. Animations are nulled before
     * showNext so the sync on rebind is instant rather than animated.
     */
    private void listenerViewFlipper(final Response response, TextView wordTextView, TextView exampleWordTextView, final ViewFlipper viewFlipper) {
        if (response != null) {
            // Each branch calls showNext only when the wrong child is current, so the two-child
            // flipper lands on the side the response records, whatever state the recycled row had.
            if (response.isReturnStateView()) {
                if (viewFlipper.getCurrentView() == wordTextView) {
                    viewFlipper.setInAnimation(null);
                    viewFlipper.setOutAnimation(null);
                    viewFlipper.showNext();
                }
            } else {
                if (viewFlipper.getCurrentView() == exampleWordTextView) {
                    viewFlipper.setInAnimation(null);
                    viewFlipper.setOutAnimation(null);
                    viewFlipper.showNext();
                }
            }

            // Only wrong answers (score 0, not passed) and corrected answers can be flipped: a
            // wrong one reveals the example, a corrected one the correction.
            if ((response.getScore() == 0 && !response.isPassed()) || response.getUserResponseCorrected() != null) {

                wordTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored state is toggled before the flip animation starts, so a later
                        // rebind restores the side the user last chose.
                        response.setReturnStateView(!response.isReturnStateView());
                        AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT);
                        SoundManager.playSweep();
                    }
                });

                exampleWordTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        response.setReturnStateView(!response.isReturnStateView());
                        AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT);
                        SoundManager.playSweep();
                    }
                });
            } else if (response.isPassed()) {
                // A passed answer is forced onto the example side. If the word side is current,
                // the state is toggled to match before the card is turned over.
                if (viewFlipper.getCurrentView() == exampleWordTextView) {
                    viewFlipper.setInAnimation(null);
                    viewFlipper.setOutAnimation(null);
                } else {
                    response.setReturnStateView(!response.isReturnStateView());
                    viewFlipper.setInAnimation(null);
                    viewFlipper.setOutAnimation(null);
                    viewFlipper.showNext();
                }
                // Listeners are cleared explicitly because a recycled row may still hold flip
                // listeners from an earlier flippable item.
                wordTextView.setOnClickListener(null);
                exampleWordTextView.setOnClickListener(null);
            } else {
                // Correct, uncorrected answers keep the word side with no flipping, and any stale
                // listeners are cleared.
                wordTextView.setOnClickListener(null);
                exampleWordTextView.setOnClickListener(null);
            }

        }
    }

    public User getUserLocal() {
        return userLocal;
    }

    /**
     * getView reads this user's avatar on every bind, so after changing it the list must be
     * refreshed for rows already shown to update.
     */
    public void setUserLocal(User userLocal) {
        this.userLocal = userLocal;
    }

    public User getUserOpponent() {
        return userOpponent;
    }

    /**
     * Supplies the avatar for the opponent column and, like the local user, has to be set before
     * the first row is bound.
     */
    public void setUserOpponent(User userOpponent) {
        this.userOpponent = userOpponent;
    }
}
