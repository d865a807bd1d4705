/*
 * A screen for naming a new sticker pack. onViewCreated switches the window to pan mode, focuses
 * the name field and enables the create button only while the name is non-empty. It also observes
 * the view model's sticker set and error message. A create click sends the name to
 * createStickerPack and disables the inputs. A resulting sticker set opens StickerSetFragment for
 * it, while an error shows a toast and enables the inputs again. onDestroyView restores resize
 * mode and clears the view cache.
 */
package telrolia.stickers.creator.telegram.whatsapp.teltaTix;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.textfield.TextInputEditText;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.sticker.ui2.StickerSetFragment;
import app.ui.InputUtilsKt;
import app.ui.WindowUtilsKt;
import telrolia.app.lib.model.StickerSet;
import telrolia.stickers.creator.telegram.whatsapp.R;
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.NavigationExtensionsKt;
import teltatix.TeltaTixViewModel;

public final class TeltaTixFragment extends Fragment {
    /**
     * Resolved on first getViewModel call through TeltaTixViewModelProvider, with this fragment as
     * the owner.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TeltaTixViewModelProvider(this, null, null));
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    /**
     * Static entry point the text watchers use; both the name and author watchers call it.
     */
    public static final void onNameChanged(TeltaTixFragment fragment) {
        fragment.updateSubmitButton();
    }

    /**
     * Only the name field decides: an empty name keeps the button disabled even when an author is
     * typed.
     */
    private final void updateSubmitButton() {
        CharSequence text = ((TextInputEditText) findCachedViewById(R.id.stickerSetNameTiet)).getText();
        // getText can return null, which counts as empty.
        setSubmitEnabled(text != null && text.length() > 0);
    }

    private final TeltaTixViewModel getViewModel() {
        return (TeltaTixViewModel) viewModel.getValue();
    }

    private final void focusNameInput() {
        int nameInputId = R.id.stickerSetNameTiet;
        ((TextInputEditText) findCachedViewById(nameInputId)).requestFocus();
        TextInputEditText nameInput = (TextInputEditText) findCachedViewById(nameInputId);
        InputUtilsKt.showKeyboard(nameInput);
    }

    /**
     * Observer for a created sticker set; opens the set screen by the set's name.
     */
    private static final void onStickerSetReady(TeltaTixFragment fragment, StickerSet set) {
        NavigationExtensionsKt.navigateTo(fragment, StickerSetFragment.Companion.newInstance(set.getName()), Lifecycle.State.STARTED);
    }

    /**
     * The error arrives as a string resource id; after the toast the inputs are enabled again so
     * the user can retry.
     */
    private static final void onErrorMessage(TeltaTixFragment fragment, Integer messageRes) {
        String message = fragment.getString(messageRes.intValue());
        WindowUtilsKt.showToast(fragment, message);
        fragment.enableInputs();
    }

    /**
     * Only the name is sent; the author field's text is not read. Inputs are disabled so no second
     * request starts until the error path enables them again.
     */
    private static final void onCreateClicked(TeltaTixFragment fragment, View view) {
        fragment.getViewModel()
                .createStickerPack(String.valueOf(((TextInputEditText) fragment.findCachedViewById(R.id.stickerSetNameTiet))
                .getText()));
        fragment.disableInputs();
    }

    /**
     * A disabled button is also dimmed to half opacity.
     */
    private final void setSubmitEnabled(boolean enabled) {
        int createButtonId = R.id.btnCreate;
        ((Button) findCachedViewById(createButtonId)).setEnabled(enabled);
        ((Button) findCachedViewById(createButtonId)).setAlpha(enabled ? 1.0F : 0.5F);
    }

    private final void initToolbar() {
        ((TextView) findCachedViewById(R.id.tvTitle)).setText(getString(R.string.new_nsticker_npack));
    }

    /**
     * Enables the button without checking the name; on the error path the name was non-empty when
     * the request was sent.
     */
    private final void enableInputs() {
        setSubmitEnabled(true);
        ((TextInputEditText) findCachedViewById(R.id.stickerSetNameTiet)).setEnabled(true);
        ((TextInputEditText) findCachedViewById(R.id.stickerSetAuthorTiet)).setEnabled(true);
    }

    private final void disableInputs() {
        setSubmitEnabled(false);
        ((TextInputEditText) findCachedViewById(R.id.stickerSetNameTiet)).setEnabled(false);
        ((TextInputEditText) findCachedViewById(R.id.stickerSetAuthorTiet)).setEnabled(false);
    }

    /**
     * Drops all cached views; called from onDestroyView.
     */
    public void clearFindViewByIdCache() {
        findViewCache.clear();
    }

    // Looks a view up by id in the fragment's view and caches it.
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflates without attaching; the fragment system adds the returned view to the container.
        return inflater.inflate(R.layout.fragment_create_new_sticker_set, group, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Switches the window back from pan to resize mode, which the other screens use.
        InputUtilsKt.setAdjustResizeMode(this);
        clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        InputUtilsKt.setAdjustPanMode(this);
        initToolbar();
        focusNameInput();
        TextView nameInput = (TextInputEditText) findCachedViewById(R.id.stickerSetNameTiet);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                TeltaTixFragment.onNameChanged(TeltaTixFragment.this);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // The author field also calls onNameChanged, which only re-checks the name field.
        TextView authorInput = (TextInputEditText) findCachedViewById(R.id.stickerSetAuthorTiet);
        authorInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                TeltaTixFragment.onNameChanged(TeltaTixFragment.this);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        TeltaTixFragment fragment = this;
        // Both observers are tied to the view lifecycle, so they stop at onDestroyView and are
        // registered again with each new view.
        getViewModel().getStickerSet().observe(getViewLifecycleOwner(), set -> onStickerSetReady(fragment, set));
        getViewModel().getErrorMessage().observe(getViewLifecycleOwner(), messageRes -> onErrorMessage(fragment, messageRes));
        ((Button) findCachedViewById(R.id.btnCreate)).setOnClickListener(clicked -> onCreateClicked(fragment, clicked));
    }
}
