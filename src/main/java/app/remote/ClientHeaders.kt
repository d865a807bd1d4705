package app.remote

import b8.c_2
import f8.j_2
import v7.b_2

/** Adds the Authorization header from [authProvider] to every request of the client. */
internal fun b_2<*>.installAuthHeader(authProvider: StickerSource) =
    f(c_2.b) {
        // The authorization is read whenever this block runs, not once at install.
        j_2.c(this, "Authorization", authProvider.authorization)
    }

/** Adds the Platform header to every request of the client. */
internal fun b_2<*>.installPlatform(platform: String) =
    f(c_2.b) {
        // The platform value is captured once, so every request sends the same value.
        j_2.c(this, "Platform", platform)
    }

/** Adds the ClientSecret header to every request of the client. */
internal fun b_2<*>.installClientSecret(secret: String) =
    f(c_2.b) {
        j_2.c(this, "ClientSecret", secret)
    }
