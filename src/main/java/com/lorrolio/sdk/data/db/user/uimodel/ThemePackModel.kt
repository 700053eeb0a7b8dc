/*
 * Theme pack needing a level, holding its themes in a mutable list.
 */
package com.lorrolio.sdk.data.db.user.uimodel

class ThemePackModel(
    val id: Long,
    val title: String,
    val levelRequired: Int
) {
    val themes = mutableListOf<ThemeModel>()
}
