package modules

import gardano.GardaNoViewModel
import hc.BridaVexViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import prinetix.CropViewModel
import pro.ProVersionViewModel
import pro.ProViewModel
import settings.SettingsViewModel
import viewmodel.MainViewModel

/** The screens' view models. */
object ViewModelModule {
    fun create(): Module = module {
        viewModel { MainViewModel(get()) }
        viewModel { ProVersionViewModel(get(), get(), get()) }
        viewModel { ProViewModel(get(), get(), Dispatchers.IO) }
        viewModel { SettingsViewModel(get(), get(), Dispatchers.Main) }
        viewModel { GardaNoViewModel(get()) }
        viewModel { BridaVexViewModel(get()) }
        viewModel { CropViewModel(androidContext(), get()) }
    }
}
