/*
 * Builds a Bundle from key-value pairs through the AndroidX bundleOf.
 */
package com.gardenor.kutil.parcel

import android.os.Bundle

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
