/*
 * Builds two Ktor clients on a given engine. Both log whole request and response bodies, and both
 * throw on non-2xx responses because expectSuccess is true.
 */
package app.remote

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal fun createClient(httpClientEngine: HttpClientEngine) = HttpClient(httpClientEngine) {
    install(Logging) {
        level = LogLevel.BODY
    }
    expectSuccess = true
}

/**
 * Differs from createClient by adding auth, client secret and platform headers.
 */
internal fun createAuthenticatedClient(
    httpClientEngine: HttpClientEngine,
    authProvider: StickerSource,
    secret: String,
    platform: String,
) = HttpClient(httpClientEngine) {
    install(DefaultRequest) {
        // Every request of this client gets a JSON Content-Type header.
        header(HttpHeaders.ContentType, ContentType.Application.Json)
    }
    install(Logging) {
        level = LogLevel.BODY
    }
    install(ContentNegotiation) {
        json(Json {
            // Response fields without a matching property are skipped instead of failing decoding.
            ignoreUnknownKeys = true
            // Only changes the layout of JSON this client encodes, adding whitespace to what is
            // sent.
            prettyPrint = true
        })
    }
    // The platform also goes to this plugin, besides the Platform header.
    install(UserAgent) {
        agent = platform
    }
    installAuthHeader(authProvider)
    installClientSecret(secret)
    installPlatform(platform)
    expectSuccess = true
}
