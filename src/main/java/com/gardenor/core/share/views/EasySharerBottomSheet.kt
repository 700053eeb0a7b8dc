/*
 * Builds the share picker sheet from an Intent stored in its arguments by newInstance.
 * onCreateView asks EasySharerManager for the targets of that intent and adds one clickable text
 * row per target to a scrolling vertical list. A tap hands the chosen target and a listener to
 * EasySharerManager.share, then closes the sheet.
 */
package com.gardenor.core.share.views

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.gardenor.core.share.managers.EasySharerManager

/**
 * Bottom sheet listing the applications that can receive the share intent, one row each (icon and
 * name).
 */
class EasySharerBottomSheet : BottomSheetDialogFragment() {

    /**
     * Read from the arguments on each access, so a sheet created without newInstance throws here.
     */
    private val shareIntent: Intent get() = arguments!!.getParcelable(ARG_INTENT)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16dp to pixels, for example 32 at density 2.0. The icon below is twice that: 64
        // pixels, or 32dp.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val packageManager = context.packageManager
        EasySharerManager.targets(context, shareIntent).forEach { target ->
            val row = TextView(context).apply {
                text = target.loadLabel(packageManager)
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = padding
                setPadding(padding, padding, padding, padding)
                val icon = target.loadIcon(packageManager)
                icon.setBounds(0, 0, padding * 2, padding * 2)
                setCompoundDrawables(icon, null, null, null)
                setOnClickListener {
                    // share runs before dismiss so the listener lookup still sees the parent
                    // fragment and activity.
                    EasySharerManager.share(context, shareIntent, target, findListener())
                    dismiss()
                }
            }
            list.addView(row)
        }
        return ScrollView(context).apply { addView(list) }
    }

    /**
     * A parent fragment that implements the listener wins over the activity; with neither, null is
     * passed.
     */
    private fun findListener(): EasySharerManager.OnShareListener? =
            parentFragment as? EasySharerManager.OnShareListener ?: activity as? EasySharerManager.OnShareListener

    companion object {
        const val TAG = "easy_sharer"
        private const val ARG_INTENT = "intent"

        fun newInstance(intent: Intent) = EasySharerBottomSheet().apply {
            arguments = Bundle().apply { putParcelable(ARG_INTENT, intent) }
        }
    }
}
