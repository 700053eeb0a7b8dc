/*
 * Holds ads and analytics consent; all is true only when both are.
 */
package com.gardenor.cmp.manager

data class ConsentStatus(val ads: Boolean, val analytics: Boolean) {
	val all = ads && analytics
}
