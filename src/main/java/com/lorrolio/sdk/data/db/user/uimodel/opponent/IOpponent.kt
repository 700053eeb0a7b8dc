/*
 * Avatar, nickname and nullable at value each opponent type must expose.
 */
package com.lorrolio.sdk.data.db.user.uimodel.opponent

interface IOpponent {
    var avatar: String
    var nickname: String
    var at: Long?
}
