/*
 * Holds the one process-wide Koin application and its container. startKoinApplication creates,
 * registers, configures and eagerly instantiates the application under a lock on this object.
 * Registering a second time throws, and getKoin fails until a start has registered an instance.
 */
package app.koin

import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * Global Koin Instance Holder
 */
internal object GlobalKoinContext : KoinContext {

    private lateinit var koinApplication: KoinApplication
    private lateinit var koinInstance: Koin

    private fun registerApplication(application: KoinApplication) {
        if (::koinInstance.isInitialized) throw KoinAppAlreadyStartedException(
            "A Koin Application has already been started"
        )

        koinApplication = application
        koinInstance = koinApplication.koin
    }

    override fun startKoinApplication(appDeclaration: (KoinApplication) -> Unit): KoinApplication {
        return synchronized(this) {
            val koinApp = KoinApplication.init()
            // Registering first makes a repeated start throw before its declaration runs.
            registerApplication(koinApp)
            appDeclaration(koinApp)
            koinApp.createEagerInstances()
            koinApp
        }
    }

    fun getKoin(): Koin {
        check(this::koinInstance.isInitialized) { "KoinApplication has not been started" }
        return koinInstance
    }

}
