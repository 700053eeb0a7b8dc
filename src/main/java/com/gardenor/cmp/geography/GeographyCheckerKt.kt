@file:JvmName("GeographyCheckerKt")

package com.gardenor.cmp.geography

import android.content.Context
import java.lang.reflect.Constructor

/**
 * Accepts a constructor with no parameters or with a single Context parameter.
 */
internal fun <T> Constructor<T>.canBeUsedForChecker(): Boolean =
    parameterTypes.run { isEmpty() || (size == 1 && first() == Context::class.java) }
