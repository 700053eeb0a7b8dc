/*
 * Backs one round of the game screen through data binding: it exposes the current word's text,
 * score and countdown state, and runs skipping, answer validation, jokers and end of game. The
 * countdown value lives in the companion object and is pushed in by tick(); skip and the time
 * joker lower or raise it, and the hosting GameActivity then restarts its timer from the new
 * value. Each joker is paid for through onJoker(). When a joker's tutorial is still pending, the
 * tutorial dialog is shown first, and while it is open the countdown is paused. endGame() closes
 * the series, updates achievements and opens the result screen.
 */
package com.lorrolio.seconds.app.ingame

import android.content.Context
import android.databinding.Bindable
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.Joker
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.sdk.data.db.user.uimodel.GameModel
import com.lorrolio.sdk.data.manager.AchievementsManager
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.result.GameFinishActivity
import com.lorrolio.seconds.app.shared.adapters.visibleSlideUp
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel
import com.lorrolio.seconds.app.shared.views.KeyBoardHolderEditText
import com.gardenor.util.context.ContextUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GameVM : BaseViewModel() {

    /**
     * Must be set through build(); any accessor used before that throws, because the lateinit
     * property is still unset.
     */
    private lateinit var gameModel: GameModel
    private var userCoins = 0
    /**
     * One-shot guard: after the first validation, later validate clicks and send actions are
     * ignored for the life of this instance.
     */
    private var validate = false
    /**
     * One-shot guard that lets skip() take effect only once per instance.
     */
    private var skipTouch = false
    /**
     * Analytics record, filled in step by step by the validate and joker handlers.
     */
    private var joker = Joker()
    /**
     * These three flags mean the joker's tutorial is still to be shown. Each is set from outside
     * through jokerTime/jokerChoice/jokerAnswer and cleared once the user picks "try" in the
     * tutorial.
     */
    private var displayJokerTime = false
    private var displayJokerFourChoices = false
    private var displayJokerRightAnswer = false
    /**
     * Cleared on the first use of the right-answer joker, which keeps getJokerRightAnswerState
     * false from then on.
     */
    private var enableJokerRightAnswer = true

    fun jokerAnswer(value: Boolean) {
        displayJokerRightAnswer = value
    }

    fun jokerChoice(value: Boolean) {
        displayJokerFourChoices = value
    }

    fun jokerTime(value: Boolean) {
        displayJokerTime = value
    }

    companion object {
        /**
         * Kept in the companion object, so the countdown and progress are shared by every GameVM
         * instance and are not reset when a new one is built.
         */
        internal var remainingTime = GameManager.GAME_DURATION_IN_S
        private var timeProgress = 0f

        fun build(gameModel: GameModel) = GameVM()
                .also { it.gameModel = gameModel }
    }

    /**
     * Receives the current coin balance and makes the three joker-state bindings re-evaluate their
     * affordability.
     */
    fun userCoinsChanged(userCoins: Int) {
        this.userCoins = userCoins
        updateJokerState()
    }

    fun title(): String = gameModel.title ?: ""
    fun desc(): String = gameModel.desc ?: ""
    /**
     * The description is shown only when it is non-empty; a null desc becomes "" and stays hidden.
     */
    fun descVisibility(): Boolean = TextUtils.isEmpty(desc()).not()
    fun comboVisibility(): Boolean = gameModel.combo
    fun letter(): String = gameModel.letter ?: ""
    fun hint(): String = "${letter()}..."

    @Bindable
    fun getRemainingTime(): String = Math.max(remainingTime, 0).toString()

    fun setRemainingTime(value: Long) {
        remainingTime = value
        notifyPropertyChanged(BR.remainingTime)
    }

    @Bindable
    fun getTimeProgress() = Math.max((GameManager.GAME_DURATION_IN_S / 10).toFloat() / GameManager.GAME_DURATION_IN_S, timeProgress)

    fun setTimeProgress(value: Float) {
        timeProgress = value
        notifyPropertyChanged(BR.timeProgress)
    }

    @Bindable
    fun getTimeIcon(): Drawable? = ContextCompat.getDrawable(getApplication<MainApplication>(),
            if (remainingTime <= 10) R.drawable.icon_timer_red else R.drawable.icon_timer_blue)

    @Bindable
    fun getRemainingTimeColor() = ContextCompat.getColor(getApplication<MainApplication>(),
            if (remainingTime <= 10) R.color.red else R.color.blue_title)

    /**
     * Called by the countdown on each tick. Seconds are truncated, so 9500 ms shows as 9. Progress
     * is the remaining fraction: 15000 of 60000 ms gives 0.25.
     */
    fun tick(duration: Long, millisUntilFinished: Long) {
        setRemainingTime(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
        val coef = millisUntilFinished.toFloat() / duration
        setTimeProgress(coef)
        notifyPropertyChanged(BR.timeIcon)
        notifyPropertyChanged(BR.remainingTimeColor)
    }

    /**
     * Installs the keyboard send action and a text watcher on the input, then returns "" so the
     * call can sit inside a binding expression. At least two characters are needed both to enable
     * the button and to validate from the keyboard.
     */
    fun userInputText(validateView: View, jokerContainer: View, jokerFourContainer: View, view: KeyBoardHolderEditText, validateButton: Button): String {
        view.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // A send action with fewer than two characters still returns true, so the action
                // counts as handled even though nothing is validated; other actions return false.
                if ((view.text?.length ?: 0) >= 2) {
                    onValidateClick(validateView, jokerContainer, jokerFourContainer, view)
                    true
                } else true
            } else false
        }
        view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateButton.isEnabled = (s?.length ?: 0) >= 2
            }
        })
        return ""
    }

    /**
     * A positive score gets a "+" prefix (2 gives "+2", 0 gives "0"). A negative score is hidden
     * by answerScoreVisible.
     */
    fun answerScore(): String = "${if (gameModel.answerScore > 0) "+" else ""}${gameModel.answerScore}"
    fun answerScoreVisible(): Boolean = gameModel.answerScore >= 0
    /**
     * Only scores 0, 1 and 2 have a colour; any other value is drawn transparent.
     */
    fun answerScoreColor(): Int = when (gameModel.answerScore) {
        0 -> ContextCompat.getColor(getApplication<MainApplication>(), R.color.grey_c0)
        1 -> ContextCompat.getColor(getApplication<MainApplication>(), R.color.blue_title)
        2 -> ContextCompat.getColor(getApplication<MainApplication>(), R.color.rare_green)
        else -> Color.TRANSPARENT
    }

    fun score(): String = "${gameModel.score}"

    /**
     * Ends the current series with no answer and returns the joker bar to its default container.
     * The time penalty is then applied and the activity's countdown restarts from it.
     */
    fun skip(jokerContainer: View? = null, jokerFourContainer: View? = null, skipAnim: View) {
        if (skipTouch.not()) {
            skipTouch = true
            jokerContainer?.visibility = View.VISIBLE
            jokerFourContainer?.visibility = View.GONE
            // The activity is taken from the joker container when there is one, otherwise from the
            // skip animation view.
            val activity = jokerContainer?.scanForActivity() ?: skipAnim.scanForActivity()
            activity?.let {
                GameManager.get().endSerie(it.applicationContext, null)
            }
            // A skip costs SKIP_DURATION_IN_S seconds, then the countdown restarts from the reduced time.
            setRemainingTime(remainingTime - GameManager.SKIP_DURATION_IN_S)
            (activity as GameActivity).restartCountDown(TimeUnit.SECONDS.toMillis(remainingTime))
            visibleSlideUp(skipAnim, true)
        }
    }

    fun skipAnimText(): String {
        return getApplication<MainApplication>().getString(R.string.game_skip, GameManager.SKIP_DURATION_IN_S)
    }

    /**
     * Runs once. It disables the button, restores the default joker bar, tags the analytics joker
     * with the theme title and letter, and ends the series with the typed text.
     */
    fun onValidateClick(view: View, jokerContainer: View, jokerFourContainer: View, userInput: KeyBoardHolderEditText) {
        if (validate.not()) {
            validate = true
            view.isEnabled = false
            jokerContainer.visibility = View.VISIBLE
            jokerFourContainer.visibility = View.GONE
            joker.themeTitle = title()
            joker.letter = letter()
            joker.tag()
            GameManager.get().endSerie(view.context, userInput.text.toString())
        }
    }

    /**
     * If the tutorial is pending it is shown first. Pressing "try" clears the flag and re-enters
     * with free = true, so the first use costs 0 coins. Otherwise the joker is charged and the
     * fetched answer is written into the input.
     */
    fun onJokerRightAnswer(userInput: KeyBoardHolderEditText, free: Boolean) {
        if (displayJokerRightAnswer) {
            showJokerTutorial(userInput.context, GameJoker.ANSWER) {
                // This callback runs on every dismissal. Pressing "try" calls it with true and
                // then again with false, so the "displayed" mark is recorded either way.
                UserManager.get().displayedJokerAnswer()
                if (it == true) {
                    displayJokerRightAnswer = false
                    onJokerRightAnswer(userInput, true)
                }
            }
        } else {
            // Cleared before the coin check, so this joker stays disabled even when the charge
            // does not go through.
            enableJokerRightAnswer = false
            onJoker(if (free) 0 else GameJoker.ANSWER.price) {
                joker.type = Localytics.JOKER.ANSWER
                joker.coinsRemaining = userCoins
                joker.coinsSpent = if (free) 0 else GameJoker.ANSWER.price
                GameManager.get().jokerRightAnswer(userInput.context) {
                    userInput.setText(it.value, TextView.BufferType.EDITABLE)
                }
            }
        }
    }

    /**
     * Same tutorial-then-charge flow as the other jokers. The joker adds 10 seconds and restarts
     * the countdown: 25 s remaining becomes 35 s, restarted as 35000 ms.
     */
    fun onJokerTime(view: View, free: Boolean) {
        if (displayJokerTime) {
            showJokerTutorial(view.context, GameJoker.TIME) {
                UserManager.get().displayedJokerTime()
                if (it == true) {
                    displayJokerTime = false
                    onJokerTime(view, true)
                }
            }
        } else {
            onJoker(if (free) 0 else GameJoker.TIME.price) {
                joker.type = Localytics.JOKER.ADD_TIME
                joker.coinsRemaining = userCoins
                joker.coinsSpent = if (free) 0 else GameJoker.TIME.price
                remainingTime += 10
                val activity = view.scanForActivity()
                (activity as GameActivity).restartCountDown(TimeUnit.SECONDS.toMillis(remainingTime))
            }
        }
    }

    /**
     * Same tutorial-then-charge flow. The fetched words fill answer1 to answer4 by index. Tapping
     * one highlights only that view and copies its word into the input. The four-choice panel then
     * replaces the default joker bar.
     */
    fun onJokerFourChoices(jokerContainer: View, jokerFourContainer: View, userInput: KeyBoardHolderEditText, free: Boolean) {
        if (displayJokerFourChoices) {
            showJokerTutorial(jokerContainer.context, GameJoker.CHOICES) {
                UserManager.get().displayedJokerFourChoices()
                if (it == true) {
                    displayJokerFourChoices = false
                    onJokerFourChoices(jokerContainer, jokerFourContainer, userInput, true)
                }
            }
        } else {
            onJoker(if (free) 0 else GameJoker.CHOICES.price) {
                joker.type = Localytics.JOKER.FOUR_SUGGESTIONS
                joker.coinsRemaining = userCoins
                joker.coinsSpent = if (free) 0 else GameJoker.CHOICES.price
                val group = jokerFourContainer as ViewGroup
                val views = arrayOf(
                        group.findViewById(R.id.answer1) as TextView,
                        group.findViewById(R.id.answer2) as TextView,
                        group.findViewById(R.id.answer3) as TextView,
                        group.findViewById(R.id.answer4) as TextView)
                GameManager.get().jokerFourAnswers(jokerContainer.context) {
                    it.forEachIndexed { index, word ->
                        views[index].text = word.value
                        views[index].isActivated = false
                        views[index].setOnClickListener {
                            views.forEach {
                                it.isActivated = false
                            }
                            it.isActivated = true
                            userInput.setText(word.value, TextView.BufferType.EDITABLE)
                        }
                    }
                    jokerContainer.visibility = View.GONE
                    jokerFourContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing when the context is null. Otherwise it closes the final series, and the
     * remaining work runs in its callback.
     */
    fun endGame(context: Context?, userInput: KeyBoardHolderEditText?) {
        context?.let {
            GameManager.get().endSerie(context, userInput?.text?.toString(), true) {
                val manager = AchievementsManager.get()
                // Each theme's play-10 achievement gets a one-element set holding the current time
                // in milliseconds, so each finished game adds a distinct entry.
                GameManager.get().getThemes().forEach { theme ->
                    manager.achievementIdPlay10Times(null, context) { achi ->
                        manager.incrementAchievement(context, theme.id, achi, setOf(System.currentTimeMillis().toString()))
                    }
                }
                // Groups the word ids by theme from series that are correct or rare. Rare ones
                // also go to a separate map. For example, theme 3 with word 7 correct and word 9
                // rare gives play {3: {"7","9"}} and rare {3: {"9"}}. The sets drop repeated
                // words.
                GameManager.get().series()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { series ->
                            val wordsPlay = mutableMapOf<Long, Set<String>>()
                            val wordsRare = mutableMapOf<Long, Set<String>>()
                            series.forEach {
                                if (it.state == Serie.STATE_CORRECT || it.state == Serie.STATE_RARE) {
                                    wordsPlay[it.themeId] = wordsPlay[it.themeId]?.plus(it.linkedWordId.toString())
                                            ?: setOf(it.linkedWordId.toString())
                                    if (it.state == Serie.STATE_RARE) {
                                        wordsRare[it.themeId] = wordsRare[it.themeId]?.plus(it.linkedWordId.toString())
                                                ?: setOf(it.linkedWordId.toString())
                                    }
                                }
                            }
                            wordsPlay.forEach {
                                manager.achievementIdPlay50Times(null, context) { achi ->
                                    manager.incrementAchievement(context, it.key, achi, it.value)
                                }
                            }
                            wordsRare.forEach {
                                manager.achievementIdFound10Rares(null, context) { achi ->
                                    manager.incrementAchievement(context, it.key, achi, it.value)
                                }
                            }
                        }
                // Opened right after the queries are subscribed, without waiting for their
                // results.
                GameFinishActivity.openMe(context)
                // In PvP mode the series are loaded again and sent with the themes and the final
                // score.
                if (GameManager.get().isPvp) {
                    GameManager.get().series()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { series ->
                                PvpManager.get().endGame(GameManager.get().getThemes(), series,
                                    GameManager.get().score())
                            }
                }
            }
        }
    }

    private fun getJokerState(value: Int) = userCoins >= value

    /**
     * Charges the cost and runs the action only when the balance covers it. A cost of 0 always
     * passes when the balance is not negative. The local userCoins is not reduced here.
     */
    private fun onJoker(jokerCost: Int, joker: () -> Unit) {
        if (userCoins >= jokerCost) {
            UserManager.get().removeCoins(jokerCost)
            joker()
        }
    }

    @Bindable
    fun getJokerRightAnswerState() = enableJokerRightAnswer && getJokerState(GameJoker.ANSWER.price)

    @Bindable
    fun getJokerTimeState() = getJokerState(GameJoker.TIME.price)

    @Bindable
    fun getJokerFourAnswersState() = getJokerState(GameJoker.CHOICES.price)

    /**
     * Re-evaluates all three joker bindings, for example after the coin balance changes.
     */
    private fun updateJokerState() {
        notifyPropertyChanged(BR.jokerRightAnswerState)
        notifyPropertyChanged(BR.jokerFourAnswersState)
        notifyPropertyChanged(BR.jokerTimeState)
    }

    /**
     * Builds the tutorial dialog from the joker's animation, texts, theme and colour. Views that
     * are missing from the layout are simply skipped through the nullable casts. The countdown
     * stops once the dialog is shown.
     */
    private fun showJokerTutorial(context: Context, joker: GameJoker, listener: (Boolean?) -> Unit) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_tuto_joker, null)
        (view.findViewById(R.id.icon) as LottieAnimationView?)?.let {
            it.setAnimation(joker.animation)
            it.playAnimation()
        }
        (view.findViewById(R.id.title) as TextView?)?.let {
            it.setText(joker.titleRes)
        }
        (view.findViewById(R.id.desc) as TextView?)?.let {
            it.setText(joker.descRes)
        }
        val dialog = AlertDialog.Builder(context, joker.themeRes)
                .also {
                    it.setView(view)
                }.create()
        (view.findViewById(R.id.tryButton) as TextView?)?.let {
            it.setTextColor(ContextCompat.getColor(context, joker.color))
            it.setOnClickListener {
                listener(true)
                dialog.dismiss()
            }
        }
        (view.findViewById(R.id.close) as ImageView?)?.setOnClickListener {
            dialog.dismiss()
        }
        // Every dismissal, whether from "try", the close icon or another dismissal, restarts the
        // countdown from remainingTime and reports false.
        dialog.setOnDismissListener {
            (ContextUtil.scanForActivity(context) as GameActivity).restartCountDown(TimeUnit.SECONDS.toMillis(remainingTime))
            listener(false)
        }
        dialog.show()
        (ContextUtil.scanForActivity(context) as GameActivity).stopCountDown()
    }
}
