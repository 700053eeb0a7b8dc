/*
 * Sealed set of opponent states implementing IOpponent, so a when over Opponent can handle all
 * four exhaustively. Three match-based variants carry matchId and opponentId defaulting to empty
 * strings and need at passed explicitly; the friend variant lacks matchId and defaults at to null.
 */
package com.lorrolio.sdk.data.db.user.uimodel.opponent

sealed class Opponent : IOpponent {
    class OpponentPlayer2HasPlayed(
        override var avatar: String = "",
        var matchId: String = "",
        override var nickname: String = "",
        var opponentId: String = "",
        override var at: Long?
    ) : Opponent()

    class OpponentPlayer1IsWaiting(
        override var avatar: String = "",
        var matchId: String = "",
        override var nickname: String = "",
        var opponentId: String = "",
        override var at: Long?
    ) : Opponent()

    /**
     * Adds a nullable reminderSent with no default, so callers must always supply it.
     */
    class OpponentPlayer2ToPlay(
        override var avatar: String = "",
        var matchId: String = "",
        override var nickname: String = "",
        var opponentId: String = "",
        override var at: Long?,
        val reminderSent: Boolean?
    ) : Opponent()

    class OpponentPlayer2IsFriend(
        override var avatar: String = "",
        override var nickname: String = "",
        var opponentId: String = "",
        override var at: Long? = null
    ) : Opponent()
}
