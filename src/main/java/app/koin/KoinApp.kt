package app.koin

import org.koin.core.KoinApplication
import org.koin.mp.KoinPlatformTools

/**
 * Start Koin in global context
 *
 * @param appDeclaration - Koin Application configuration
 */
public fun startKoin(appDeclaration: (KoinApplication) -> Unit): KoinApplication {
    // Passes appDeclaration on without invoking it here.
    return KoinPlatformTools.defaultContext().startKoinApplication(appDeclaration)
}
