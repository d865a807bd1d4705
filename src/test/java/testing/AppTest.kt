package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.api.ApiServer
import telrolia.stickers.creator.telegram.whatsapp.App
import telrolia.stickers.creator.telegram.whatsapp.MainActivity
import telrolia.stickers.creator.telegram.whatsapp.TG

/**
 * Base of the tests that run the app: one API stand-in for the whole run, the app pointed at it
 * through its settings, and Koin stopped after each test so that the next App starts it again.
 */
abstract class AppTest {

    companion object {
        const val SECRET = "test-client-secret"

        val server: ApiServer by lazy { ApiServer(SECRET).start() }

        @JvmStatic
        @BeforeClass
        fun pointAppAtServer() {
            System.setProperty(App.BASE_URL_PROPERTY, server.baseUrl())
            System.setProperty(TG.SECRET_PROPERTY, SECRET)
            System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.baseUrl() + "remote-config")
        }
    }

    @After
    fun stopApp() {
        server.setFailing(false)
        stopKoin()
    }

    private lateinit var controller: ActivityController<MainActivity>

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()

    /** A rotation of the last launched activity: it and its screens are built again, view models stay. */
    fun rotate(): MainActivity = controller.recreate().get()

    /** Runs the main looper and waits for background work until [condition] holds. */
    fun waitUntil(what: String, timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what; toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}" }
            Thread.sleep(20)
        }
    }

    /** The fragment on top of the activity's screen stack, once it is resumed. */
    inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.fragments.lastOrNull { it.isVisible } as? T

    /** The texts a person sees on screen, in layout order. */
    fun visibleTexts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
