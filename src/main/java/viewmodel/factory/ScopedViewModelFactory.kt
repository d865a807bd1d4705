/*
 * Serves ViewModelProvider requests by fetching the view model from a Koin scope with the stored
 * class, qualifier and parameters; the requested modelClass is not consulted, and the result is
 * cast to VM.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.scope.Scope

class ScopedViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    private val parameters: ViewModelParameter<T>,
) : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return this.scope.get(
            parameters.clazz,
            parameters.qualifier,
            parameters.parameters
        ) as VM
    }
}
