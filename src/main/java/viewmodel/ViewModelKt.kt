package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.m0_2
import di.Scope
import viewmodel.factory.ScopedViewModelFactory

fun <T : ViewModel> Scope.resolveViewModel(viewModelParameters: ViewModelParameters<T>): ViewModelProvider.Factory {
    // Only when both scope and extrasProvider are set is m0_2 used; otherwise
    // ScopedViewModelFactory.
    val factory =
        if (viewModelParameters.scope != null && viewModelParameters.extrasProvider != null) {
            m0_2(this, viewModelParameters)
        } else {
            ScopedViewModelFactory(this, viewModelParameters)
        }
    return factory
}
