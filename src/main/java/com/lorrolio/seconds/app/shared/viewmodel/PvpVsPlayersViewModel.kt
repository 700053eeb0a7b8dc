/*
 * Builds versus-screen data for two players: names default to empty for null users, and each photo
 * getter creates a new PvpPlayerPhotoViewModel tagged challenger or contender.
 */
package com.lorrolio.seconds.app.shared.viewmodel

import com.lorrolio.sdk.data.db.user.model.PlayerType
import com.lorrolio.sdk.data.db.user.model.User

class PvpVsPlayersViewModel(private val challenger: User?, private val contender: User?) : BaseViewModel() {

    fun getPlayer1Name(): String {
        return challenger?.pseudo ?: ""
    }

    fun getPlayer2Name(): String {
        return contender?.pseudo ?: ""
    }

    fun getPlayer1PhotoViewModel(): PvpPlayerPhotoViewModel {
        return PvpPlayerPhotoViewModel(challenger, PlayerType.challenger)
    }

    fun getPlayer2PhotoViewModel(): PvpPlayerPhotoViewModel {
        return PvpPlayerPhotoViewModel(contender, PlayerType.contender)
    }

}
