package host

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.server.GameServer
import java.io.File

/**
 * The program's start (README, "Start"); not a test, surefire runs it only when named: the stand-in
 * servers start, the launcher runs until the program waits for the user, and the screen shown is
 * printed and drawn into target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

    @After
    fun stopServer() = GameServer.shutdown()

    @Test
    fun start() {
        System.setProperty("gardenor.api.url", GameServer.start().resolve("api/1/").toString())
        val device = Device().launch()
        val png = device.screenshot(File("target/screen.png"))
        println("Screen: ${device.top?.javaClass?.name}")
        device.texts().forEach { println("  $it") }
        println("Screenshot: ${png.absolutePath}")
    }
}
