/*
 * Reads the layout-id table of DataBinderMapperImpl by reflection and inflates every listed layout
 * through DataBindingUtil inside a launched screen. Each failure is added to a list instead of
 * failing at once, so a single run reports every broken layout. For each binding, the class name
 * is checked against a name derived from the layout, and every public instance View or binding
 * field is checked to be non-null.
 */
package com.lorrolio.seconds.app.databinding

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.lorrolio.seconds.app.DataBinderMapperImpl
import host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.GameServer
import java.lang.reflect.Modifier

/**
 * Every data-binding layout of the current screens inflates through DataBindingUtil into its
 * hand-kept binding class, with each view and included binding it declares found.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBindingWithEverySlotFound() {
        // The field is private and static, hence isAccessible and get(null). Its keys are layout
        // resource ids.
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        ConsentManager.updateConsentStatus(ConsentStatus(ads = true, analytics = true))
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
        // Inflated in a running screen, after the start has set up the managers the views read.
        val context = Device().launch().top!!
        val inflater = LayoutInflater.from(context)
        val problems = mutableListOf<String>()

        for (i in 0 until lookup.size()) {
            val layout = context.resources.getResourceEntryName(lookup.keyAt(i))
            val binding: ViewDataBinding? = try {
                // Inflated into a throwaway FrameLayout with attachToParent set to true, so the
                // layout's root gets real layout params.
                DataBindingUtil.inflate(inflater, lookup.keyAt(i), FrameLayout(context), true)
            } catch (e: Exception) {
                // Records both the exception and its deepest cause: generateSequence follows cause
                // until it is null, and last() is the root.
                problems += "$layout: $e / " + generateSequence(e as Throwable) { it.cause }.last()
                continue
            }
            if (binding == null) {
                problems += "$layout: no binding"
                continue
            }
            // For example, activity_game_result gives ActivityGameResultBindingImpl.
            val expected = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            if (binding.javaClass.simpleName != expected) problems += "$layout: ${binding.javaClass.simpleName}"
            var type: Class<*>? = binding.javaClass
            // Walks up from the Impl class so that fields declared on its generated base class are
            // checked too. It stops at ViewDataBinding, whose own fields are not checked.
            while (type != null && type != ViewDataBinding::class.java) {
                type.declaredFields.filter {
                    Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) &&
                        (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type))
                }.filter { it.get(binding) == null }.forEach { problems += "$layout: ${it.name} not found" }
                type = type.superclass
            }
        }

        // Shutdown comes before the assertions, so the server is stopped even when one of them
        // fails.
        GameServer.shutdown()
        // Pins the number of mapped layouts, so adding or removing a data-binding layout fails
        // here until the count is updated.
        assertEquals(45, lookup.size())
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }
}
