/*
 * Models a user-states response whose result sorts opponents into over, received and sent maps,
 * each entry optionally carrying match id and opponent info.
 */
package com.lorrolio.sdk.data.manager

data class ApiUserStatesResponse(
    var result: States,
    var success: Boolean,
    var error: String
) {
    data class Matches(var awaitingMatchRequests: States?)
    data class States(var over: Map<String, Opponent>?, var received: Map<String, Opponent>?, var sent: Map<String, Opponent>?)
    data class Opponent(var matchId: String?, var opponentId: String, var reminderSent: Boolean?, var at: String?, var userInfo: OpponentInfo?)
}
