/*
 * Reports the user's A/B test group to Localytics as a custom dimension and exposes group and ad
 * flags. Because isNormalGroup is fixed false and is47Group fixed true, every user resolves to
 * "47sPub" and showAds is always true.
 */
package com.lorrolio.sdk.data.manager

import com.lorrolio.sdk.data.analytics.Localytics

class ABTestManager {
    companion object {

        fun init(){
            com.localytics.android.Localytics.setCustomDimension(Localytics.CustomDim.AB_TEST_GROUP, localyticsGroup())
        }

        fun localyticsGroup(): String {
            return when {
                isNormalGroup() -> "control"
                // The else branch falls back to control when neither flag holds.
                is47Group() -> "47sPub"
                else -> "control"
            }
        }

        fun debugGroup(): String {
            return when {
                isNormalGroup() -> "A/B test group : 94s with ads"
                is47Group() -> "A/B test group : 47s with ads"
                else -> ""
            }
        }

        private fun isNormalGroup() : Boolean {
                return false
        }

        fun is47Group(): Boolean {
                return true
        }

        fun showAds(): Boolean {
            return true
        }
    }
}
