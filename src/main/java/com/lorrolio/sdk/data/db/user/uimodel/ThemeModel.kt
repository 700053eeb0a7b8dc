/*
 * Serializable theme with unlock state plus gift and progress counters starting at zero.
 */
package com.lorrolio.sdk.data.db.user.uimodel

import java.io.Serializable

class ThemeModel(
    val id: Long,
    val title: String,
    val unlocked: Boolean
) : Serializable {
    var giftCount: Int = 0
    var progress: Int = 0
    var progressMax: Int = 0
}
