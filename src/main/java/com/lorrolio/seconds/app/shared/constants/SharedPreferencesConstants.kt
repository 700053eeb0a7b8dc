/*
 * Names the preferences file and the keys stored in it; renaming a key leaves values saved under
 * the old key unread.
 */
package com.lorrolio.seconds.app.shared.constants

class SharedPreferencesConstants {
    companion object {
        /**
         * Name of the preferences file itself, not a key inside it.
         */
        const val NAME_APPLICATION = "appPrefs"

        const val LAST_UNLOCKED_THEME = "last_unlocked_theme"

        //localization
        const val ATTRIBUTE_APPLICATION_SELECTED_LOCALIZATION = "localization"

        //PVP
        const val NB_PVP_GAME_PLAYED = "nb_pvp_game_played"
        const val PVP_ALREADY_LAUNCHED = "pvp_already_launched"


        const val ACHIEVEMENTS_INIT = "achievements_initialized"

        const val KNOWLEDGE_BD_VERSION = "knowledge_db_version"
    }
}
