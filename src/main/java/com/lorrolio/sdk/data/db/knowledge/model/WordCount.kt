/*
 * Pairs a letter string with an integer count; both fields are mutable.
 */
package com.lorrolio.sdk.data.db.knowledge.model

data class WordCount(
        var letter: String,
        var count: Int
)
