package json.config

import k8.c_2

// Lenient JSON used when install() gets no instance of its own
private val defaultJson = la.b {
    f(true)
    h(true)
    d(true)
    e(true)
    i(false)
    j(false)
}

/**
 * Callers passing no instance share the single lenient defaultJson.
 */
fun m8.a_2.install(json: la.a_2 = defaultJson, contentType: c_2 = c_2.a_2.a.a()) {
    n8.c_2.a(this, contentType, json)
}
