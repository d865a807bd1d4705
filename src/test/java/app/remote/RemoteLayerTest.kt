/*
 * Tests the network layer on Ktor's MockEngine. It covers how TelroliaRemoteDataSource treats 429
 * answers, which headers createAuthenticatedClient adds, how StickerMapper turns an answered set
 * into local rows, and how RemoteAutoCropper exchanges base64 text with the crop endpoint. Each
 * engine lambda answers every request it receives.
 */
package app.remote

import android.util.Base64
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.respondOk
import io.ktor.client.engine.mock.toByteArray
import io.ktor.client.request.get
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import telrolia.app.lib.error.SetPrimaryStickerExportingException
import telrolia.app.lib.error.StickerSetAlreadyExporting
import telrolia.local.StickerLocal
import telrolia.local.StickerSetLocal
import logging.AndroidLogger
import util.RemoteConfigManager
import java.io.File

class RemoteLayerTest {
    /**
     * A data source whose client was built with a source that never has a token.
     */
    private fun dataSource(engine: MockEngine) = TelroliaRemoteDataSource(
        "http://api.test/", "bot", createAuthenticatedClient(engine, source(null), "secret", "Android"),
        AndroidLogger(),
    )

    private fun source(token: String?) = object : StickerSource {
        // Mutable, and authorization reads it on each call. A token set after the client exists
        // therefore still reaches later requests.
        var current = token
        override val authorization get() = current
    }

    private fun tooManyRequests() = MockEngine { respond("busy", HttpStatusCode.TooManyRequests) }

    @Test(expected = StickerSetAlreadyExporting::class)
    fun exportAnswered429IsAlreadyExporting() = runBlocking<Unit> {
        dataSource(tooManyRequests()).exportStickerSet("cats") {}
    }

    @Test(expected = SetPrimaryStickerExportingException::class)
    fun setPrimaryAnswered429IsNotExported() = runBlocking<Unit> {
        dataSource(tooManyRequests()).setStickerAsPrimary("s1")
    }

    @Test
    fun clientSendsSecretPlatformAndTheTokenOnceKnown() = runBlocking {
        val engine = MockEngine { respondOk() }
        val source = source(null)
        val client = createAuthenticatedClient(engine, source, "secret", "Android")
        client.get("http://api.test/v1/init")
        source.current = "tok"
        client.get("http://api.test/v1/x")
        val (first, second) = engine.requestHistory.map { it.headers }
        // There is no Authorization header at all while the token is null. Once known, the token
        // is sent as it is, with no Bearer prefix.
        assertNull(first[HttpHeaders.Authorization])
        assertEquals("tok", second[HttpHeaders.Authorization])
        assertEquals("secret", second["ClientSecret"])
        assertEquals("Android", second["Platform"])
    }

    @Test
    fun answeredSetMapsToLocalRows() = runBlocking {
        val json = """{"name":"cats_by_bot","title":"Cats","createdAt":5,"createdAtTelegram":true,"stickers":[
            {"id":"s1","createdAt":7,"createdAtTelegram":false,"emoji":"😺","imageUrl":"http://img/s1.png","primary":true}]}"""
        // The body is labelled as JSON so that the client decodes it into the answered set.
        val engine = MockEngine { respond(json, headers = headersOf(HttpHeaders.ContentType, "application/json")) }
        val (set, stickers) = StickerMapper.mapStickerSet(dataSource(engine).createNewStickerSet("Cats"))
        assertEquals(StickerSetLocal("cats_by_bot", 5, true, "Cats"), set)
        // The sticker row takes the set's name. Its other fields match by position:
        // createdAtTelegram false, createdAt 7 and primary true.
        assertEquals(listOf(StickerLocal("s1", "cats_by_bot", "http://img/s1.png", "😺", false, 7, true)), stickers)
    }

    @Test
    fun cropSendsBase64TextAndWritesTheDecodedAnswer() = runBlocking {
        val input = File.createTempFile("input", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val output = File.createTempFile("output", ".png")
        val engine = MockEngine { request ->
            assertEquals("Bearer bt", request.headers[HttpHeaders.Authorization])
            // The body is compared as plain text, so the base64 of the input's three bytes must
            // arrive with no quotes or line breaks.
            assertEquals("AQID", String(request.body.toByteArray()))
            // The answer is a JSON string, base64 inside quotes. The cropper must unwrap it and
            // decode it into the bytes 9 and 8.
            respond("\"" + Base64.encodeToString(byteArrayOf(9, 8), Base64.NO_WRAP) + "\"")
        }
        val config = object : RemoteConfigManager {
            override suspend fun getAutoCropEndpointAndBearerToken() = "http://crop.test/cut" to "bt"
            override suspend fun getImagesForProFragment() = TODO()
            override suspend fun getString(key: String) = TODO()
            override suspend fun getLong(key: String) = TODO()
            override suspend fun getBoolean(key: String) = TODO()
            override suspend fun setup() = TODO()
        }
        RemoteAutoCropper(createClient(engine), config).autoImageCrop(input.path, output.path)
        assertArrayEquals(byteArrayOf(9, 8), output.readBytes())
    }
}
