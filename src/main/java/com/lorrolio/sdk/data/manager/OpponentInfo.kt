/*
 * Opponent's picture URL and nickname, either of which may be null.
 */
package com.lorrolio.sdk.data.manager

data class OpponentInfo(var pictureUrl: String?, var nickname: String?)
