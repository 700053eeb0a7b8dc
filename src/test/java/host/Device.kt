package host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.lorrolio.seconds.app.LorroLioSecondsApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.time.Duration

/**
 * Does for the program what Android's system does on a phone, under Robolectric: starts the
 * manifest's launcher activity, runs the main looper, waits for background threads, starts each
 * activity and service the program asks for, finishes activities that finish and hands their
 * results back, until the program waits for the user. Then it tells what the screen shows and can
 * draw it into a PNG (the calling test class needs `@GraphicsMode(NATIVE)`).
 */
class Device {
    private class Shown(val controller: ActivityController<out Activity>, val requestCode: Int, val caller: Activity?, var started: Boolean = false)

    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<Shown>()
    private val services = mutableMapOf<String, ServiceController<out Service>>()

    init {
        ServiceCallsShadow.calls.clear()
        TaskActivityShadow.affinityFinished.clear()
        // The program starts as a new process: the older version's application object starts anew.
        LorroLioSecondsApp::class.java.getDeclaredField("m_Instance").apply { isAccessible = true }.set(null, null)
        LorroLioSecondsApp.prefs = null
        LorroLioSecondsApp.editor = null
        LorroLioSecondsApp.getInstance()
    }

    /** Intents for other apps (share, mail, browser), which are not opened here. */
    val outside = mutableListOf<Intent>()

    /** The activities alive, bottom first. */
    val activities: List<Activity> get() = stack.map { it.controller.get() }

    /** The activity on top, or null once the last one has finished. */
    val top: Activity? get() = activities.lastOrNull()

    /** Starts the activity that the manifest names for the launcher (or for [intent]: a deep link), then [settle]s. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): Device {
        start(Intent(intent).setPackage(app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1)
        return settle()
    }

    /**
     * Runs the program until nothing happens for [QUIET_MS] of real time: nothing due on the main
     * looper, no background thread at work, nothing started or finished. Delayed main-looper tasks
     * run as their time comes, moving the looper's clock on by at most [clockMs].
     */
    fun settle(clockMs: Long = 10_000): Device {
        val looper = shadowOf(Looper.getMainLooper())
        val clockEnd = SystemClock.uptimeMillis() + clockMs
        var quietSince = System.currentTimeMillis()
        val giveUp = quietSince + 60_000
        while (System.currentTimeMillis() - quietSince < QUIET_MS) {
            check(System.currentTimeMillis() < giveUp) { "the program did not come to rest within a minute" }
            var ran = false
            while (!looper.isIdle) {
                looper.runOneTask()
                ran = services() or ran
            }
            // A phone draws a frame once the pass has laid the windows out: their draw listeners run.
            WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.forEach { it.viewTreeObserver.dispatchOnDraw() }
            if (step() || ran || backgroundBusy()) {
                quietSince = System.currentTimeMillis()
                Thread.sleep(1)
                continue
            }
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next in 1..clockEnd) looper.idleFor(Duration.ofMillis(next - SystemClock.uptimeMillis()))
            else Thread.sleep(5)
        }
        return this
    }

    /** Recreates the top activity as the system does after a configuration change, with its saved state, then [settle]s. */
    fun recreate(): Device {
        stack.last().controller.recreate()
        return settle()
    }

    /** The texts shown on the screen: the top activity's window and the windows (dialogs) above it. */
    fun texts(): List<String> = windows().flatMap { window ->
        tree(window).filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }
    }

    /** Draws the screen (the top activity's window and the windows above it) into a PNG file. */
    fun screenshot(file: File): File {
        val windows = windows()
        val screen = windows.first()
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val frame = Rect(0, 0, screen.width, screen.height)
        for (window in windows) {
            val params = window.layoutParams as? WindowManager.LayoutParams
            val at = Rect()
            Gravity.apply(params?.gravity ?: Gravity.NO_GRAVITY, window.width, window.height, frame, params?.x ?: 0, params?.y ?: 0, at)
            if (window !== screen && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(((params.dimAmount * 255).toInt() shl 24))
            }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * What [texts] and [screenshot] look at: the top activity's window, then the shown windows added
     * after it and its own dialogs (also those shown in onCreate, before its window).
     */
    private fun windows(): List<View> {
        val activity = checkNotNull(top) { "no activity is shown" }
        val decor = activity.window.decorView
        val all = WindowManagerGlobal.getInstance().windowViews
        val above = all.filterIndexed { i, view -> view !== decor && (i > all.indexOf(decor) || owner(view.context) === activity) }
        return listOf(decor) + above.filter { it.isShown && it.width > 0 }
    }

    private fun owner(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { owner(it) }

    /** The views of the screen, the windows on top (dialogs) first. */
    fun views(): List<View> = windows().asReversed().flatMap { tree(it) }

    /** A view and every view inside it. */
    fun tree(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { tree(view.getChildAt(it)) } else emptyList()

    /** Takes in what the program asked for since the last call; true when anything changed. */
    private fun step(): Boolean {
        var changed = false
        val asked = generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().asReversed()
        while (shadowOf(app).nextStartedActivity != null) Unit
        for (request in asked) {
            start(request.intent, request.requestCode)
            changed = true
        }
        changed = services() or changed
        // finishAffinity() also finishes the activities below the caller (one task, one affinity).
        val affinity = stack.indexOfLast { it.controller.get() in TaskActivityShadow.affinityFinished }
        TaskActivityShadow.affinityFinished.clear()
        stack.take(maxOf(affinity, 0)).forEach { it.controller.get().finish() }
        for (shown in stack.toList()) {
            if (shown.controller.get().isFinishing) {
                finish(shown)
                changed = true
            }
        }
        return changed
    }

    private fun start(intent: Intent, requestCode: Int) {
        val target = intent.component?.className?.takeIf { intent.component?.packageName == app.packageName }
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
        if (target == null) {
            outside += intent
            return
        }
        val below = top
        if (below != null && target == below.javaClass.name && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
            stack.last().controller.newIntent(intent)
            return
        }
        val clearTop = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && stack.any { it.controller.get().javaClass.name == target }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 || clearTop) {
            val from = if (clearTop) stack.indexOfFirst { it.controller.get().javaClass.name == target } else 0
            stack.drop(from).forEach { it.controller.get().finish() }
        }
        below?.let { stack.last().controller.pause() }
        val activity = app.classLoader.loadClass(target).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(activity, intent.setClassName(app.packageName, target))
        val shown = Shown(controller, requestCode, below).also { stack += it }
        // An activity that finishes in onCreate is not started: step() then destroys it, as a phone does.
        if (controller.create().get().isFinishing) return
        controller.start().postCreate(null).resume().visible().topActivityResumed(true)
        shown.started = true
        below?.let { stack[stack.size - 2].controller.saveInstanceState(android.os.Bundle()).stop() }
    }

    private fun finish(shown: Shown) {
        val wasTop = shown === stack.last()
        stack.remove(shown)
        val activity = shown.controller.get()
        if (wasTop && shown.started) shown.controller.pause()
        if (shown.requestCode >= 0 && shown.caller != null) {
            shadowOf(shown.caller).callOnActivityResult(shown.requestCode, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        }
        val next = stack.lastOrNull()
        if (wasTop && next != null && !next.controller.get().isFinishing) next.controller.restart().resume().visible()
        if (shown.started) shown.controller.stop()
        shown.controller.destroy()
    }

    /** Creates and starts services the program starts, destroys those stopped, in the order asked. */
    private fun services(): Boolean {
        var changed = false
        while (ServiceCallsShadow.calls.isNotEmpty()) {
            val (intent, start) = ServiceCallsShadow.calls.removeAt(0)
            val name = intent.component?.className ?: continue
            if (start) {
                val controller = services.getOrPut(name) {
                    Robolectric.buildService(app.classLoader.loadClass(name).asSubclass(Service::class.java), intent).create()
                }
                controller.withIntent(intent).startCommand(0, 0)
            } else {
                services.remove(name)?.destroy()
            }
            changed = true
        }
        services.entries.removeIf { (_, controller) ->
            shadowOf(controller.get()).isStoppedBySelf.also { if (it) controller.destroy() }
        }.let { changed = changed or it }
        return changed
    }

    /** A thread other than this one is running code (not waiting for a socket or a stream). */
    private fun backgroundBusy(): Boolean = Thread.getAllStackTraces().any { (thread, stack) ->
        thread !== Thread.currentThread() && thread.state == Thread.State.RUNNABLE && stack.isNotEmpty() &&
            WAITING_IN.none { stack[0].className.startsWith(it) }
    }

    companion object {
        const val QUIET_MS = 500L
        private val WAITING_IN = listOf("java.io.", "java.net.", "sun.nio.ch.", "sun.nio.fs.", "java.lang.ref.")
    }
}
