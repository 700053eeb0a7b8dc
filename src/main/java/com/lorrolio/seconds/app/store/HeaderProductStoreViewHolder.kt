/*
 * Wraps an item view for a RecyclerView adapter, adding no fields or binding logic.
 */
package com.lorrolio.seconds.app.store

import android.support.v7.widget.RecyclerView
import android.view.View

class HeaderProductStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
