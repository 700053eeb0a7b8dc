/*
 * Single-method contract: implementers receive a from string through updateFromStore.
 */
package com.lorrolio.sdk.data.analytics

interface LocalyticsFromInterface {
    fun updateFromStore(from: String)
}
