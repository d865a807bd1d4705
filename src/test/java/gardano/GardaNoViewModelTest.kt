/*
 * Checks that GardaNoViewModel emits introEvent once when the sticker limit is positive and never
 * when it is zero. The service is a dynamic proxy that answers only getStickerLimit and throws
 * UnsupportedOperationException for any other method.
 */
package gardano

import android.app.Application
import android.os.Looper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telrolia.local.StickersService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GardaNoViewModelTest {

    @Test
    fun theIntroIsOfferedOnlyWhileFreeStickersAreLeft() {
        assertEquals(1, introEvents(stickersLeft = true))
        assertEquals(0, introEvents(stickersLeft = false))
    }

    private fun introEvents(stickersLeft: Boolean): Int {
        // getStickerLimit is the getter behind the stickerLimit property; it answers 3 or 0
        // depending on the flag.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StickersService::class.java)) { _, method, _ ->
            if (method.name == "getStickerLimit") (if (stickersLeft) 3 else 0) else throw UnsupportedOperationException(method.name)
        } as StickersService
        val viewModel = GardaNoViewModel(service)
        var events = 0
        viewModel.introEvent.observeForever { events++ }
        // Idling the main looper runs any work the view model has posted, so its events are
        // counted before returning.
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }
}
