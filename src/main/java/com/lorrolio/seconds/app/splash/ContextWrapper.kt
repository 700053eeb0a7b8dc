package com.lorrolio.seconds.app.splash

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * A context whose resources speak the language the player chose in the settings.
 */
class ContextWrapper(base: Context) : android.content.ContextWrapper(base) {

    companion object {
        /**
         * Only the resources' configuration changes; the system locale stays as it is.
         */
        fun wrap(context: Context, locale: Locale): ContextWrapper {
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return ContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
