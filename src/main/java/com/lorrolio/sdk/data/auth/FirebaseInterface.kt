/*
 * Declares a single entry point that starts a connection to Facebook.
 */
package com.lorrolio.sdk.data.auth

interface FirebaseInterface {
    fun connectToFacebook()
}
