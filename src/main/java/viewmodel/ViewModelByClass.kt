@file:JvmName("ViewModelByClass")

package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * The owner's view model of [clazz] from Koin, for Java callers: Koin's own getViewModel needs the
 * class at compile time.
 */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> ViewModelStoreOwner.getViewModel(clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
    ViewModelProvider(
        this,
        getViewModelFactory({ ViewModelOwner.from(this) }, clazz, qualifier, parameters, null, GlobalContext.get().scopeRegistry.rootScope)
    ).get(clazz.java)

/** The view model of [clazz] that this fragment shares with its activity. */
fun <T : ViewModel> Fragment.getSharedViewModel(clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
    requireActivity().getViewModel(clazz, qualifier, parameters)
