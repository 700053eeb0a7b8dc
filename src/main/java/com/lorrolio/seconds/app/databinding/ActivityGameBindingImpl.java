/*
 * Binds the in-game screen to a GameVM. It takes the layout's views from a 30-slot array, writes
 * view-model values into texts, visibilities, enabled states and the timer bar, and routes five
 * clicks back to the model. Each change source has its own dirty bit, so a narrow notification
 * such as a timer update refreshes only the views that depend on it, while replacing the model
 * refreshes everything. setViewModel and onFieldChange only set bits under the lock and request a
 * rebind. executeBindings then takes the bits, calls the matching getters and writes the views,
 * and click handlers read mViewModel at click time.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;

public class ActivityGameBindingImpl extends ActivityGameBinding  implements com.lorrolio.seconds.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id occupy slots 16 to 29, and slots 0 to 15 hold the views that
        // mapBindings locates through their layout tags. Together these account for the 30 slots
        // requested in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerScoreComboCoins, 16);
        sViewsWithIds.put(R.id.scoreTitle, 17);
        sViewsWithIds.put(R.id.coinsBt, 18);
        sViewsWithIds.put(R.id.containerTimer, 19);
        sViewsWithIds.put(R.id.containerThemeLetterNext, 20);
        sViewsWithIds.put(R.id.containerThemeLetter, 21);
        sViewsWithIds.put(R.id.containerJokers, 22);
        sViewsWithIds.put(R.id.containerFourAnswersJoker, 23);
        sViewsWithIds.put(R.id.answer1, 24);
        sViewsWithIds.put(R.id.space1, 25);
        sViewsWithIds.put(R.id.answer2, 26);
        sViewsWithIds.put(R.id.answer3, 27);
        sViewsWithIds.put(R.id.space2, 28);
        sViewsWithIds.put(R.id.answer4, 29);
    }

    /**
     * These views have bindings but no public field in ActivityGameBinding, so they are kept here
     * for executeBindings to write to.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootContainer;
    @NonNull
    private final TextView answerScoreView;
    @NonNull
    private final com.lorrolio.seconds.app.shared.views.TextProgressBar timerBar;
    /**
     * One listener per clickable view. Each is built once in the constructor and attached in
     * executeBindings only when bit 0x100 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener validateClickListener;
    @Nullable
    private final android.view.View.OnClickListener skipClickListener;
    @Nullable
    private final android.view.View.OnClickListener jokerRightAnswerClickListener;
    @Nullable
    private final android.view.View.OnClickListener jokerFourAnswersClickListener;
    @Nullable
    private final android.view.View.OnClickListener jokerTimeClickListener;

    public ActivityGameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityGameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means that only the view model is observed, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (com.lorrolio.seconds.app.shared.views.LiveCoinsView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[23]
            , (android.support.constraint.ConstraintLayout) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[16]
            , (android.support.constraint.ConstraintLayout) bindings[21]
            , (android.support.constraint.ConstraintLayout) bindings[20]
            , (android.support.constraint.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[28]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.lorrolio.seconds.app.shared.views.KeyBoardHolderEditText) bindings[13]
            , (android.widget.Button) bindings[15]
            );
        // Clears the mapping tags on the tagged views that this binding writes to. The id-mapped
        // containers, answers and spacers are not touched here.
        this.combo.setTag(null);
        this.desc.setTag(null);
        this.jokerFourAnswers.setTag(null);
        this.jokerRightAnswer.setTag(null);
        this.jokerTime.setTag(null);
        this.letter.setTag(null);
        this.rootContainer = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.answerScoreView = (android.widget.TextView) bindings[14];
        this.answerScoreView.setTag(null);
        this.timerBar = (com.lorrolio.seconds.app.shared.views.TextProgressBar) bindings[4];
        this.timerBar.setTag(null);
        this.score.setTag(null);
        this.skip.setTag(null);
        this.skipAnim.setTag(null);
        this.timerIcon.setTag(null);
        this.title.setTag(null);
        this.userInput.setTag(null);
        this.validate.setTag(null);
        setRootTag(root);
        // The numbers 1 to 5 are the source ids that _internalCallbackOnClick switches on. 1 is
        // skip, 2 is the right-answer joker, 3 is the four-answers joker, 4 is the time joker and
        // 5 is validate.
        this.validateClickListener = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 5);
        this.skipClickListener = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 1);
        this.jokerRightAnswerClickListener = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 2);
        this.jokerFourAnswersClickListener = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 3);
        this.jokerTimeClickListener = new com.lorrolio.seconds.app.generated.callback.OnClickListener(this, 4);
        // Must come after the listeners are created, because the first pass runs with bit 0x100
        // and attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every mask in executeBindings and is the only bit that
                // reattaches the click listeners. A full invalidation therefore rewrites every
                // view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 42 selects the view model, the same id setViewModel passes to
        // notifyPropertyChanged.
        if (42 == variableId) {
            setViewModel((com.lorrolio.seconds.app.ingame.GameVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorrolio.seconds.app.ingame.GameVM ViewModel) {
        // Observes the new model in slot 0, so that its notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every mask except the listener block's 0x100. A new model
            // therefore refreshes every value but leaves the listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lorrolio.seconds.app.ingame.GameVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lorrolio.seconds.app.ingame.GameVM ViewModel, int fieldId) {
        // Each recognized property id sets one bit, and executeBindings maps each bit to a view.
        // fieldId 0 (a whole-object change) sets 0x1, 15 sets 0x2, 17 sets 0x4, 21 sets 0x8, 1
        // sets 0x10, 2 sets 0x20, 3 sets 0x40 and 22 sets 0x80. Any other id returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so bits set during this pass trigger the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each read block has the same mask as its write block, so a value is written only in a
        // pass where it was read. When the model is null, the writes receive these defaults: null
        // text, false visibility or enabled state, and 0 color or progress.
        java.lang.String viewModelHint = null;
        java.lang.String viewModelAnswerScore = null;
        int viewModelAnswerScoreColor = 0;
        java.lang.String viewModelLetter = null;
        boolean viewModelFourAnswersJokerIsEnabled = false;
        float viewModelTimerBarProgress = 0.0f;
        java.lang.String viewModelRemainingTime = null;
        java.lang.String viewModelDesc = null;
        java.lang.String viewModelScore = null;
        boolean viewModelComboVisibility = false;
        java.lang.String viewModelUserInputText = null;
        java.lang.String viewModelSkipAnimText = null;
        boolean viewModelAnswerScoreVisible = false;
        java.lang.String viewModelTitle = null;
        boolean viewModelJokerTimeIsEnabled = false;
        android.graphics.drawable.Drawable viewModelTimerIcon = null;
        boolean viewModelDescVisible = false;
        int viewModelRemainingTimeColor = 0;
        com.lorrolio.seconds.app.ingame.GameVM viewModel = mViewModel;
        boolean viewModelAnswerCorrectJokerIsEnabled = false;

        // 0x1ff covers all nine bits. Each check below combines 0x1 and 0x100 with that property's
        // own bit.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // The texts, hint, score and visibility values have no bit of their own. They are
            // re-read only on a model change, a whole-object change or a full invalidation, so a
            // narrow notification such as fieldId 21 leaves them unchanged.
            if ((dirtyFlags & 0x101L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.hint();
                    // read viewModel.answerScore
                    viewModelAnswerScore = viewModel.answerScore();
                    // read viewModel.answerScoreColor
                    viewModelAnswerScoreColor = viewModel.answerScoreColor();
                    // read viewModel.letter
                    viewModelLetter = viewModel.letter();
                    // read viewModel.comboVisibility
                    viewModelComboVisibility = viewModel.comboVisibility();
                    // read viewModel.score
                    viewModelScore = viewModel.score();
                    // read viewModel.title
                    viewModelTitle = viewModel.title();
                    // read viewModel.desc
                    viewModelDesc = viewModel.desc();
                    // read viewModel.descVisibility
                    viewModelDescVisible = viewModel.descVisibility();
                    // read viewModel.answerScoreVisible
                    viewModelAnswerScoreVisible = viewModel.answerScoreVisible();
                    // read viewModel.userInputText
                    viewModelUserInputText = viewModel.userInputText(validate, containerJokers, containerFourAnswersJoker, userInput, validate);
                    // read viewModel.skipAnimText
                    viewModelSkipAnimText = viewModel.skipAnimText();
                }
            }
            // Example: a fieldId 21 notification sets 0x8. Since 0x8 & 0x109 is nonzero, only the
            // timer progress is read here and written below, and every other check fails.
            if ((dirtyFlags & 0x109L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeProgress
                    viewModelTimerBarProgress = viewModel.getTimeProgress();
                }
            }
            // fieldId 17 sets 0x4, which only this mask and its matching write block select, so
            // that notification updates the timer text alone.
            if ((dirtyFlags & 0x105L) != 0) {
                if (viewModel != null) {
                    // read viewModel.remainingTime
                    viewModelRemainingTime = viewModel.getRemainingTime();
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeIcon
                    viewModelTimerIcon = viewModel.getTimeIcon();
                }
            }
            // The three joker states use bits 0x40, 0x20 and 0x80, set by fieldIds 3, 2 and 22, so
            // each joker can be refreshed without touching the others.
            if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel != null) {
                    // read viewModel.jokerFourAnswersState
                    viewModelFourAnswersJokerIsEnabled = viewModel.getJokerFourAnswersState();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    // read viewModel.jokerRightAnswerState
                    viewModelAnswerCorrectJokerIsEnabled = viewModel.getJokerRightAnswerState();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.jokerTimeState
                    viewModelJokerTimeIsEnabled = viewModel.getJokerTimeState();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    // read viewModel.remainingTimeColor
                    viewModelRemainingTimeColor = viewModel.getRemainingTimeColor();
                }
            }
        }
        // With a null model, these writes set the texts and hint to null, pass false to the
        // visibility adapters and set the answer score color to 0.
        if ((dirtyFlags & 0x101L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.combo, viewModelComboVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.desc, viewModelDesc);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visible(this.desc, viewModelDescVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.letter, viewModelLetter);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.answerScoreView, viewModelAnswerScore);
            this.answerScoreView.setTextColor(viewModelAnswerScoreColor);
            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.visibleDemiSecond(this.answerScoreView, viewModelAnswerScoreVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.score, viewModelScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.skipAnim, viewModelSkipAnimText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            this.userInput.setHint(viewModelHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userInput, viewModelUserInputText);
        }
        // Listeners are set only on a full invalidation, which the constructor performs once. A
        // later setViewModel does not need to reattach them, because the handlers look up
        // mViewModel when clicked.
        if ((dirtyFlags & 0x100L) != 0) {

            this.jokerFourAnswers.setOnClickListener(jokerFourAnswersClickListener);
            this.jokerRightAnswer.setOnClickListener(jokerRightAnswerClickListener);
            this.jokerTime.setOnClickListener(jokerTimeClickListener);
            this.skip.setOnClickListener(skipClickListener);
            this.validate.setOnClickListener(validateClickListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.enabledChilds(this.jokerFourAnswers, viewModelFourAnswersJokerIsEnabled);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.enabledChilds(this.jokerRightAnswer, viewModelAnswerCorrectJokerIsEnabled);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.lorrolio.seconds.app.shared.adapters.BindingAdaptersKt.enabledChilds(this.jokerTime, viewModelJokerTimeIsEnabled);
        }
        // The timer bar takes its text, progress and color from three separate notifications
        // (fieldIds 17, 21 and 1), so one update can change any one of them alone.
        if ((dirtyFlags & 0x105L) != 0) {

            this.timerBar.setText(viewModelRemainingTime);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.timerBar.setProgress(viewModelTimerBarProgress);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.timerBar.setProgressBarColor(viewModelRemainingTimeColor);
        }
        // The icon uses bit 0x2, which is set by fieldId 15.
        if ((dirtyFlags & 0x103L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.timerIcon, viewModelTimerIcon);
        }
    }
    /**
     * Called with the source id of the listener that fired and the clicked view. Each case reads
     * mViewModel once into a local and skips the call when it is null, so clicks before a model is
     * set, or after it is cleared, do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Only cases 5 and 4 pass the clicked view itself. The other cases pass fixed views
            // held by this binding.
            case 5: {
                com.lorrolio.seconds.app.ingame.GameVM viewModel_1 = mViewModel;
                boolean viewModelJavaLangObjectNull_1 = false;
                // viewModel != null
                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {


                    viewModel_1.onValidateClick(callbackArg_0, containerJokers, containerFourAnswersJoker, userInput);
                }
                break;
            }
            case 1: {
                com.lorrolio.seconds.app.ingame.GameVM viewModel_2 = mViewModel;
                boolean viewModelJavaLangObjectNull_2 = false;
                // viewModel != null
                viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {


                    viewModel_2.skip(containerJokers, containerFourAnswersJoker, skipAnim);
                }
                break;
            }
            case 2: {
                com.lorrolio.seconds.app.ingame.GameVM viewModel_3 = mViewModel;
                boolean viewModelJavaLangObjectNull_3 = false;
                // viewModel != null
                viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
                if (viewModelJavaLangObjectNull_3) {


                    viewModel_3.onJokerRightAnswer(userInput, false);
                }
                break;
            }
            case 3: {
                com.lorrolio.seconds.app.ingame.GameVM viewModel_4 = mViewModel;
                boolean viewModelJavaLangObjectNull_4 = false;
                // viewModel != null
                viewModelJavaLangObjectNull_4 = (viewModel_4) != (null);
                if (viewModelJavaLangObjectNull_4) {


                    viewModel_4.onJokerFourChoices(containerJokers, containerFourAnswersJoker, userInput, false);
                }
                break;
            }
            case 4: {
                com.lorrolio.seconds.app.ingame.GameVM viewModel_5 = mViewModel;
                boolean viewModelJavaLangObjectNull_5 = false;
                // viewModel != null
                viewModelJavaLangObjectNull_5 = (viewModel_5) != (null);
                if (viewModelJavaLangObjectNull_5) {


                    viewModel_5.onJokerTime(callbackArg_0, false);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
