/*
 * Defines the playing-action request codes as string constants and translates each code into the
 * name the API call uses. Callers pass one of these constants to toApi to get that name.
 */
package com.lorrolio.sdk.data.firestore

/**
 * constants for api calls
 */
interface FirestorePlayingAction {
    companion object {
        const val REQ_ASYNC_USER_HISTORY = "REQ_ASYNC_USER_HISTORY"
        const val REQ_PART_COMPLETED = "REQ_PART_COMPLETED"
        const val REQ_MATCH_COMPLETED = "REQ_MATCH_COMPLETED"
        const val REQ_USER_MIGRATION = "REQ_USER_MIGRATION"
        const val REQ_SEND_REMINDER = "REQ_SEND_REMINDER"
        const val REQ_UPDATE_FB_FRIENDS = "REQ_UPDATE_FB_FRIENDS"
        const val REQ_VS_ASYNC_MATCH = "REQ_VS_ASYNC_MATCH"
        const val REQ_VS_ASYNC_FRIEND = "REQ_VS_ASYNC_FRIEND"
        const val REQ_SET_PUSH_TOKEN = "REQ_SET_PUSH_TOKEN"
        const val REQ_SET_USER_INFO = "REQ_SET_USER_INFO"
        const val REQ_CANCEL = "REQ_CANCEL"
        /**
         * The match is on exact string value. Any code not listed, including REQ_CANCEL, maps to
         * an empty string; REQ_PART_COMPLETED, for example, gives "ReqPartCompleted".
         */
        fun toApi(action: String): String {
            return when(action) {
                REQ_SET_USER_INFO -> "ReqSetUserInfo"
                REQ_MATCH_COMPLETED -> "ReqMatchCompleted"
                REQ_USER_MIGRATION -> "ReqUserMigration"
                REQ_SEND_REMINDER -> "ReqSendReminder"
                REQ_VS_ASYNC_FRIEND -> "ReqVsAsyncFriend"
                REQ_ASYNC_USER_HISTORY -> "ReqAsyncUserHistory"
                REQ_PART_COMPLETED -> "ReqPartCompleted"
                REQ_UPDATE_FB_FRIENDS -> "ReqUpdateFbFriends"
                REQ_VS_ASYNC_MATCH -> "ReqVsAsyncMatch"
                REQ_SET_PUSH_TOKEN -> "ReqSetPushToken"
                else -> ""
            }
        }
    }
}
