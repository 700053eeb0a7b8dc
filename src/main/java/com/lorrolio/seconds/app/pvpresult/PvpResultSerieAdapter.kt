/*
 * Lists the merged pvp series as pairs, one row per pair, and tells each row whether rewarded
 * answers are shown and whether the opponent has played.
 */
package com.lorrolio.seconds.app.pvpresult

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ViewPvpResultSerieBinding
import com.lorrolio.seconds.app.shared.extensions.inflater

/**
 * [RecyclerView.Adapter] that can display a series of Serie for a Pvp Game
 */
class PvpResultSerieAdapter(
        private val items: List<Pair<Serie, Serie>>?,
        private val player2HasPlayed: Boolean
) : RecyclerView.Adapter<PvpSerieViewHolder>() {
    /**
     * Starts false and only becomes true through showRewardedResponse; it never goes back to
     * false.
     */
    private var showRewarded: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PvpSerieViewHolder {
        val binding = DataBindingUtil.inflate<ViewPvpResultSerieBinding>(
                parent.inflater(),
                R.layout.view_pvp_result_serie,
                parent,
                false)
        return PvpSerieViewHolder(binding)
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: PvpSerieViewHolder, position: Int) {
        // Falls back to a pair of empty series when the list is null.
        val serie = items?.get(position)?: Pair (Serie(), Serie())
        holder.bind(serie, showRewarded, player2HasPlayed)
    }

    /**
     * Rebinds every row so that all of them show the rewarded answers.
     */
    fun showRewardedResponse() {
        showRewarded = true
        notifyDataSetChanged()
    }
}
