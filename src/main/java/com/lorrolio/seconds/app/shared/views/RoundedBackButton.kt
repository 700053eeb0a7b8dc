/*
 * An image button that draws a back icon on a circular background and, when tapped, triggers back
 * navigation on the activity found from its context.
 */
package com.lorrolio.seconds.app.shared.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.ImageView
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.extensions.scanForActivity

class RoundedBackButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ImageButton(context, attrs, defStyle) {
    init {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.icon_back)
        setBackgroundResource(R.drawable.circle_back_button)

        // If no activity is found, the tap does nothing.
        setOnClickListener {
            context.scanForActivity()?.onBackPressed()
        }
    }
}
