package telrolia.stickers.creator.telegram.whatsapp

import android.view.View
import app.remote.StickerSource
import main.MainFragment
import telrolia.local.StickersService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** Job 1 and 2: the start, sign-in on the splash screen and the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    private fun MainActivity.mainScreenTexts(): List<String> {
        waitUntil("the main screen") { shown<MainFragment>()?.view?.findViewById<View>(R.id.progressBar)?.isShown == false }
        return visibleTexts(shown<MainFragment>()!!.requireView())
    }

    @Test
    fun newUserSignsInAndSeesTheEmptyMainScreen() {
        val texts = launch().mainScreenTexts()
        assertTrue(texts.toString(), texts.contains("You have no sticker sets yet. Tap + to create one."))
    }

    @Test
    fun signInErrorOffersTryAgainWhichWorksOnceTheServerIsBack() {
        server.setFailing(true)
        val activity = launch()
        val tryAgain = activity.findViewById<View>(R.id.btnTryAgain)!!
        waitUntil("the sign-in error") { tryAgain.isShown }
        assertEquals(activity.getString(R.string.error_sign_in), ShadowToast.getTextOfLatestToast())

        server.setFailing(false)
        tryAgain.performClick()
        activity.mainScreenTexts()
    }

    @Test
    fun reopenedAppKeepsTheStoredUserAndListsItsSets() {
        launch().mainScreenTexts()
        val registrations = server.registrations()
        val token = GlobalContext.get().get<StickerSource>().authorization
        runBlocking { GlobalContext.get().get<StickersService>().createNewStickerSet("Cats") }

        val texts = launch().mainScreenTexts()
        assertEquals(listOf("My sticker sets", "Cats", "0 stickers"), texts)
        assertEquals(registrations, server.registrations())
        assertEquals(token, GlobalContext.get().get<StickerSource>().authorization)
    }
}
