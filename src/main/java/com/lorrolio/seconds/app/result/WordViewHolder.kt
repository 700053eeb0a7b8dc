/*
 * Binds one Serie to a result row by building a fresh ResultSerieVM on every bind call and setting
 * it on the row binding.
 */
package com.lorrolio.seconds.app.result

import android.support.v7.widget.RecyclerView
import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.seconds.app.databinding.ViewResultSerieBinding

class WordViewHolder(private var binding: ViewResultSerieBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Serie, showRewarded: Boolean = false) {
        binding.viewModel = ResultSerieVM.build(item, showRewarded)
    }
}
