package modules

import gardano.GardaNoViewModel
import hc.BridaVexViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import prinetix.CropViewModel
import viewmodel.MainViewModel

/** The screens' view models. */
object ViewModelModule {
    fun create(): Module = module {
        viewModel { MainViewModel(get()) }
        viewModel { GardaNoViewModel(get()) }
        viewModel { BridaVexViewModel(get()) }
        viewModel { CropViewModel(androidContext(), get()) }
    }
}
