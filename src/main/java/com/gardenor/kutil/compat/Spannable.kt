package com.gardenor.kutil.compat

import android.text.SpannableStringBuilder

/**
 * Appends the text with the span over it, as SpannableStringBuilder.append(text, what, flags) does
 * from API 21.
 */
fun SpannableStringBuilder.appendCompat(text: CharSequence, what: Any, flags: Int): SpannableStringBuilder {
    val start = length
    append(text)
    setSpan(what, start, length, flags)
    return this
}
