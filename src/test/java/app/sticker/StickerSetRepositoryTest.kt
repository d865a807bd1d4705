/*
 * Tests StickerSetRepository against the real SQLDelight schema in an in-memory SQLite database,
 * since the driver is given a null name. Preferences go through SharedPrefsStickerPrefs on a file
 * named "test". JUnit builds a new test object per test, so each test gets its own driver,
 * database and repository, and the driver is closed afterwards.
 */
package app.sticker

import android.app.Application
import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import telrolia.local.StickerDatabase
import telrolia.local.StickerLocal
import telrolia.local.StickerSetLocal
import telrolia.local.UserLocal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerSetRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = SharedPrefsStickerPrefs(context.getSharedPreferences("test", Context.MODE_PRIVATE))
    private val driver = AndroidSqliteDriver(StickerDatabase.schema, context, null)
    private val repository = StickerSetRepository(StickerDatabase.newInstance(driver), prefs)

    @After
    fun closeDatabase() = driver.close()

    private fun sticker(id: String, set: String, primary: Boolean = false) =
        StickerLocal(id, set, "http://img/$id.png", "😀", false, 1L, primary)

    @Test
    fun initResponseIsSavedAndReadBack() {
        assertFalse(repository.isLoggedIn())
        assertNull(repository.authorization)

        // isLoggedIn follows the user's first flag and authorization follows its token. Here these
        // are true and "token-1"; below they are false and "token-2".
        repository.saveInit(UserLocal(true, "Ann", null, "ann", "token-1", false))
        repository.saveStickerSets(
            listOf(StickerSetLocal("cats", 10L, true, "Cats"), StickerSetLocal("empty", 20L, false, "Empty")),
            listOf(sticker("s1", "cats"), sticker("s2", "cats", primary = true)),
        )
        repository.setInitialized(true)

        assertTrue(repository.isLoggedIn())
        assertEquals("token-1", repository.authorization)
        val sets = repository.getStickerSets().associateBy { it.name }
        assertEquals(setOf("cats", "empty"), sets.keys)
        assertEquals("Cats", sets.getValue("cats").title)
        assertTrue(sets.getValue("cats").createdAtTelegram)
        assertEquals(2, sets.getValue("cats").getStickerCount())
        // The main sticker is s2 because it is the primary one, not because of its save order.
        assertEquals("http://img/s2.png", sets.getValue("cats").getMainStickerRemoteUrl())
        assertEquals(0, sets.getValue("empty").getStickerCount())
        // Sorted, because the order the repository returns is not part of what is checked.
        assertEquals(listOf("s1", "s2"), repository.findStickerSet("cats").stickers.map { it.id }.sorted())

        // A new registration replaces the user (not logged in until set again) and all the sets.
        repository.saveInit(UserLocal(false, null, null, null, "token-2", false))
        repository.saveStickerSets(listOf(StickerSetLocal("dogs", 30L, false, "Dogs")), emptyList())
        assertFalse(repository.isLoggedIn())
        assertEquals("token-2", repository.authorization)
        assertEquals(listOf("dogs"), repository.getStickerSets().map { it.name })
    }

    @Test
    fun savedSetDropsStickersNoLongerInItAndKeepsLocalImages() {
        repository.saveStickerSets(listOf(StickerSetLocal("cats", 10L, false, "Cats")), listOf(sticker("s1", "cats")))
        // Records a local file for s2 while the set still holds only s1.
        repository.saveSticker("s2", "/files/s2.png")

        // Saving the set with only s2 drops s1, takes the new title and keeps s2's local path.
        val saved = repository.saveStickerSet(StickerSetLocal("cats", 10L, false, "Cats 2") to listOf(sticker("s2", "cats")))

        assertEquals("Cats 2", saved.title)
        assertEquals(listOf("s2"), saved.stickers.map { it.id })
        assertEquals("/files/s2.png", saved.getMainStickerLocalUrl())
        // Loading with s3 adds it to the set, so s2 plus s3 gives a count of 2.
        assertEquals(2, repository.loadStickerSet(sticker("s3", "cats")).getStickerCount())
        repository.removeStickerSet("cats")
        assertTrue(repository.getStickerSets().isEmpty())
    }

    @Test
    fun stickerLimitIsSeededOnlyOnce() {
        // The check with 5 reports the limit reached and the check with 9 does not. After
        // setStickerLimit(3) the limit reads 7, not 3, so that call does not simply overwrite the
        // stored value.
        assertTrue(repository.isStickerLimitReached(5))
        assertFalse(repository.isStickerLimitReached(9))
        repository.notifyStickersChanged()
        repository.setStickerLimit(3)
        assertEquals(7, repository.getStickerLimit())
    }

    @Test
    fun eachIntroIsShownOnlyTheFirstTime() {
        // Each intro flag answers true once and then false, and the two flags do not affect each
        // other.
        assertTrue(prefs.consumeGardaNoIntro())
        assertFalse(prefs.consumeGardaNoIntro())
        assertTrue(prefs.consumeBridaVexIntro())
        assertFalse(prefs.consumeBridaVexIntro())
    }
}
