/*
 * Assembles the app's dependency graph for Koin. Calling initDependencies turns on Napier debug
 * logging and resolves the Firebase app right away, then returns a module of singletons. Each
 * binding is built on first request and pulls its inputs with get. The local database and
 * preferences feed the sticker repositories, the authenticated HTTP client and remote source feed
 * the stickers service, and remote config feeds both that service and the image cropper. The
 * returned module must be loaded into a Koin context before anything is resolved from it.
 */
package telrolia.local

import android.content.Context
import android.content.SharedPreferences
import app.remote.ImageCropper
import app.remote.RemoteAutoCropper
import app.remote.RemoteDataSource
import app.remote.TelroliaRemoteDataSource
import app.remote.StickerSource
import app.remote.createAuthenticatedClient
import app.remote.createClient
import app.sticker.LocalDataSource
import app.sticker.LocalPrefs
import app.sticker.SharedPrefsStickerPrefs
import app.sticker.StickerSetRepository
import com.squareup.sqldelight.android.AndroidSqliteDriver
import app.remoteconfig.RemoteConfigWrapper
import app.remoteconfig.remoteConfig
import firebase.Firebase
import firebase.toFirebaseAppHolder
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.android.Android
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module
import logging.AndroidLogger
import logging.LogWriter
import util.RemoteConfig
import util.RemoteConfigManager

/**
 * The driver opens or creates the telrolia.db file in app storage from the generated schema, and
 * the returned database wraps that driver.
 */
private fun createDatabase(context: Context): StickerDatabase {
    val driver = AndroidSqliteDriver(StickerDatabase.schema, context, "telrolia.db")
    return StickerDatabase.newInstance(driver)
}

/**
 * Sets up logging and Firebase, then builds the module holding the app's singletons.
 */
fun initDependencies(
    appContext: Context, botToken: String, baseUrl: String, secret: String,
): Module {
    Napier.base(DebugAntilog())
    // The !! throws here, before any module exists, if no Firebase app holder can be made from the
    // context.
    val firebaseApp = Firebase.toFirebaseAppHolder(appContext)!!
    return module {
        single<StickerDatabase> {
            createDatabase(appContext)
        }
        single<HttpClientEngine> {
            Android.create()
        }
        single<SharedPreferences> {
            createPreferences(appContext)
        }
        single<LogWriter> {
            AndroidLogger()
        }
        single<LocalPrefs> {
            SharedPrefsStickerPrefs(
                get<SharedPreferences>()
            )
        }
        single<LocalDataSource> {
            StickerSetRepository(
                get<StickerDatabase>(),
                get<LocalPrefs>()
            )
        }
        // This binding builds its own repository from the same database and prefs, a separate
        // object from the LocalDataSource singleton.
        single<StickerSource> {
            StickerSetRepository(
                get<StickerDatabase>(),
                get<LocalPrefs>()
            )
        }
        // This client shares the one engine singleton with the cropper's client below; only this
        // one receives the secret, the sticker source and the platform label.
        single<HttpClient> {
            createAuthenticatedClient(
                get<HttpClientEngine>(),
                get<StickerSource>(),
                secret,
                "Android"
            )
        }
        single<RemoteDataSource> {
            TelroliaRemoteDataSource(
                baseUrl,
                botToken,
                get<HttpClient>(),
                get<LogWriter>()
            )
        }
        // RemoteConfigManager is declared further down; this works because Koin builds singles on
        // first get, not in declaration order.
        single<StickersService> {
            TelroliaStickersService(
                get<LocalDataSource>(),
                get<RemoteDataSource>(),
                get<RemoteConfigManager>()
            )
        }
        single<RemoteConfigWrapper> {
            Firebase.remoteConfig(firebaseApp)
        }
        single<RemoteConfigManager> {
            RemoteConfig(
                Json,
                get<RemoteConfigWrapper>()
            )
        }
        // The cropper gets a plain client from createClient rather than the authenticated
        // HttpClient binding, though both run on the same engine.
        single<ImageCropper> {
            RemoteAutoCropper(
                createClient(
                    get<HttpClientEngine>()
                ),
                get<RemoteConfigManager>()
            )
        }
    }
}

/**
 * Private mode limits the TELROLIA_PREFS file to this app.
 */
private fun createPreferences(context: Context): SharedPreferences {
    return context.getSharedPreferences("TELROLIA_PREFS", Context.MODE_PRIVATE)
}
