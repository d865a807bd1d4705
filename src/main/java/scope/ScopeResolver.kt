/*
 * Picks the Koin scope for an Android component, checking the branches in order: the component's
 * own scope if it has one, otherwise the root scope of its Koin instance, else the global
 * context's root scope.
 */
package scope

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.resolveScope(): Scope = when (this) {
    is AndroidScopeComponent -> scope
    is KoinScopeComponent -> scope
    is KoinComponent -> getKoin().scopeRegistry.rootScope
    else -> GlobalContext.get().scopeRegistry.rootScope
}
