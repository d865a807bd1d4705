package telrolia.stickers.creator.telegram.whatsapp.teltaTix;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i0;

import h.a.b.a.e.a.b_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the TeltaTixViewModel for the given owner.
public final class TeltaTixViewModelProvider extends Lambda implements Function0 {
    final i0 owner;
    final h.a.c.j.a qualifier;
    final Function0 parameters;

    public TeltaTixViewModelProvider(i0 owner, h.a.c.j.a qualifier, Function0 parameters) {
        // Arity 0, matching Function0.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // Runs once, from the fragment's lazy delegate. Qualifier and parameters pass through
        // unchanged; the fragment gives null for both.
        return b_2.b(owner, Reflection.getOrCreateKotlinClass(TeltaTixViewModel.class), qualifier, parameters);
    }
}
