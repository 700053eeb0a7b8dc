/*
 * Holds the state of the PvP games list and turns raw opponents into the rows the list shows.
 * opponents() runs prepareData, which inserts section header strings, clears loading, rebuilds the
 * analytics tag and sends per-kind counts to the analytics profile before the rows are published.
 * The tag built there is later used by the new-game click, incRaise and the fragment's back press,
 * and each of these does nothing until data has arrived once.
 */
package com.lorrolio.seconds.app.pvpopponents

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModelProviders
import android.view.View

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.MultiManageGame
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.home.HomeVM
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

class PvpOpponentsFragmentVM(application: Application) : BaseViewModel() {
    /**
     * Mixed rows: header strings followed by the Opponent items under them.
     */
    val opponents = MutableLiveData<List<Any>>()
    var tag: MultiManageGame? = null
    /**
     * Starts true so the screen shows loading before any data arrives.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = true
    }

    fun onClickActionButton(view: View) {
        // Does nothing when the view isn't inside an activity.
        view.scanForActivity()?.run {
            // HomeVM is taken from the activity scope, so navigation goes through the instance
            // shared with the host.
            ViewModelProviders.of(this).get(HomeVM::class.java).navigate(this, HomeVM.Enums.State.FindOpponent)
            tag?.type = "NewGame"
            tag?.tag()
        }
    }

    /**
     * Each header is added once, just before the first opponent of its kind, and opponents are
     * never reordered. Example: [Waiting, ToPlay, HasPlayed] becomes ["your turn", Waiting, "their
     * turn", ToPlay, HasPlayed].
     */
    private fun prepareData(opponents: List<Opponent>): List<Any> {
        val items = mutableListOf<Any>()
        var sectionYourTurnAdded = false
        var sectionTheirTurnAdded = false
        var sectionFriendAdded = false
        opponents.forEach {
            when (it) {
                is Opponent.OpponentPlayer1IsWaiting, is Opponent.OpponentPlayer2HasPlayed -> {
                    if (!sectionYourTurnAdded) {
                        sectionYourTurnAdded = true
                        items.add(getApplication<Application>().getString(R.string.manage_games_your_turn))
                    }
                }
                is Opponent.OpponentPlayer2ToPlay -> {
                    if (!sectionTheirTurnAdded) {
                        sectionTheirTurnAdded = true
                        items.add(getApplication<Application>().getString(R.string.manage_games_their_turn))
                    }
                }
                is Opponent.OpponentPlayer2IsFriend -> {
                    if (!sectionFriendAdded) {
                        sectionFriendAdded = true
                        // The count covers every friend in the whole list, not only the ones that
                        // follow the header.
                        val count = opponents.filterIsInstance<Opponent.OpponentPlayer2IsFriend>().size
                        val quantityString =
                            getApplication<Application>().resources.getQuantityString(R.plurals.manage_games_opponents, count, count)
                        items.add(quantityString)
                    }
                }
            }
            // Every opponent is kept, including kinds that get no header.
            items.add(it)
        }
        // Loading is cleared here, so it only turns false once rows are ready.
        this.loading.value = false
        tag = MultiManageGame(
            "",
            opponents.count { it is Opponent.OpponentPlayer1IsWaiting },
            opponents.count { it is Opponent.OpponentPlayer2HasPlayed },
            opponents.count { it is Opponent.OpponentPlayer2ToPlay },
            0
        )
        // The same three counts used for the tag are sent to the profile as Long values.
        com.localytics.android.Localytics.setProfileAttribute(Localytics.Profile.CHALLENGE_AVAILABLE, opponents.count { it is Opponent.OpponentPlayer1IsWaiting }.toLong())
        com.localytics.android.Localytics.setProfileAttribute(Localytics.Profile.RESULT_AVAILABLE, opponents.count { it is Opponent.OpponentPlayer2HasPlayed }.toLong())
        com.localytics.android.Localytics.setProfileAttribute(Localytics.Profile.CHALLENGER_FEEDBACK, opponents.count { it is Opponent.OpponentPlayer2ToPlay }.toLong())

        return items
    }

    fun incRaise() {
        // Does nothing until prepareData has built a tag.
        tag?.incRaise()
    }

    fun opponents(opponents: List<Opponent>) {
        this.opponents.value = prepareData(opponents)
    }

}
