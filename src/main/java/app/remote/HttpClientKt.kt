package app.remote

import b8.w_2
import f8.j_2
import k8.p_2

internal fun createClient(httpClientEngine: y7.a_2) = v7.c_2.a(httpClientEngine) {
    f(d8.f_2.d) {
        d(d8.b_2.BODY)
    }
    k(true)
}

/**
 * Differs from createClient by adding auth, client secret and platform headers.
 */
internal fun createAuthenticatedClient(
    httpClientEngine: y7.a_2,
    authProvider: StickerSource,
    secret: String,
    platform: String,
) = v7.c_2.a(httpClientEngine) {
    f(b8.c_2.b) {
        j_2.c(this, p_2.a.h(), k8.c_2.a_2.a.a())
    }
    f(d8.f_2.d) {
        d(d8.b_2.BODY)
    }
    f(c8.a_2.b) {
        o8.a_2.b(this, la.l_2.b {
            g(true)
            i(true)
        })
    }
    // The platform also goes to this plugin, besides the Platform header.
    f(w_2.b) {
        b(platform)
    }
    installAuthHeader(authProvider)
    installClientSecret(secret)
    installPlatform(platform)
    k(true)
}
