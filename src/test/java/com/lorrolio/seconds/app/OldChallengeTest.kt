package com.lorrolio.seconds.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import host.Device
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.GameServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OldChallengeTest {

    @Before
    fun startServer() {
        System.setProperty("old.services.url", GameServer.start().resolve("old/").toString())
    }

    @After
    fun stopServer() = GameServer.shutdown()

    /** The views of the screen, the windows on top (dialogs) first. */
    private fun Device.views(): List<View> {
        val all = WindowManagerGlobal.getInstance().windowViews
        val decor = top!!.window.decorView
        return (listOf(decor) + all.drop(all.indexOf(decor) + 1).filter { it.isShown }).asReversed().flatMap { tree(it) }
    }

    private fun tree(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { tree(view.getChildAt(it)) } else emptyList()

    private fun Device.click(id: Int, clockMs: Long = 10_000) = apply { views().first { it.id == id && it.isShown && it.hasOnClickListeners() }.performClick(); settle(clockMs) }

    private fun Device.type(id: Int, text: String) = apply { (views().first { it.id == id && it.isShown } as EditText).setText(text) }

    private fun Device.show(name: String) = apply {
        println("SCREEN $name ${top} ${texts()}")
        screenshot(File("target/old18-$name.png"))
    }

    /** A new install: the app's local data are wiped. */
    private fun newInstall() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        app.databaseList().forEach { app.deleteDatabase(it) }
        app.filesDir.listFiles()?.forEach { it.deleteRecursively() }
        LorroLioSecondsApp.prefs.edit().clear().commit()
    }

    private fun start(): Device {
        val device = Device().launch(Intent(Intent.ACTION_VIEW, Uri.parse("ninetyfourseconds://launch")))
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.validateBtn)?.performClick()
        return device.settle()
    }

    private fun Device.signUp(name: String, mail: String, password: String, confirm: String = password) =
        click(R.id.createAccountBtn).type(R.id.pseudoEditText, name).type(R.id.mailEditText, mail)
            .type(R.id.passwordEditText, password).type(R.id.confirmPasswordEditText, confirm).click(R.id.validateButton)

    private fun Device.close() = apply { activities.forEach { it.finish() }; settle() }

    @Test
    fun explore() {
        val b = start().click(R.id.challengeBtn)
        b.signUp("wordsmith42", "wordsmith42@example.org", "letters42")
        b.show("created")
        b.top!!.finish(); b.settle()
        b.show("backB")
        b.close()
        newInstall()
        val a = start().click(R.id.challengeBtn)
        a.signUp("ann42", "ann42@example.org", "letters43")
        a.top!!.finish(); a.settle()
        a.show("backA")
        a.click(R.id.pseudoBtn)
        a.type(R.id.pseudoOrMailEditText, "wordsmith42").click(R.id.searchButton)
        a.show("searched")
        a.click(R.id.closeButton, 3000); a.show("game")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(95)); a.settle()
        a.show("played")
    }
}
