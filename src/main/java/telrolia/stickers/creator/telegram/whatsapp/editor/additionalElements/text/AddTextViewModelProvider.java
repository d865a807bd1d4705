package telrolia.stickers.creator.telegram.whatsapp.editor.additionalElements.text;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import telrolia.stickers.creator.telegram.whatsapp.editor.additionalElements.EditorViewModel;

// Resolves the EditorViewModel for the given fragment.
public final class AddTextViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final h.a.c.j.a qualifier;
    final Function0 parameters;

    public AddTextViewModelProvider(Fragment fragment, h.a.c.j.a qualifier, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        h.a.c.j.a qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return h.a.b.a.e.a.a.a(fragment, Reflection.getOrCreateKotlinClass(EditorViewModel.class), qualifier, parameters);
    }
}
