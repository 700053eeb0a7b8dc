/*
 * Plain data holder for a server reply with match and opponent ids.
 */
package com.lorrolio.sdk.data.manager

data class ApiResponse(
    var result: String,
    var success: Boolean,
    var onRequest: String,
    var message: String,
    var matchId: String,
    var opponentId: String,
    val duration: Int
)
