/*
 * An image button showing the settings icon as its background; each tap opens the settings screen
 * through SettingsActivity.openMe with this view's context.
 */
package com.lorrolio.seconds.app.shared.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.settings.SettingsActivity

class SettingsImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ImageButton(context, attrs, defStyle) {
    init {
        setBackgroundResource(R.drawable.icon_settings)

        setOnClickListener {
            SettingsActivity.openMe(context)
        }
    }
}
