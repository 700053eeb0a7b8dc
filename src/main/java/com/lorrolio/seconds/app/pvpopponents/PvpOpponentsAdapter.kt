/*
 * Feeds a mixed list to a RecyclerView, where String items become separator rows and every other
 * item becomes an opponent row. getItemViewType picks the type for each position, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder binds a row only when the holder
 * type and the item type agree.
 */
package com.lorrolio.seconds.app.pvpopponents

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ViewPvpOpponentBinding
import com.lorrolio.seconds.app.shared.extensions.inflate
import com.lorrolio.seconds.app.shared.extensions.inflater

class PvpOpponentsAdapter(private val items: List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var OPPONENT = 0
        private set
    val SEPARATOR = 1
    val VIEW_MORE = 2

    /**
     * Any view type other than OPPONENT, VIEW_MORE included, gets a separator holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == OPPONENT) {
        val binding = ViewPvpOpponentBinding.inflate(parent.inflater(), parent, false)
        OpponentViewHolder(binding)
    } else {
        val view = parent.inflate(R.layout.view_opponent_list_separator, false) as TextView
        SeparatorViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item that is neither an Opponent nor a String gets an opponent holder but is left
        // unbound.
        if (holder is OpponentViewHolder && items[position] is Opponent) {
            holder.bind(items[position] as Opponent)
        } else if (holder is SeparatorViewHolder && items[position] is String) {
            holder.bind(items[position] as String)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is String) SEPARATOR else OPPONENT
    }

    inner class SeparatorViewHolder(var view: TextView) : RecyclerView.ViewHolder(view) {
        fun bind(text: String) {
            view.text = text
        }
    }
}
