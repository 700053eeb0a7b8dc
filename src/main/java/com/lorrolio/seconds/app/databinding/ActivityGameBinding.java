/*
 * Declares the view-holder type for the activity_game layout. It exposes the game screen's views
 * as final public fields, holds the current GameVM, and offers static inflate and bind factories.
 * The factories that take no component argument fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads pass the layout id to ViewDataBinding's
 * lookup and cast the result to this type. setViewModel is abstract, so storing the model and
 * scheduling a rebind are left to the concrete subclass.
 */
package com.lorrolio.seconds.app.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityGameBinding extends ViewDataBinding {
    @Nullable
        @Bindable
        protected com.lorrolio.seconds.app.ingame.GameVM mViewModel;
    /**
     * Each view field below is assigned once in the constructor from an argument. The subclass
     * supplies each argument by casting a slot of its bindings array.
     */
    @NonNull
    public final android.widget.TextView answer1;
    @NonNull
    public final android.widget.TextView answer2;
    @NonNull
    public final android.widget.TextView answer3;
    @NonNull
    public final android.widget.TextView answer4;
    @NonNull
    public final com.lorrolio.seconds.app.shared.views.LiveCoinsView coinsBt;
    @NonNull
    public final android.widget.TextView combo;
    @NonNull
    public final android.support.constraint.ConstraintLayout containerFourAnswersJoker;
    @NonNull
    public final android.support.constraint.ConstraintLayout containerJokers;
    @NonNull
    public final android.support.constraint.ConstraintLayout containerScoreComboCoins;
    @NonNull
    public final android.support.constraint.ConstraintLayout containerThemeLetter;
    @NonNull
    public final android.support.constraint.ConstraintLayout containerThemeLetterNext;
    @NonNull
    public final android.support.constraint.ConstraintLayout containerTimer;
    @NonNull
    public final android.widget.TextView desc;
    @NonNull
    public final android.widget.LinearLayout jokerFourAnswers;
    @NonNull
    public final android.widget.LinearLayout jokerRightAnswer;
    @NonNull
    public final android.widget.LinearLayout jokerTime;
    @NonNull
    public final android.widget.TextView letter;
    @NonNull
    public final android.widget.TextView score;
    @NonNull
    public final android.widget.TextView scoreTitle;
    @NonNull
    public final android.widget.ImageView skip;
    @NonNull
    public final android.widget.TextView skipAnim;
    @NonNull
    public final android.view.View space1;
    @NonNull
    public final android.view.View space2;
    @NonNull
    public final android.widget.ImageView timerIcon;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.lorrolio.seconds.app.shared.views.KeyBoardHolderEditText userInput;
    @NonNull
    public final android.widget.Button validate;
    /**
     * _localFieldCount goes to ViewDataBinding to size the table of observed objects. The subclass
     * passes 1, for its view model. The views arrive already cast, in declaration order, and are
     * stored exactly as given, without checks.
     */
    protected ActivityGameBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView answer1
        , android.widget.TextView answer2
        , android.widget.TextView answer3
        , android.widget.TextView answer4
        , com.lorrolio.seconds.app.shared.views.LiveCoinsView coinsBt
        , android.widget.TextView combo
        , android.support.constraint.ConstraintLayout containerFourAnswersJoker
        , android.support.constraint.ConstraintLayout containerJokers
        , android.support.constraint.ConstraintLayout containerScoreComboCoins
        , android.support.constraint.ConstraintLayout containerThemeLetter
        , android.support.constraint.ConstraintLayout containerThemeLetterNext
        , android.support.constraint.ConstraintLayout containerTimer
        , android.widget.TextView desc
        , android.widget.LinearLayout jokerFourAnswers
        , android.widget.LinearLayout jokerRightAnswer
        , android.widget.LinearLayout jokerTime
        , android.widget.TextView letter
        , android.widget.TextView score
        , android.widget.TextView scoreTitle
        , android.widget.ImageView skip
        , android.widget.TextView skipAnim
        , android.view.View space1
        , android.view.View space2
        , android.widget.ImageView timerIcon
        , android.widget.TextView title
        , com.lorrolio.seconds.app.shared.views.KeyBoardHolderEditText userInput
        , android.widget.Button validate
        ) {
        // The super call must come first in Java, so the fields are assigned only after
        // ViewDataBinding has set itself up with the root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.coinsBt = coinsBt;
        this.combo = combo;
        this.containerFourAnswersJoker = containerFourAnswersJoker;
        this.containerJokers = containerJokers;
        this.containerScoreComboCoins = containerScoreComboCoins;
        this.containerThemeLetter = containerThemeLetter;
        this.containerThemeLetterNext = containerThemeLetterNext;
        this.containerTimer = containerTimer;
        this.desc = desc;
        this.jokerFourAnswers = jokerFourAnswers;
        this.jokerRightAnswer = jokerRightAnswer;
        this.jokerTime = jokerTime;
        this.letter = letter;
        this.score = score;
        this.scoreTitle = scoreTitle;
        this.skip = skip;
        this.skipAnim = skipAnim;
        this.space1 = space1;
        this.space2 = space2;
        this.timerIcon = timerIcon;
        this.title = title;
        this.userInput = userInput;
        this.validate = validate;
    }
    /**
     * The subclass stores the model, registers it for change notifications and requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.lorrolio.seconds.app.ingame.GameVM ViewModel);
    /**
     * Returns null until a model is set, and again after setViewModel(null).
     */
    @Nullable
    public com.lorrolio.seconds.app.ingame.GameVM getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates activity_game with the default component. As with LayoutInflater, root supplies the
     * layout parameters and becomes the parent when attachToRoot is true.
     */
    @NonNull
    public static ActivityGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that takes an explicit component, typed as Object. inflateInternal inflates
     * R.layout.activity_game and returns the binding built for it, cast to ActivityGameBinding.
     */
    @Deprecated
    @NonNull
    public static ActivityGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, com.lorrolio.seconds.app.R.layout.activity_game, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent. The overload it calls passes a null root and attachToRoot false.
     */
    @NonNull
    public static ActivityGameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The literal null and false mean the view is created detached and gets no layout
        // parameters from a parent.
        return android.databinding.ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, com.lorrolio.seconds.app.R.layout.activity_game, null, false, bindingComponent);
    }
    /**
     * Wraps a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static ActivityGameBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGameBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes that view is the root of an activity_game layout.
        return (ActivityGameBinding)bind(bindingComponent, view, com.lorrolio.seconds.app.R.layout.activity_game);
    }
}
