/*
 * Base analytics event: subclasses supply a name and string attributes, and tag() sends both
 * through TagManager.
 */
package com.lorrolio.sdk.data.analytics.models

import com.gardenor.analytics.TagManager

abstract class LocalyticsEvent {
    abstract fun eventName(): String
    abstract fun attributes(): Map<String, String>

    open fun tag() {
        TagManager.loca().event(eventName()).attributes(attributes()).tag()
    }
}
