/*
 * Drives the app in Robolectric from launch to the main screen through the AppTest base, which
 * shares one test server and stops Koin after each test. Each test launches MainActivity, waits in
 * mainScreenTexts until the main fragment's progress bar is hidden, and only then reads what the
 * screen shows. The server's failing flag turns sign-in errors on and off, and the base class
 * clears that flag after every test. The last test launches twice in one test to check what a
 * second start keeps.
 */
package telrolia.stickers.creator.telegram.whatsapp

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.remote.StickerSource
import dialogs.LoadingDialog
import main.MainFragment
import telrolia.local.StickersService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppTest
import viewmodel.MainViewModel

/** The start, sign-in on the splash screen and the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    private fun MainActivity.mainScreenTexts(): List<String> {
        // The safe-call chain makes a missing fragment or view yield null, not false, so the wait
        // ends only once the progress bar exists and is hidden.
        waitUntil("the main screen") { shown<MainFragment>()?.view?.findViewById<View>(R.id.progressBar)?.isShown == false }
        // The !! holds because the wait above returned only after shown found a MainFragment.
        return visibleTexts(shown<MainFragment>()!!.requireView())
    }

    @Test
    fun newUserSignsInAndSeesTheEmptyMainScreen() {
        val activity = launch()
        val texts = activity.mainScreenTexts()
        // The whole text list is the assertion message, so a failure shows what the screen held
        // instead.
        assertTrue(texts.toString(), texts.contains("You have no sticker sets yet. Tap + to create one."))
        // The splash's dark status bar keeps light icons.
        assertEquals(0, activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    @Test
    fun theLoadingDialogGoesWhenLoadingEndsEvenAfterTwoStarts() {
        val activity = launch()
        activity.mainScreenTexts()
        // The cast lets the test push values into the view model's loading state. Two starts
        // followed by a single end must still leave no dialog.
        val loading = activity.getViewModel<MainViewModel>().loading as MutableLiveData<Boolean>
        loading.value = true
        loading.value = true
        loading.value = false
        // Every fragment is checked, not just the top one, so a second dialog hidden under the
        // first would fail the wait.
        waitUntil("no loading dialog") { activity.supportFragmentManager.fragments.none { it is LoadingDialog } }
    }

    @Test
    fun signInErrorOffersTryAgainWhichWorksOnceTheServerIsBack() {
        // The flag is set before launch, so the first sign-in already fails.
        server.setFailing(true)
        val activity = launch()
        val tryAgain = activity.findViewById<View>(R.id.btnTryAgain)!!
        waitUntil("the sign-in error") { tryAgain.isShown }
        assertEquals(activity.getString(R.string.error_sign_in), ShadowToast.getTextOfLatestToast())

        // Once the server answers again, the same button retries. mainScreenTexts then times out
        // unless the retry reaches the main screen.
        server.setFailing(false)
        tryAgain.performClick()
        activity.mainScreenTexts()
    }

    @Test
    fun reopenedAppKeepsTheStoredUserAndListsItsSets() {
        launch().mainScreenTexts()
        // Registrations and token are recorded after the first launch, so the second launch can be
        // compared against them.
        val registrations = server.registrations()
        val token = GlobalContext.get().get<StickerSource>().authorization
        runBlocking { GlobalContext.get().get<StickersService>().createNewStickerSet("Cats") }

        val texts = launch().mainScreenTexts()
        // The expected list is in layout order: header, set name, then its count, which is 0
        // because the set got no stickers.
        assertEquals(listOf("My sticker sets", "Cats", "0 stickers"), texts)
        // An unchanged registration list and an equal token mean the second launch reused the
        // stored user instead of signing up again.
        assertEquals(registrations, server.registrations())
        assertEquals(token, GlobalContext.get().get<StickerSource>().authorization)
    }
}
