/*
 * Supplies one PvP player's avatar data: a ring drawable chosen by player side, the photo URL, a
 * level computed from XP, and whether the Facebook badge shows. A null player yields an empty URL,
 * XP 0 and a hidden badge.
 */
package com.lorrolio.seconds.app.shared.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import com.lorrolio.sdk.data.db.user.model.PlayerType
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.manager.XpManager
import com.lorrolio.seconds.app.R

class PvpPlayerPhotoViewModel(private val player: User?, val type: PlayerType) : BaseViewModel() {

    fun getOuterRingBackground(context: Context): Drawable? {
        return when (type) {
            PlayerType.challenger -> ContextCompat.getDrawable(context, R.drawable.ring_player_one)
            PlayerType.contender -> ContextCompat.getDrawable(context, R.drawable.ring_player_two)
        }
    }

    fun getPlayerPhoto(): String {
        return player?.pictureUrl ?: ""
    }

    fun getPlayerLevel(): String {
        return (XpManager.getLevel(xp = player?.xp ?: 0)).toString()
    }

    /**
     * The badge follows the photo URL: shown only when it is non-null and non-empty.
     */
    fun facebookIconVisibility(): Boolean {
        val pictureUrl = player?.pictureUrl
        return !pictureUrl.isNullOrEmpty()
    }
}
