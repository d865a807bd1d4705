/*
 * Function object that the fragment's lazy delegate calls once to obtain the TextStickerViewModel,
 * using ViewModelByClass.getSharedViewModel. The fragment, qualifier and parameters are stored at
 * construction and forwarded unchanged on invoke. AddTextFragment passes null for both qualifier
 * and parameters.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.additionalElements.text;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import app.additional.TextStickerViewModel;
import viewmodel.ViewModelByClass;

// Resolves the TextStickerViewModel for the given fragment.
public final class AddTextViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 parameters;

    public AddTextViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // getOrCreateKotlinClass converts the Java class into the KClass that getSharedViewModel
        // takes.
        return ViewModelByClass.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(TextStickerViewModel.class), qualifier, parameters);
    }
}
