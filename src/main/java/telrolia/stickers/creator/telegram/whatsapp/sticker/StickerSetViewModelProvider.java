/*
 * Supplies the sticker set view model to a Kotlin Lazy. Each invoke passes the stored fragment,
 * qualifier and parameters, together with the StickerSetViewModel class, to
 * ViewModelByClass.getSharedViewModel.
 */
package telrolia.stickers.creator.telegram.whatsapp.sticker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import app.sticker.ui2.StickerSetViewModel;
import viewmodel.ViewModelByClass;

public final class StickerSetViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel>
{
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 parameters;

    public StickerSetViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters)
    {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke()
    {
        // Unlike the sticker provider, this one holds a Fragment rather than any
        // ViewModelStoreOwner and calls getSharedViewModel instead of getViewModel.
        return ViewModelByClass.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(StickerSetViewModel.class), qualifier, parameters);
    }
}
