/*
 * Replaces whatever fragment a container shows in one transaction.
 */
package com.lorrolio.seconds.app.shared.util

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

interface FragmentUtils {
    companion object {
        fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, id: Int, addToBackStack: Boolean = false) {
            val transaction = fragmentManager.beginTransaction()
                    .replace(id, fragment)
            // Without the back stack entry, Back does not undo the replace.
            if (addToBackStack)
                transaction.addToBackStack(null)

            // Allowed after the host has saved its state, in which case the change is not restored
            // with that state.
            transaction.commitAllowingStateLoss()
        }
    }
}
