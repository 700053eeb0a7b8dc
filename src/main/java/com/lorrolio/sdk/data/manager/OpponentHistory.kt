/*
 * Won and lost match counts against one opponent, plus their user info.
 */
package com.lorrolio.sdk.data.manager

data class OpponentHistory(var wonMatchesCount: Int, var loosedMatchesCount: Int, var opponentId: String, var userInfo: UserInfo)
