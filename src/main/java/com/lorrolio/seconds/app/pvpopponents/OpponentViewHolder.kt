/*
 * Binds one opponent row by giving its binding a new PvpOpponentVM on every bind, so state held in
 * the view model does not carry across rebinds.
 */
package com.lorrolio.seconds.app.pvpopponents

import android.support.v7.widget.RecyclerView
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.seconds.app.databinding.ViewPvpOpponentBinding

class OpponentViewHolder(private var binding: ViewPvpOpponentBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Opponent) = with(itemView) {
        binding.viewModel = PvpOpponentVM(item)
    }
}
