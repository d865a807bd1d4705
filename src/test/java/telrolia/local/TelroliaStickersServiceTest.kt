/*
 * Runs TelroliaStickersService over a real StickerSetRepository, an in-memory SQLDelight database,
 * and an authenticated Ktor HTTP client pointed at ApiServer. The remote-config object returns
 * fixed values, with every long read giving 5. Each test instance starts its own server and
 * database, and @After closes the driver and stops the server. The tests check that concurrent
 * first calls register the user only once, and that sets created on the server come back after the
 * restore notification and a forced refresh.
 */
package telrolia.local

import android.app.Application
import android.content.Context
import app.remote.TelroliaRemoteDataSource
import app.remote.createAuthenticatedClient
import app.sticker.SharedPrefsStickerPrefs
import app.sticker.StickerSetRepository
import com.squareup.sqldelight.android.AndroidSqliteDriver
import io.ktor.client.engine.android.Android
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import logging.AndroidLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.api.ApiServer
import util.RemoteConfigManager

/** The service over the real repository and HTTP client, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelroliaStickersServiceTest {
    /**
     * The server starts when the test instance is built, so each test gets a fresh one.
     */
    private val server = ApiServer("secret").start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A null database name gives an in-memory SQLite database, so every test starts with no stored
     * sets.
     */
    private val driver = AndroidSqliteDriver(StickerDatabase.schema, context, null)
    private val repository = StickerSetRepository(
        StickerDatabase.newInstance(driver),
        SharedPrefsStickerPrefs(context.getSharedPreferences("test", Context.MODE_PRIVATE)),
    )
    private val remote = TelroliaRemoteDataSource(
        server.baseUrl(), "bot", createAuthenticatedClient(Android.create(), repository, "secret", "Android"),
        AndroidLogger(),
    )
    private val config = object : RemoteConfigManager {
        override suspend fun getAutoCropEndpointAndBearerToken() = "" to ""
        override suspend fun getImagesForProFragment() = emptyList<String>()
        override suspend fun getString(key: String) = ""
        override suspend fun getLong(key: String) = 5L
        override suspend fun getBoolean(key: String) = false
        override suspend fun setup() {}
    }
    private val service = TelroliaStickersService(repository, remote, config)

    @After
    fun stop() {
        driver.close()
        server.stop()
    }

    @Test
    fun concurrentCallsRegisterOnce() = runBlocking {
        (1..5).map { async { service.getMyStickerSets(forceRefresh = false) } }.awaitAll()
        assertEquals(1, server.registrations())
        assertEquals(5, service.stickerLimit)
    }

    @Test
    fun registrationStoresTheServersSetsAndReadsThemBack() = runBlocking {
        service.setUserInfo(null, null)
        service.createNewStickerSet("Cats")
        // A second device state: the same user's init answer is saved anew and read back.
        service.notifyStickersRestoreOnAccount()
        val sets = service.getMyStickerSets(forceRefresh = true)
        assertEquals(listOf("Cats"), sets.map { it!!.title })
        // The newly created set has no stickers yet, so its count is 0.
        assertEquals(0, sets.single()!!.getStickerCount())
    }
}
