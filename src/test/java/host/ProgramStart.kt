package host

import android.support.v7.widget.SwitchCompat
import android.view.View
import com.gardenor.cmp.popup.PopupActivity
import com.lorrolio.seconds.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.GameServer
import java.io.File

/**
 * The program's start (README, "Start"); not a test, surefire runs it only when named: the stand-in
 * servers start, the launcher runs until the program waits for the user, and the screen shown is
 * printed and drawn into target/screen.png. On a first start the consent popup waits for the
 * user's choice: it is printed (target/consent.png) and answered as a new user would (age
 * confirmed, "Accept all"), and the start goes on to the screen after it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProgramStart {

    @After
    fun stopServer() = GameServer.shutdown()

    @Test
    fun start() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
        val device = Device().launch()
        (device.top as? PopupActivity)?.let { popup ->
            show(device, File("target/consent.png"))
            popup.findViewById<SwitchCompat>(R.id.switch_age_certification).isChecked = true
            popup.findViewById<View>(R.id.button_accept_all).performClick()
            device.settle()
        }
        show(device, File("target/screen.png"))
    }

    private fun show(device: Device, png: File) {
        println("Screen: ${device.top?.javaClass?.name}")
        device.texts().forEach { println("  " + it.replace("\n", "\n  ")) }
        println("Screenshot: ${device.screenshot(png).absolutePath}")
    }
}
