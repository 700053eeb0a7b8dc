package com.gardenor.core.card

import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.view.View

/**
 * What a card shows; a null part is left out of the card.
 */
data class EasyCardsParams(
        val title: CharSequence? = null,
        val text: CharSequence? = null,
        val buttonParams: CharSequence? = null,
        val buttonClick: View.OnClickListener? = null,
        @DrawableRes val icon: Int? = null,
        @ColorInt val iconColor: Int? = null,
        @ColorInt val color: Int? = null,
        val imgUrl: String? = null
)
