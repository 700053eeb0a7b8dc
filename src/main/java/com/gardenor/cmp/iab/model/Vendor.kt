/*
 * Holds a vendor's id, name, policy URL and purpose ids for Moshi JSON mapping.
 */
package com.gardenor.cmp.iab.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Vendor(val id: Int,
                  val name: String,
                  val policyUrl: String,
                  val purposeIds: IntArray) {

    /**
     * Compares only id, so two vendors with equal ids are equal whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return if (other is Vendor) id == other.id else false
    }

    override fun hashCode(): Int {
        return id
    }
}
