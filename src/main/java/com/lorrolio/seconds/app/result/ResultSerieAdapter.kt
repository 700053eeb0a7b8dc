/*
 * Adapter that binds the round's Serie rows in a RecyclerView, where one flag shared by every row
 * decides whether rewarded responses are shown. The list is fixed at construction and rows are
 * bound through WordViewHolder. Calling showRewardedResponse switches every row to the rewarded
 * display at once.
 */
package com.lorrolio.seconds.app.result

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.lorrolio.sdk.data.db.user.model.Serie
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ViewResultSerieBinding
import com.lorrolio.seconds.app.shared.extensions.inflater

class ResultSerieAdapter(private val items: List<Serie>) :
    RecyclerView.Adapter<WordViewHolder>() {

    /**
     * Starts false, and no path in this class sets it back once it is true.
     */
    private var showRewarded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val binding =
            DataBindingUtil.inflate<ViewResultSerieBinding>(parent.inflater(), R.layout.view_result_serie, parent, false)
        return WordViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        // Each row gets the same flag, so rows are never mixed between the two displays.
        holder.bind(items[position], showRewarded)
    }

    /**
     * Rebinds every row because the flag changes the look of all of them.
     */
    fun showRewardedResponse() {
        showRewarded = true
        notifyDataSetChanged()
    }
}
