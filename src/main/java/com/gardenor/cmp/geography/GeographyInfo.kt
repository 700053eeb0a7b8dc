package com.gardenor.cmp.geography

import androidx.annotation.IntDef

/**
 * Three states: unknown location, inside Europe, outside Europe.
 */
@IntDef(GeographyChecker.UNKNOWN, GeographyChecker.IN_EUROPE, GeographyChecker.OUT_OF_EUROPE)
@Retention(AnnotationRetention.RUNTIME)
annotation class GeographyInfo
