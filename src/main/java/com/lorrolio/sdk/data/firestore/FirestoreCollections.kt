/*
 * Groups Firestore collection names as compile-time string constants in an interface's companion
 * object, so they are referenced as FirestoreCollections.NAME without any instance.
 */
package com.lorrolio.sdk.data.firestore

/**
 * constants of firestore collections
 */
interface FirestoreCollections {
    companion object {
        const val GAME_CONTENT = "gameContent"
        const val USER_APP_CONFIGS = "userAppConfigs"
        const val PACKS = "packs"
        const val THEMES = "themes"
        const val CONFIG = "config"
        const val MATCHES = "matches"
        const val USER_APP_GAMES = "userAppGames"
        const val USER_STATES = "userStates"
        const val ACHIEVEMENTS = "achievements"
        const val USER_APP_REQUESTS = "userAppRequests"
    }
}
