@file:JvmName("GlobalPopupFragmentKt")

package com.gardenor.cmp.popup

import android.annotation.SuppressLint
import android.support.annotation.ArrayRes
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.widget.TextView
import androidx.core.content.res.getResourceIdOrThrow
import com.gardenor.cmp.R
import com.gardenor.kutil.compat.appendCompat

/**
 * Format the layout paragraphs (separated by two new line characters each) from text array resource id.
 * When [includeAppName] is set, each paragraph is formatted with the app name as its only parameter.
 *
 * @param arrayResId The input resource id.
 * @param includeAppName Whether the paragraphs are formatted with the app name.
 */
@SuppressLint("Recycle")
internal fun TextView.setParagraphs(@ArrayRes arrayResId: Int, includeAppName: Boolean = false) {
    val texts = if (includeAppName) {
        // Each array item is the id of a format string, not the text, so it is read as a
        // TypedArray and recycled below.
        val ids = context.resources.obtainTypedArray(arrayResId)
        val paragraphs = Array(ids.length()) { "" }
        // Every item must be a resource reference, or getResourceIdOrThrow throws. The app name is
        // the only format argument.
        paragraphs.forEachIndexed { i, _ -> paragraphs[i] = context.getString(ids.getResourceIdOrThrow(i), context.getString(R.string.cmp_app_name)) }
        ids.recycle()
        paragraphs
    } else {
        context.resources.getStringArray(arrayResId)
    }

    // For example, ["A", "B"] becomes "A\n\nB"; an empty array leaves the view with empty text.
    text = texts.joinToString(separator = "\n\n")
}

/**
 * Format a bullet text for the layout.
 *
 * @param textResId The text resource id.
 * @param gapWidthResId The dimension resource id of the gap between bullet and text.
 */
internal fun TextView.setBulletText(textResId: Int, gapWidthResId: Int) {
    val builder = SpannableStringBuilder()
    val text = resources.getString(textResId)
    val span = BulletSpan(resources.getDimensionPixelOffset(gapWidthResId))
    // The bullet covers the whole text. SPANNABLE keeps the span on the text the view stores.
    setText(builder.appendCompat(text, span, Spanned.SPAN_INCLUSIVE_EXCLUSIVE), TextView.BufferType.SPANNABLE)
}
