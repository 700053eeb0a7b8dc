package com.lorrolio.seconds.app.shared.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.lorrolio.sdk.data.analytics.LocalyticsScreenTagDelegate
import com.lorrolio.sdk.data.auth.FirebaseAuthDelegate

/**
 * Base of the screens that sign in with Facebook: it holds the auth delegate their view models
 * use, hands it the activity results, and tags the screen under screenName.
 */
abstract class FirebaseFragment : Fragment() {
    protected lateinit var mFirebaseDelegate: FirebaseAuthDelegate

    private lateinit var screenTagDelegate: LocalyticsScreenTagDelegate

    /**
     * Null tags nothing.
     */
    open val screenName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here, before onCreateView hands it to the view model.
        mFirebaseDelegate = FirebaseAuthDelegate(context!!)
        lifecycle.addObserver(mFirebaseDelegate)

        screenTagDelegate = LocalyticsScreenTagDelegate(screenName)
        lifecycle.addObserver(screenTagDelegate)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook login answers through the host's onActivityResult, which passes it on here.
        mFirebaseDelegate.onActivityResult(requestCode, resultCode, data)
    }
}
