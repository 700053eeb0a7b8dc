/*
 * Binds one result row from a pair of series, with player 1's first. Each series is wrapped in a
 * ResultSerieVM built with the same showRewarded flag, and both are combined into a
 * PvpResultSerieVM.
 */
package com.lorrolio.seconds.app.pvpresult

import android.support.v7.widget.RecyclerView

import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.seconds.app.databinding.ViewPvpResultSerieBinding
import com.lorrolio.seconds.app.result.ResultSerieVM

class PvpSerieViewHolder(private var binding: ViewPvpResultSerieBinding) : RecyclerView.ViewHolder(binding.root) {

  /**
   * showRewarded has a default but comes before a required parameter, so callers omitting it must
   * pass player2HasPlayed by name.
   */
  fun bind(item: Pair<Serie, Serie>, showRewarded: Boolean = false, player2HasPlayed: Boolean) {

    val serieVm1 = ResultSerieVM.build(item.first, showRewarded)
    val serieVm2 = ResultSerieVM.build(item.second, showRewarded)
    binding.viewModel = PvpResultSerieVM(serieVm1, serieVm2, player2HasPlayed)
  }
}
