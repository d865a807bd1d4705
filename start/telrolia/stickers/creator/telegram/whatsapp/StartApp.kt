package telrolia.stickers.creator.telegram.whatsapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import main.MainFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.AppTest
import java.io.File

/**
 * The start command (see README): runs the app in Robolectric against the API stand-in, waits
 * until the splash has handed over to the main screen, prints what the screen shows and writes a
 * screenshot to target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        val activity = launch()
        waitUntil("the main screen") {
            activity.shown<MainFragment>()?.view?.findViewById<View>(R.id.progressBar)?.isShown == false
        }
        val root = activity.window.decorView
        println("Main screen (API ${server.baseUrl()}):")
        visibleTexts(activity.shown<MainFragment>()!!.requireView()).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/main.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
