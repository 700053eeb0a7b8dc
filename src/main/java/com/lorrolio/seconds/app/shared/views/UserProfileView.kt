/*
 * Hosts the user header layout and lets callers hide the settings control, or switch to a compact
 * mode that hides the picture and name, hides settings and narrows the card's left margin.
 */
package com.lorrolio.seconds.app.shared.views

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorrolio.seconds.app.R

class UserProfileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_top, this, true)
    }

    /**
     * Uses a safe call, so a layout without a settings view is ignored.
     */
    fun settingsVisible(visible: Boolean) {
        findViewById<View>(R.id.settings)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Needs profilePicture and profileUsername in the layout, and the card's parent must supply
     * margin layout params, or the cast fails.
     */
    fun compact(compactMode: Boolean) {
        findViewById<View>(R.id.profilePicture).visibility = if (compactMode) View.GONE else View.VISIBLE
        findViewById<View>(R.id.profileUsername).visibility = if (compactMode) View.GONE else View.VISIBLE
        settingsVisible(!compactMode)
        findViewById<CardView>(R.id.userProfileContainer)?.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = this@UserProfileView.resources
                .getDimensionPixelSize(if (compactMode) R.dimen.user_profile_compact_margin_left else R.dimen.user_profile_margin_left)
        }
    }
}
