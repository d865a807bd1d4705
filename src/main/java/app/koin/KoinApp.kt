package app.koin

/**
 * Start Koin in global context
 *
 * @param appDeclaration - Koin Application configuration
 */
public fun startKoin(appDeclaration: (xa.b_2) -> Unit): xa.b_2 {
    // Passes appDeclaration on without invoking it here.
    return lb.b_2.a().startKoinApplication(appDeclaration)
}
