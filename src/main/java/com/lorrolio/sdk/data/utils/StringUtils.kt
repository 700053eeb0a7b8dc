package com.lorrolio.sdk.data.utils

import java.text.Normalizer

private val COMBINING_MARKS = Regex("\\p{Mn}+")
private val NOT_LETTER_OR_DIGIT = Regex("[^\\p{L}\\p{N}]+")

/**
 * Lower case without accents: "Éléphant" gives "elephant".
 */
fun deemphasize(s: String): String =
    COMBINING_MARKS.replace(Normalizer.normalize(s, Normalizer.Form.NFD), "").lowercase()

/**
 * The form two answers are compared in: lower case, no accents, and nothing but letters and digits, so
 * "Crème brûlée" and "creme-brulee" are equal. A null input gives "".
 */
fun clearForLevenshtein(s: String?): String = NOT_LETTER_OR_DIGIT.replace(deemphasize(s ?: ""), "")
