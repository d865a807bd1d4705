package app.remote

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header

/** Adds the Authorization header from [authProvider] to every request of the client. */
internal fun HttpClientConfig<*>.installAuthHeader(authProvider: StickerSource) =
    install(DefaultRequest) {
        // The authorization is read whenever this block runs, not once at install.
        header("Authorization", authProvider.authorization)
    }

/** Adds the Platform header to every request of the client. */
internal fun HttpClientConfig<*>.installPlatform(platform: String) =
    install(DefaultRequest) {
        // The platform value is captured once, so every request sends the same value.
        header("Platform", platform)
    }

/** Adds the ClientSecret header to every request of the client. */
internal fun HttpClientConfig<*>.installClientSecret(secret: String) =
    install(DefaultRequest) {
        header("ClientSecret", secret)
    }
