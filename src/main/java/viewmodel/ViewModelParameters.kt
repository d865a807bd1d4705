package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import app.di.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.reflect.KClass

/**
 * ViewModel creation parameters
 */
class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: Qualifier?,
    val extrasProvider: (() -> Bundle)?,
    val parametersDefinition: (() -> DefinitionParameters)?,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    val registryOwner: SavedStateRegistryOwner?
)
