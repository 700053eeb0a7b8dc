package com.gardenor.core.deeplink.manager

import com.gardenor.core.deeplink.interfaces.IDeepLinkingResolver

/**
 * Holds the application's deep link resolver, which the application sets at start.
 */
class DeepLinkingManager private constructor() {

    /**
     * Reading it before it is set throws: check [hasDeepLinkingResolver] first.
     */
    lateinit var deepLinkingResolver: IDeepLinkingResolver

    fun hasDeepLinkingResolver(): Boolean = this::deepLinkingResolver.isInitialized

    companion object {
        private val INSTANCE = DeepLinkingManager()

        @JvmStatic
        fun get(): DeepLinkingManager = INSTANCE
    }
}
