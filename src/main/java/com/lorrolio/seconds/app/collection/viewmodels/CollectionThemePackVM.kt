package com.lorrolio.seconds.app.collection.viewmodels

import com.lorrolio.sdk.data.db.user.uimodel.ThemePackModel

/**
 * Header model for a theme pack. The level comes back as text so the layout can bind it directly.
 */
class CollectionThemePackVM(private val themePack: ThemePackModel) {

    /**
     * Get theme pack title.
     *
     * @return theme pack title
     */
    fun getPackTitle() = themePack.title

    /**
     * Get level requirement before unlocking this theme pack
     *
     * @return
     */
    fun getPackLevelRequired() = themePack.levelRequired.toString()

}
