/*
 * Models an app-request response whose nullable friends map holds Friend entries, each with
 * optional opponent info.
 */
package com.lorrolio.sdk.data.manager

data class ApiUserAppRequestResponse(
    var result: String,
    var success: Boolean,
    var message: String,
    var friends: Map<String, Friend>?
) {
    data class Friend(var userId: String, var at: String?, var userInfo: OpponentInfo?)
}
