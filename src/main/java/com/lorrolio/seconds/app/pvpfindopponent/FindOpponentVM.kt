/*
 * Holds the find-opponent screen's state as LiveData and handles its buttons. On creation, and on
 * each fetchFriends call, a Facebook-logged-in user's friends load on the io scheduler and arrive
 * on the main thread. There they update the list, the empty flag, the loading flag and an
 * analytics dimension. The invite button only raises the sharing flag for the fragment to act on,
 * and the two matchmaking buttons set PvpManager's gamerType before asking the activity's HomeVM
 * to navigate.
 */
package com.lorrolio.seconds.app.pvpfindopponent

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModelProviders
import android.view.View
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.db.user.uimodel.opponent.Opponent
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.seconds.app.home.HomeVM
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.FaceBookVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FindOpponentVM(firebaseAuthDelegate: FirebaseAuthDelegate?) : FaceBookVM(firebaseAuthDelegate) {
    val loading = MutableLiveData<Boolean>()
    val facebookFriends = MutableLiveData<List<Opponent>>()
    val sharing = MutableLiveData<Boolean>()
    val emptyViewVisibility=MutableLiveData<Boolean>()

    /**
     * Builds the view model with no auth delegate; the application argument is unused.
     */
    constructor(application: Application) : this(null)

    companion object {
        fun build(firebaseAuthDelegate: FirebaseAuthDelegate): FindOpponentVM =
                FindOpponentVM(firebaseAuthDelegate)

    }

    init {
        // Loading starts true only for a Facebook-logged-in user, because only then does
        // fetchFriends start a request that sets it back to false.
        loading.value = FirebaseAuthDelegate.isFacebookLogged()
        // facebookFriends has no value yet at this point, so this always yields false until the
        // first result arrives.
        emptyViewVisibility.value = facebookFriends.value?.isEmpty()?:false
        fetchFriends()
    }

    fun fetchFriends() {
        // Without a Facebook login nothing is requested, and every flag keeps its current value.
        if (FirebaseAuthDelegate.isFacebookLogged()) {
            PvpManager.get().getFacebookFriends()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        facebookFriends.value = it
                        emptyViewVisibility.value = it.isEmpty()
                        loading.value = false
                        // The friend count is stored as text, so 12 friends gives the dimension
                        // "12".
                        com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.FACEBOOK_CONNECT_FRIENDS, it.size.toString())
                    })
        }
    }

    fun inviteFriends(view: View) {
        // Nothing here sets the flag back to false; the fragment acts on each true emission.
        sharing.value = true
    }

    /**
     * Differs from launchMatchmaking only in the gamerType written before navigation.
     */
    fun launchMatchmakingFriends(view: View) {
        PvpManager.get().gamerType = "friends"
        navigateToMatchMaking(view)
    }

    private fun navigateToMatchMaking(view: View) {
        // If no activity is found from the view, the tap does nothing; otherwise the
        // activity-scoped HomeVM moves to the Matchmaking state.
        scanForActivity(view)?.let {
            ViewModelProviders.of(it).get(HomeVM::class.java).navigate(it, HomeVM.Enums.State.Matchmaking)
        }
    }

    fun launchMatchmaking(view: View) {
        PvpManager.get().gamerType = "aleatoire"
        navigateToMatchMaking(view)
    }


    override fun fromFacebook(): String {
        return ""
    }
}
