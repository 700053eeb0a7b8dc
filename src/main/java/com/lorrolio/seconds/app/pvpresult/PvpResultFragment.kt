/*
 * Shows the pvp score screen: it creates a PvpResultFragmentVM, binds it to the layout and watches
 * its merged series. Each emitted list fills the reward button with the user's own series and
 * builds the recycler view adapter. When the reward is earned, the adapter is told to reveal the
 * rewarded answers.
 */
package com.lorrolio.seconds.app.pvpresult

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorrolio.sdk.data.manager.AdsManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.FragmentPvpResultsListBinding
import com.lorrolio.seconds.app.result.ResultNativeAdView
import com.lorrolio.seconds.app.result.ResultSpaceItemDecoration
import com.lorrolio.seconds.app.shared.fragment.BaseFragment

/**
 * Fragment to show the score of a game of pvp
 */
class PvpResultFragment : BaseFragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentPvpResultsListBinding>(inflater, R.layout.fragment_pvp_results_list, container, false)
        // Lets the binding observe the view model's LiveData, such as the score, with this
        // fragment's lifecycle.
        binding.lifecycleOwner = this
        // Created directly rather than through ViewModelProviders, so a new view model, and with
        // it a new load of the series, comes with every new view.
        val viewModel = PvpResultFragmentVM()
        binding.viewModel = viewModel
        viewModel.series.observe(this, Observer {
            // A null list is skipped, so the reward button is only filled once real data arrives.
            it ?: return@Observer
            // Passes only the left side of each pair, the current user's series.
            binding.rewardButton.setShowReward(it.map { (userSerie) -> userSerie })
        })
        // The cast expects the adapter set in prepareRecyclerView, which exists only after series
        // has emitted at least once.
        binding.rewardButton.setOnRewarded {
            (binding.rvPvpResults.adapter as PvpResultSerieAdapter)
                    .showRewardedResponse()
        }
        // The native ad container is only shown and filled when ads are enabled and the fragment
        // still has a context.
        if (AdsManager.get().showAds()) {
            context?.let { context ->
                binding.nativeAd.run {
                    visibility = View.VISIBLE
                    addView(ResultNativeAdView(context))
                }
            }
        }
        prepareRecyclerView(binding, viewModel)
        return binding.root
    }

    /**
     * Runs on each emission of series and builds a new adapter each time, with the
     * player2HasPlayed value that the merge has set before the list is posted.
     */
    fun prepareRecyclerView(binding: FragmentPvpResultsListBinding, viewModel: PvpResultFragmentVM) {
        val recyclerView = binding.rvPvpResults
        viewModel.series.observe(this, Observer { series ->
            recyclerView.adapter = PvpResultSerieAdapter(series, viewModel.player2HasPlayed)
            recyclerView.layoutManager = GridLayoutManager(context, 1)
            recyclerView.addItemDecoration(ResultSpaceItemDecoration(R.dimen.margin_medium))
        })
    }
}
