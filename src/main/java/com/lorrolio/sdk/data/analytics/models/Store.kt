/*
 * Models the store analytics event as a mutable, reusable object. Callers set the purchase fields,
 * record the outcome through one of the confirmationMessage overloads, then call tag(), which
 * marks the event tagged and resets the purchase fields.
 */
package com.lorrolio.sdk.data.analytics.models

import com.lorrolio.sdk.data.analytics.Localytics
import com.gardenor.core.iab.BillingException

data class Store(var storeFrom: String = Localytics.From.HOME, var coinsAvailable: Int = 200, var inAppId: String = "none",
            var confirmationMessage: String = Localytics.Constants.NONE) : LocalyticsEvent() {
    override fun eventName() = Localytics.Events.STORE
    var hasBeenTagged = false

    override fun attributes(): Map<String, String> = HashMap<String, String>().apply {
        put("StoreFrom", storeFrom)
        put("CoinsAvailable", coinsAvailable.toString())
        put("inAppId", inAppId)
        put("ConfirmationMessage", confirmationMessage)
    }

    fun clear() {
        inAppId = Localytics.Constants.NONE
        confirmationMessage = Localytics.Constants.NONE
    }

    fun confirmationMessage(b: Boolean) {
        confirmationMessage = Localytics.getBooleanString(b)
    }

    /**
     * ERROR is set before the null check, so a null error still reports ERROR; a BillingException
     * with code 1 becomes NO, and any other code stays ERROR.
     */
    fun confirmationMessage(error: Throwable?) {
        confirmationMessage = Localytics.Constants.ERROR
        val errorCode: Int
        if (error == null) {
            return
        }
        if (error is BillingException) {
            errorCode = error.googleErrorCode
            // billing error code 1: the user cancelled the purchase
            if (errorCode == 1) {
                confirmationMessage = Localytics.Constants.NO
            }
        }
    }

    override fun tag() {
        super.tag()
        hasBeenTagged = true
        // Runs after super.tag() so this tag keeps the values, while storeFrom and coinsAvailable
        // survive for the next one.
        clear()
    }
}
