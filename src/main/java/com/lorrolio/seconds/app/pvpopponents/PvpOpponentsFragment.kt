/*
 * Shows the player's PvP games as a one-column list, using an activity-scoped view model that
 * receives opponents from two sources. onCreateView subscribes to the API opponent stream and, for
 * each API result, to the local history stream. Each pair of results is merged and passed to the
 * view model, and the grouped list it publishes is turned into an adapter. When the published list
 * is empty and matchmaking hasn't been auto-launched yet, the new-game button is clicked once, and
 * a flag kept in saved state stops this from repeating. onDestroyView tears down both
 * subscriptions and the observer.
 */
package com.lorrolio.seconds.app.pvpopponents

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.seconds.app.databinding.FragmentPvpOpponentsBinding
import com.lorrolio.seconds.app.result.ResultSpaceItemDecoration
import com.lorrolio.seconds.app.shared.fragment.BaseFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PvpOpponentsFragment : BaseFragment() {
    private lateinit var binding: FragmentPvpOpponentsBinding
    /**
     * Set once an empty list has triggered the new-game button, so that later empty lists build an
     * empty adapter instead of clicking again.
     */
    private var autoLaunchedMatchMaking = false
    private val disposables = CompositeDisposable()
    /**
     * Holds only the current history subscription, which is replaced on every API emission so that
     * a single history stream is live at a time.
     */
    private var historyDisposable: Disposable? = null

    companion object {
        const val AUTO_NAVIGATE_TO_MATCHMAKING = "matchmaking"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentPvpOpponentsBinding.inflate(inflater)
        // Scoped to the activity, so the view model and its LiveData outlive this view.
        binding.viewModel = ViewModelProviders.of(activity!!).get(PvpOpponentsFragmentVM::class.java)
        binding.setLifecycleOwner(this)
        // Shows loading until prepareData or an error handler clears it.
        binding.viewModel?.loading?.value = true
        disposables.add(PvpManager.get()
            .getApiOpponents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiOppoents ->
                historyDisposable?.dispose()
                historyDisposable = PvpManager.get()
                    .getOpponentHistory()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ localOpponents ->
                        val combinedOppoents: MutableList<Opponent> = mutableListOf()
                        // API opponents come first and local history second, and prepareData
                        // places its section headers in this order.
                        combinedOppoents.addAll(apiOppoents)
                        combinedOppoents.addAll(localOpponents)
                        binding.viewModel?.opponents(combinedOppoents)
                    }, { binding.viewModel?.loading?.value = false })
            }, { binding.viewModel?.loading?.value = false }))
        this.binding = binding


        with(binding.rvGames)
        {
            addItemDecoration(ResultSpaceItemDecoration())
            layoutManager = GridLayoutManager(context, 1)
            binding.viewModel?.opponents?.observe(this@PvpOpponentsFragment, Observer {
                it?.run {
                    // The list is empty only when there are no opponents, because headers are
                    // added only next to opponents. Example: a first empty list with the flag
                    // false sets the flag and clicks the button, and a second empty list builds an
                    // empty adapter.
                    if (isEmpty() && !autoLaunchedMatchMaking) {
                        autoLaunchedMatchMaking = true
                        // Runs the button's click listener as if the user had tapped it.
                        this@PvpOpponentsFragment.binding.buttonNewGame.callOnClick()
                    } else {
                        adapter = PvpOpponentsAdapter(this)
                    }
                }
            })
        }

        // Tags PvP analytics with the sign-in kind, "pseudo" for anonymous users and "facebook"
        // for everyone else.
        com.localytics.android.Localytics.setCustomDimension(
            Localytics.CustomDim.CONNECTION_TYPE_PVP,
            if (FirebaseAuthDelegate.isAnonymous()) "pseudo" else "facebook")

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is null on first creation, so the flag stays false; a restored value is in place
        // before data arrives, since LiveData delivers only once the fragment has started.
        if (savedInstanceState != null) {
            // Restore the flag stored in onSaveInstanceState.
            autoLaunchedMatchMaking = savedInstanceState.getBoolean(AUTO_NAVIGATE_TO_MATCHMAKING)
        }
    }

    fun onBackPressed() {
        // tag stays null until the view model has prepared data once, so a back press before then
        // records nothing.
        binding.viewModel?.tag?.type = "Back"
        binding.viewModel?.tag?.tag()
    }

    override fun getScreenName(): String? = Localytics.Screens.MULTI_MANAGE_GAME

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(AUTO_NAVIGATE_TO_MATCHMAKING, autoLaunchedMatchMaking)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the API subscription but leaves the container usable if the view is
        // created again.
        disposables.clear()
        // Disposed separately because it isn't held in disposables.
        historyDisposable?.dispose()
        historyDisposable = null
        // Observers are tied to the fragment, not its view, so without this each recreated view
        // would add another observer to the same LiveData.
        binding.viewModel?.opponents?.removeObservers(this)
    }
}
