/*
 * Bridges Facebook login to Firebase Auth for a lifecycle owner. signFacebook starts the Facebook
 * login, and the result comes back through onActivityResult into the callback manager. onSuccess
 * then turns the access token into a Firebase credential. handleFacebookAccessToken either signs
 * in with that credential or links it to the current anonymous user, and onComplete reports
 * onLogin or onFailed. onCreate must run before signOut or any token handling, because it
 * initialises auth and registers the auth state listener; that listener reports onLogout when the
 * last known user, kept in user, disappears.
 */
package com.lorrolio.sdk.data.auth

import android.app.Activity
import android.app.Fragment
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import java.lang.ref.WeakReference

class FirebaseAuthDelegate(context: Context) : LifecycleObserver, FirebaseAuth.AuthStateListener,
    FacebookCallback<LoginResult> {
    companion object {
        const val TAG = "FirebaseAuthDelegate"
        /**
         * These checks read the shared FirebaseAuth instance directly, so they work without a
         * delegate and before onCreate has run.
         */
        fun isLogged(): Boolean = FirebaseAuth.getInstance().currentUser != null
        fun isAnonymous(): Boolean = FirebaseAuth.getInstance().currentUser?.isAnonymous ?: false
        fun isFacebookLogged(): Boolean {
            // is logged then not anonymous user == Facebook
            return isLogged() && !isAnonymous()
        }
    }

    interface FirebaseAuthDelegateListener {
        fun onLogin(user: FirebaseUser?, token: AccessToken)
        fun onLogout()
        fun onFailed(e: Error)
        fun onUserChanged(user: FirebaseUser?)
    }

    private lateinit var auth: FirebaseAuth
    /**
     * Last signed-in user seen by onCreate or a successful login; onAuthStateChanged checks it so
     * that onLogout fires only on a change from signed in to signed out, and only once.
     */
    private var user: FirebaseUser? = null

    /**
     * Held weakly so the delegate does not keep the Activity or Fragment alive; signFacebook does
     * nothing once it has been collected.
     */
    private val weakReference = WeakReference<Context>(context)
    /**
     * Receives the login result that onActivityResult forwards and passes it to this object's
     * onSuccess, onCancel or onError.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
    private lateinit var listener: FirebaseAuthDelegateListener

    /**
     * Also sets listener. When only the primary constructor is used, setListener must be called
     * before any callback, because listener is lateinit.
     */
    constructor(context: Context, firebaseAuthDelegateListener: FirebaseAuthDelegateListener) : this(
        context
    ) {
        listener = firebaseAuthDelegateListener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        auth = FirebaseAuth.getInstance()
        user = auth.currentUser
        auth.addAuthStateListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        auth.removeAuthStateListener(this)
    }

    fun setListener(listener: FirebaseAuthDelegateListener) {
        this.listener = listener
    }

    fun signFacebook(permissions: Collection<String> = listOf("email", "public_profile", "user_friends")) {
        weakReference.get()?.let {
            LoginManager.getInstance().run {
                // Registers this delegate before each login start, so the shared LoginManager
                // delivers results to this delegate's callback manager.
                registerCallback(facebookCallbackManager, this@FirebaseAuthDelegate)
                // Login needs an Activity or an android.app.Fragment; any other Context is
                // reported through onFailed and no login starts.
                when (it) {
                    is Activity -> logInWithReadPermissions(it, permissions)
                    is Fragment -> logInWithReadPermissions(it, permissions)
                    else -> listener.onFailed(Error("Facebook need an activity or a fragment for authentication"))
                }
            }
        }
    }

    /**
     * The host must forward its own onActivityResult here; otherwise the Facebook result never
     * reaches onSuccess, onCancel or onError.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun signOut() {
        if (isLogged()) {
            // Read before auth.signOut, because afterwards isFacebookLogged would return false and
            // the Facebook session would stay open.
            val facebookLogged = isFacebookLogged()
            auth.signOut()
            if (facebookLogged) {
                LoginManager.getInstance().logOut()
            }
        }
    }

    override fun onAuthStateChanged(auth: FirebaseAuth) {
        // Only a change from a known user to no user clears user and reports onLogout; sign-ins
        // and repeated null states are ignored.
        if (auth.currentUser == null && user != null) {
            user = null
            listener.onLogout()
        }
    }

    override fun onSuccess(result: LoginResult?) {
        result?.apply {
            handleFacebookAccessToken(this.accessToken)
        } ?: run {
            listener.onFailed(Error("LoginResult is null"))
        }

    }

    override fun onCancel() {
        listener.onFailed(Error("Cancel Authentification"))
    }

    override fun onError(error: FacebookException?) {
        listener.onFailed(Error(error?.localizedMessage))
        Log.e(TAG, "error ${error?.message}")
    }

    private fun handleFacebookAccessToken(token: AccessToken, forceSignIn: Boolean = false) {
        val credential = FacebookAuthProvider.getCredential(token.token)
        // forceSignIn skips linking: when the user is not anonymous, or on a retry, the credential
        // replaces the current session.
        if (forceSignIn || !isAnonymous()) {
            auth.signInWithCredential(credential).addOnCompleteListener { task: Task<AuthResult> ->
                onComplete(task, token)
            }
        } else {
            // An anonymous user gets the Facebook account linked instead of being replaced
            auth.currentUser?.linkWithCredential(credential)?.addOnCompleteListener {
                onComplete(it, token)
            }
        }
    }

    private fun onComplete(task: Task<AuthResult>, token: AccessToken) {
        if (task.isSuccessful) {
            user = auth.currentUser
            listener.onLogin(user, token)
        } else {
            // If linking to the anonymous user fails because the Facebook account already belongs
            // to another Firebase user, the same token is sent again with forceSignIn to sign in
            // as that existing user.
            if (task.exception is FirebaseAuthUserCollisionException) {
                val authUserCollisionException: FirebaseAuthUserCollisionException =
                    task.exception as FirebaseAuthUserCollisionException
                if (authUserCollisionException.errorCode == "ERROR_CREDENTIAL_ALREADY_IN_USE") {
                    handleFacebookAccessToken(token, true)
                    return
                }
            }
            // Every other failure, including other collision codes, reaches onFailed with the
            // task's exception as the cause.
            listener.onFailed(Error(task.exception))
        }
    }

}
