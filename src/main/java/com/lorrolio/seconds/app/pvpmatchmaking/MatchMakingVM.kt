/*
 * Holds the players for the matchmaking screen. The user is set once at creation from the current
 * user, and the opponent starts empty and is not set here.
 */
package com.lorrolio.seconds.app.pvpmatchmaking

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.lorrolio.sdk.data.db.user.model.PlayerType
import com.lorrolio.sdk.data.db.user.model.User
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel
import com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel

class MatchMakingVM(application: Application) : BaseViewModel() {


    val opponent: MutableLiveData<User> = MutableLiveData()
    val user: MutableLiveData<User> = MutableLiveData()

    /**
     * A new photo view model is built on every read, so it reflects the current user at that
     * moment.
     */
    public val player1PhotoViewModel: PvpPlayerPhotoViewModel
        get() = PvpPlayerPhotoViewModel(UserManager.get().currentUser, PlayerType.challenger)

    /**
     * This is also rebuilt on each read, and when there is no current opponent the contender photo
     * receives a null user.
     */
    public val player2PhotoViewModel: PvpPlayerPhotoViewModel
        get() = PvpPlayerPhotoViewModel(PvpManager.get().currentOpponent()?.second, PlayerType.contender)

    init {
        user.value = UserManager.get().currentUser
    }
}
