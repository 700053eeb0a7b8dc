/*
 * Holds the API category names as compile-time string constants in a companion object.
 */
package com.lorrolio.sdk.data.firestore

interface PvpApiCategory {
    companion object {
        const val INIT_DATA_MIGRATION = "initialDataMigration"
        const val FB_MIGRATION = "facebookMigration"
        const val PLAYING_ACTION = "playingAction"
    }
}
