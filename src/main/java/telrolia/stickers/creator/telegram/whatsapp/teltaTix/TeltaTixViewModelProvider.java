/*
 * Function object that a lazy delegate calls once to obtain the TeltaTixViewModel. On invoke it
 * calls ViewModelByClass.getViewModel with the stored owner, the KClass of TeltaTixViewModel, and
 * the stored qualifier and parameters. TeltaTixFragment passes null for both qualifier and
 * parameters.
 */
package telrolia.stickers.creator.telegram.whatsapp.teltaTix;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import teltatix.TeltaTixViewModel;
import viewmodel.ViewModelByClass;

// Resolves the TeltaTixViewModel for the given owner.
public final class TeltaTixViewModelProvider extends Lambda implements Function0 {
    final ViewModelStoreOwner owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public TeltaTixViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        return ViewModelByClass.getViewModel(owner, Reflection.getOrCreateKotlinClass(TeltaTixViewModel.class), qualifier, parameters);
    }
}
