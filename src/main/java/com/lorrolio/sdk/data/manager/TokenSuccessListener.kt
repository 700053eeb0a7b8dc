/*
 * Hands a fetched Firebase token string to the listener; when the result carries no token, the
 * listener is never called.
 */
package com.lorrolio.sdk.data.manager

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.GetTokenResult

class TokenSuccessListener(private val listener : (String) -> Unit) : OnSuccessListener<GetTokenResult> {
    override fun onSuccess(result: GetTokenResult) {
        result.token?.let { token ->
            listener.invoke(token)
        }
    }
}
