/*
 * Shows the player's theme packs as a vertical list and reloads them when a result arrives for
 * AchievementActivity.REQUEST_CODE. onCreate binds the layout, gives the list a
 * LinearLayoutManager and asks AchievementsManager for the packs. The callback for that request
 * installs a fresh CollectionThemePackAdapter. On a reload, the layout manager's saved state is
 * captured before the new adapter goes in and applied inside the callback, so the list keeps its
 * scroll position.
 */
package com.lorrolio.seconds.app.collection

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.manager.AchievementsManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.collection.adapters.CollectionThemePackAdapter
import com.lorrolio.seconds.app.databinding.ActivityCollectionBinding
import com.lorrolio.seconds.app.shared.activities.BaseUserActivity

class CollectionActivity : BaseUserActivity() {

    private lateinit var binding: ActivityCollectionBinding

    override fun getScreenName(): String = Localytics.Screens.COLLECTION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collection)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@CollectionActivity)
        }
        with(binding.root) {
            findViewById<View>(R.id.collection_main_layout).setBackgroundResource(R.drawable.white_rounded_big_radius)
        }

        updateRecyclerViewContent()
    }

    /**
     * A null state, as on the first load from onCreate, leaves the new list at its default
     * position. A non-null state is restored only after the adapter has been swapped.
     */
    private fun updateRecyclerViewContent(state: Parcelable? = null) {
        AchievementsManager.get().getPlayerThemePacks(this) { list ->
            binding.recyclerView.adapter = CollectionThemePackAdapter(list)

            // Restore the previous scroll position after replacing the adapter
            state?.let {
                binding.recyclerView.layoutManager?.onRestoreInstanceState(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AchievementActivity.REQUEST_CODE) {
            // The state must be read here, before the callback replaces the adapter and the list
            // lays out its rows again from scratch.
            updateRecyclerViewContent(binding.recyclerView.layoutManager?.onSaveInstanceState())
        }
    }

    companion object {
        fun openMe(context: Context) {
            with(Intent(context, CollectionActivity::class.java)) {
                context.startActivity(this)
            }
        }
    }
}
