/*
 * Shows the end-of-game result list with score and combo. Series load on an IO thread and arrive
 * on the main thread. When ads are on, the series also decide whether the reward video button is
 * offered. A rewarded video then reveals the answers through the list adapter. The subscription
 * lives from view creation until onDestroyView disposes it.
 */
package com.lorrolio.seconds.app.result

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorrolio.sdk.data.extensions.isSafe
import com.lorrolio.sdk.data.manager.AdsManager
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentResultBinding
import com.lorrolio.seconds.app.shared.fragment.BaseFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ResultFragment : BaseFragment() {

    private lateinit var binding: FragmentResultBinding

    private var seriesDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentResultBinding>(inflater,
            R.layout.fragment_result, container, false).apply {
            viewModel = ResultVM.build()
        }
        with(binding) {
            with(recyclerView) {
                // Requires the fragment to be attached, because context is force-unwrapped here.
                layoutManager = viewModel?.getLayoutManager(this@ResultFragment.context!!)
                viewModel?.getItemDecoration()?.let { addItemDecoration(it) }
            }
            seriesDisposable = GameManager.get().series()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { series ->
                    if (activity.isSafe()) {
                        // The reward button is set up only when ads are enabled.
                        AdsManager.get().showAds().takeIf {
                            it
                        }?.let {
                            rewardButton.setShowReward(series)
                        }
                        recyclerView.adapter = ResultSerieAdapter(series)
                    }
                }
            val rewardModel = GameManager.get().rewardModel()
            viewModel?.score = rewardModel.score.toString()
            viewModel?.combo = rewardModel.nbCombo.toString()
            // Relies on the series subscriber having already installed a ResultSerieAdapter.
            rewardButton.setOnRewarded {
                (recyclerView.adapter as ResultSerieAdapter).showRewardedResponse()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Stops series delivery once the view is gone. Setting the field to null makes a second
        // call harmless.
        seriesDisposable?.dispose()
        seriesDisposable = null
        super.onDestroyView()
    }
}
