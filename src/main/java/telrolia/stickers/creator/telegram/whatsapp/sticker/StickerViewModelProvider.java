/*
 * Supplies the sticker view model to a Kotlin Lazy. Each invoke passes the stored owner, qualifier
 * and parameters, together with the StickerViewModel class, to ViewModelByClass.getViewModel.
 */
package telrolia.stickers.creator.telegram.whatsapp.sticker;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import app.sticker.ui.StickerViewModel;
import viewmodel.ViewModelByClass;

public final class StickerViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel>
{
    final ViewModelStoreOwner owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public StickerViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters)
    {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke()
    {
        // Receives the owner only as a ViewModelStoreOwner; StickerFragment passes itself, with
        // qualifier and parameters both null.
        return ViewModelByClass.getViewModel(owner, Reflection.getOrCreateKotlinClass(StickerViewModel.class), qualifier, parameters);
    }
}
