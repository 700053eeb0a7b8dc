/*
 * Holds a user's display data.
 */
package com.lorrolio.sdk.data.manager

data class UserInfo(var avatar: String?, var nickname: String, var pictureUrl: String?)
