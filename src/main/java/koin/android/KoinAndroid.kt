/*
 * Registers the given Context as a Koin singleton. When it is an Application, it is bound as both
 * Context and Application. Returns the same KoinApplication for chaining.
 */
package koin.android

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.binds
import org.koin.dsl.module

fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    if (koin.logger.isAt(Level.INFO)) koin.logger.info("[init] declare Android Context")
    if (androidContext is Application) {
        // binds adds Context and Application as extra lookup types, so a `get()` asking for either
        // one finds this instance.
        koin.loadModules(listOf(module {
            single { androidContext as Application } binds arrayOf(Context::class, Application::class)
        }))
    } else {
        koin.loadModules(listOf(module {
            single { androidContext }
        }))
    }
    return this
}
