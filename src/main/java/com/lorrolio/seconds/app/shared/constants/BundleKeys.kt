/*
 * String keys for passing a match id and an opponent id through bundles.
 */
package com.lorrolio.seconds.app.shared.constants

class BundleKeys {
    companion object {
        const val MATCH_ID_KEY = "match_id_key"
        const val OPPONENT_ID_KEY = "opponent_id_key"
    }
}
