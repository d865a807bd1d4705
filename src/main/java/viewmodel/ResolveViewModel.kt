/*
 * Turns Koin's view model parameters into the ViewModelProvider.Factory that builds the view model
 * inside this scope. Both possible factories are built from the receiving scope and the same
 * parameters object.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.StateViewModelFactory
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.scope.Scope
import viewmodel.factory.ScopedViewModelFactory

fun <T : ViewModel> Scope.resolveViewModel(viewModelParameters: ViewModelParameter<T>): ViewModelProvider.Factory {
    // Only when both registryOwner and state are set is StateViewModelFactory used; otherwise
    // ScopedViewModelFactory.
    return if (viewModelParameters.registryOwner != null && viewModelParameters.state != null) {
        StateViewModelFactory(this, viewModelParameters)
    } else {
        ScopedViewModelFactory(this, viewModelParameters)
    }
}
