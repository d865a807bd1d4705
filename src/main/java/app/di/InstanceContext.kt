/*
 * Bundles the Koin container, scope and optional parameters that factories' get and create
 * receive.
 */
package app.di

import org.koin.core.Koin
import org.koin.core.scope.Scope

class InstanceContext(
    val koin: Koin,
    val scope: Scope,
    val parameters: DefinitionParameters? = null,
)
