/*
 * Registers one Koin viewModel factory per screen. Each get() is resolved by type from the other
 * Koin modules when the view model is created. Where a view model takes a coroutine dispatcher, it
 * is passed in here by hand rather than looked up.
 */
package modules

import app.additional.TextStickerViewModel
import app.sticker.ui.StickerViewModel
import app.sticker.ui2.FileCleanupViewModel
import app.sticker.ui2.StickerSetViewModel
import gardano.GardaNoViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import prinetix.CropViewModel
import pro.ProVersionViewModel
import pro.ProViewModel
import settings.SettingsViewModel
import telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex.BridaVexViewModel
import teltatix.TeltaTixViewModel
import viewmodel.MainViewModel

/** The screens' view models. */
object ViewModelModule {
    fun create(): Module = module {
        viewModel { MainViewModel(get()) }
        // The dispatcher is chosen here and not resolved by Koin, so the choice for each view
        // model lives in this module alone.
        viewModel { TeltaTixViewModel(get(), Dispatchers.IO) }
        // Its LiveData is set inside its coroutines, so they run on the main thread.
        viewModel { StickerSetViewModel(get(), get(), get(), Dispatchers.Main) }
        viewModel { StickerViewModel(get()) }
        viewModel { FileCleanupViewModel() }
        viewModel { ProVersionViewModel(get(), get(), get()) }
        viewModel { ProViewModel(get(), get(), Dispatchers.IO) }
        viewModel { SettingsViewModel(get(), get(), Dispatchers.Main) }
        viewModel { GardaNoViewModel(get()) }
        viewModel { BridaVexViewModel(get()) }
        // The Context is the one Koin was started with, taken from androidContext() rather than
        // get(). The ImageCropper is resolved by type.
        viewModel { CropViewModel(androidContext(), get()) }
        viewModel { TextStickerViewModel() }
    }
}
