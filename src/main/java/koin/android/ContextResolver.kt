/*
 * Fetches the Context from a Koin scope and turns any failed lookup into a MessageException with
 * setup guidance.
 */
package koin.android

import android.content.Context
import exception.MessageException
import org.koin.core.scope.Scope

fun Scope.resolveContext(): Context {
    try {
        return get()
    } catch (e: Exception) {
        throw MessageException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
