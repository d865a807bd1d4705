package app.koin

import org.koin.core.error.KoinAppAlreadyStartedException
import xa.a_2
import xa.b_2

/**
 * Global Koin Instance Holder
 */
internal object GlobalKoinContext : KoinContext {

    private lateinit var koinApplication: b_2
    private lateinit var koinInstance: a_2

    private fun registerApplication(application: b_2) {
        if (::koinInstance.isInitialized) throw KoinAppAlreadyStartedException(
            "A Koin Application has already been started"
        )

        koinApplication = application
        koinInstance = koinApplication.c()
    }

    override fun startKoinApplication(appDeclaration: (b_2) -> Unit): b_2 {
        // The lock stops two concurrent starts from both passing the isInitialized check.
        return synchronized(this) {
            val koinApp = b_2.a()
            // Registration comes before appDeclaration, so a second start throws before any
            // configuration runs. If appDeclaration throws, the application stays registered.
            registerApplication(koinApp)
            appDeclaration(koinApp)
            koinApp.b()
            koinApp
        }
    }

    fun getKoin(): a_2 {
        // Throws IllegalStateException when called before any start.
        check(this::koinInstance.isInitialized) { "KoinApplication has not been started" }
        return koinInstance
    }

}
