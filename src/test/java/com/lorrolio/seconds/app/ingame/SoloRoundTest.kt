package com.lorrolio.seconds.app.ingame

import android.view.View
import android.widget.EditText
import com.gardenor.cmp.manager.ConsentManager
import com.gardenor.cmp.manager.ConsentStatus
import com.lorrolio.sdk.data.db.knowledge.KnowledgeDatabase
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.home.HomeActivity
import host.Device
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.GameServer
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SoloRoundTest {

    @Before
    fun startServer() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
        ConsentManager.updateConsentStatus(ConsentStatus(ads = true, analytics = true))
    }

    @After
    fun stopServer() = GameServer.shutdown()

    private fun show(d: Device, what: String) = println("== $what: ${d.activities.map { it.javaClass.simpleName }} ${d.texts()}")

    @Test
    fun explore() {
        val device = Device().launch()
        show(device, "start")
        device.top!!.findViewById<View>(R.id.btPlay).performClick()
        device.settle(500)
        show(device, "after play")
        device.top!!.findViewById<View>(R.id.btPlay).performClick()
        for (i in 0 until 20) { device.settle(500); show(device, "cd $i"); if (device.top is GameActivity) break }
        val game = device.top!!
        val tuto = (game as android.support.v7.app.AppCompatActivity).supportFragmentManager.findFragmentByTag("tutorial") as android.support.v4.app.DialogFragment
        tuto.dialog.findViewById<View>(R.id.close).performClick()
        device.settle(300)
        show(device, "tuto closed")
        org.robolectric.shadows.ShadowLog.stream = System.out
        for (i in 0 until 4) {
            val model = GameManager.get().gameModel()
            val theme = GameManager.get().getThemes().first { it.title == model.title }
            val words = Executors.newSingleThreadExecutor().submit<List<String>> { KnowledgeDatabase.get(game).wordDao().matchingWords(theme.id, model.letter ?: "").map { it.value } }.get()
            println("== serie ${model.title} ${model.letter} $words")
            val w = words.first()
            game.findViewById<EditText>(R.id.userInput).setText(listOf(w, w.dropLast(1) + "x", w.take(1) + "zzzzzzq", "")[i])
            game.findViewById<View>(R.id.validate).performClick()
            device.settle(300)
            show(device, "after validate")
        }
        for (i in 0 until 30) { device.settle(2000); println("== t " + android.os.SystemClock.uptimeMillis()); if (device.top !is GameActivity) break }
        show(device, "after time")
        for (i in 0 until 6) { device.settle(1000); show(device, "result $i") }
        device.screenshot(java.io.File("target/L-result.png"))
    }
}
