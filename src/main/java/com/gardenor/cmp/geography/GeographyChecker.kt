package com.gardenor.cmp.geography

import android.content.Context
import com.gardenor.cmp.R

/**
 * Class to implement so that it knows where the user is located.
 */
abstract class GeographyChecker {

    open val canCheckAtLaunch = true

    /**
     * Checks where the user is and gives one of [UNKNOWN], [IN_EUROPE] or [OUT_OF_EUROPE] to the given listener.
     */
    // We give a nullable listener here and not in the constructor to allow the use of constructor.newInstance
    abstract fun checkGeography(listener: GeographyInfoListener? = null)

    companion object {
        const val UNKNOWN = -1
        const val IN_EUROPE = 0
        const val OUT_OF_EUROPE = 1

        // Resolution order: the class named in cmp_custom_geography_checker_class, then the first
        // DefaultCheckers entry with dependencies, then DefaultGeographyChecker.
        fun getCheckerInstance(context: Context): GeographyChecker {
            val checkerClass = try {
                Class.forName(context.getString(R.string.cmp_custom_geography_checker_class))
                    .takeIf { GeographyChecker::class.java.isAssignableFrom(it) && it.constructors.any { constructor -> constructor.canBeUsedForChecker() } }
            } catch (e: ClassNotFoundException) {
                null
            } ?: DefaultCheckers.values().asSequence().firstOrNull { it.hasDependencies(context) }?.clazz

            return (checkerClass ?: DefaultGeographyChecker::class.java).run {
                constructors.first { it.canBeUsedForChecker() }.run {
                    if (parameterTypes.isEmpty())
                        // The only argument ever supplied is the context, so the chosen
                        // constructor must take exactly that.
                        newInstance() as GeographyChecker
                    else
                        newInstance(context) as GeographyChecker
                }
            }
        }
    }
}
