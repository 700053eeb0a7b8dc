@file:JvmName("GeographyCheckerKt")

package com.gardenor.cmp.geography

import android.content.Context
import java.lang.reflect.Constructor

/**
 * Only the first parameter type is checked, not how many parameters there are.
 */
internal fun <T> Constructor<T>.canBeUsedForChecker(): Boolean =
    parameterTypes.run { isEmpty() || first() == Context::class.java }
