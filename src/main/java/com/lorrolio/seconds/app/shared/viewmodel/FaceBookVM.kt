/*
 * Base view model that links or unlinks a Facebook-backed Firebase account and reacts to the
 * delegate's callbacks. A FirebaseAuthDelegate is attached through the secondary constructor or
 * firebaseAuthDelegate(), which registers this object as its listener; with no delegate, sign-in
 * and sign-out calls do nothing. connectToFacebook toggles: a logged-in, non-anonymous user is
 * logged out, anyone else starts Facebook sign-in. On login the user is updated and the access
 * token is sent to PvpManager on an IO thread; logout removes that server token before signing
 * out.
 */
package com.lorrolio.seconds.app.shared.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.Bindable
import android.util.Log
import com.facebook.AccessToken
import com.google.firebase.auth.FirebaseUser
import com.lorrolio.sdk.data.analytics.models.FacebookConnect
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate
import com.lorrolio.sdk.data.manager.IncentiveManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

abstract class FaceBookVM() : BaseViewModel(), FirebaseAuthDelegate.FirebaseAuthDelegateListener {

    private var firebaseAuthDelegage :FirebaseAuthDelegate? = null

    val facebookVisibility: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Set once here from the login state at construction; nothing in this class updates it
        // afterwards.
        this.facebookVisibility.value = !FirebaseAuthDelegate.isFacebookLogged()
    }

    constructor(firebaseAuthDelegate: FirebaseAuthDelegate?): this() {
        this.firebaseAuthDelegate(firebaseAuthDelegate)
    }

    fun firebaseAuthDelegate(firebaseAuthDelegate: FirebaseAuthDelegate?) {
        this.firebaseAuthDelegage = firebaseAuthDelegate
        this.firebaseAuthDelegage?.setListener(this)
    }

    /**
     * Source label each subclass supplies; it is sent with the FacebookConnect analytics event on
     * login.
     */
    abstract fun fromFacebook() : String

    override fun onUserChanged(user: FirebaseUser?) {
    }

    fun connectToFacebook() {
        if (FirebaseAuthDelegate.isLogged() && FirebaseAuthDelegate.isAnonymous().not()) {
            logout()
        } else {
                this.firebaseAuthDelegage?.signFacebook()
        }
    }

    override fun onLogin(user: FirebaseUser?, token: AccessToken) {
        UserManager.get().updateFromFacebook(user)
        PvpManager.get().updateAccessToken(token.token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            Log.d("", "onLogin, update access token OK")
        })

        FacebookConnect(this.fromFacebook()).tag()
    }

    override fun onLogout() {
        UserManager.get().removeToken()
        logout()
    }

    override fun onFailed(e: Error) {
        Log.e("Facebook", "Error : " + e.message)
    }

    @Bindable
    open fun getRewardFacebook(): Boolean {
        return IncentiveManager.get().incentiveRewardedFacebookNeeded()
    }

    private fun logout() {
        // When serverStatus is false nothing is sent and the Firebase session stays signed in.
        if (PvpManager.get().serverStatus) {
            PvpManager.get().removeAccessToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                firebaseAuthDelegage?.signOut()
            })
        }
    }
}
