package com.lorrolio.sdk.data.model

import com.lorrolio.sdk.data.manager.ApiUserAppRequestResponse
import java.util.Date

/**
 * Another player as the duel lists show them, read from a Firestore awaiting-match entry or from
 * the friends the API returns. at is the time in milliseconds, used to sort newest first.
 */
data class PvpUser(
    val uid: String,
    val nickname: String,
    val pictureUrl: String,
    val matchId: String?,
    val at: Long?,
    val reminderSent: Boolean?
) {
    companion object {

        /**
         * An entry with the keys opponentId, matchId, at, reminderSent and userInfo (nickname,
         * pictureUrl). Null without an opponentId or a nickname: that player cannot be shown.
         */
        fun from(entry: Map<String, Any?>): PvpUser? {
            val uid = entry["opponentId"] as? String ?: return null
            val userInfo = entry["userInfo"] as? Map<*, *>
            val nickname = userInfo?.get("nickname") as? String ?: return null
            return PvpUser(
                uid,
                nickname,
                userInfo["pictureUrl"] as? String ?: "",
                entry["matchId"] as? String,
                toMillis(entry["at"]),
                entry["reminderSent"] as? Boolean
            )
        }

        /**
         * A friend who has not chosen a duel nickname yet gives null.
         */
        fun from(friend: ApiUserAppRequestResponse.Friend): PvpUser? {
            val nickname = friend.userInfo?.nickname ?: return null
            return PvpUser(friend.userId, nickname, friend.userInfo?.pictureUrl ?: "", null, toMillis(friend.at), null)
        }

        private fun toMillis(at: Any?): Long? = when (at) {
            is Number -> at.toLong()
            is String -> at.toLongOrNull()
            is Date -> at.time
            else -> null
        }
    }
}
