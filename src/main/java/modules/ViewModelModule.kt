package modules

import gardano.GardaNoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import viewmodel.MainViewModel

/** The screens' view models. */
object ViewModelModule {
    fun create(): Module = module {
        viewModel { MainViewModel(get()) }
        viewModel { GardaNoViewModel(get()) }
    }
}
