/*
 * Wraps an array of OpponentHistory and overrides equality and hashing so responses holding equal
 * element sequences match.
 */
package com.lorrolio.sdk.data.manager

data class ApiUserHistoryResponse(
    var opponentHistory: Array<OpponentHistory>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check rejects subclasses, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as ApiUserHistoryResponse

        if (!opponentHistory.contentEquals(other.opponentHistory)) return false

        return true
    }

    override fun hashCode(): Int {
        return opponentHistory.contentHashCode()
    }
}
