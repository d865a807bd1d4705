/*
 * A full-screen dialog that edits one text element's text, color, font, background and size.
 * onAttach turns the color resource list into color ints. onViewCreated then fetches or creates
 * the element for the sticker uid from the view model, binds it into the edit text, and wires the
 * pickers, the text input and the size bar. Each picker callback writes one property into the
 * element and calls updateEditText to re-bind the preview. Order matters: colors must be filled in
 * onAttach before onViewCreated takes its first entry, and textElement must be set before any
 * callback can fire.
 */
package telrolia.stickers.creator.telegram.whatsapp.editor.additionalElements.text;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import app.additional.TextElement;
import app.additional.TextStickerViewModel;
import app.textedit.TextViewBinderKt;
import app.ui.InputUtilsKt;
import telrolia.stickers.creator.telegram.whatsapp.R;
import ui.picker.ColorPickerAdapter;
import ui.picker.ColorSwatchAdapter;
import ui.picker.FontPickerAdapter;

/**
 * Editor for one TextElement: text, color, font, background and size. Edits go into the element
 * and reach TextStickerViewModel only in onDestroyView.
 */
public final class AddTextFragment extends DialogFragment {
    /**
     * Color resource ids in swatch order; onAttach resolves each of the 27 into a color int for
     * colors, and the first one becomes the default text color of a new element.
     */
    private static final List<Integer> textColorIds = CollectionsKt.listOf(new Integer[]{R.color.text_white,
            R.color.text_black,
            R.color.text_unites_nations_blue,
            R.color.text_pastel_green,
            R.color.text_mustard,
            R.color.text_carrot,
            R.color.text_amaranth,
            R.color.text_cerise,
            R.color.text_blue_violet,
            R.color.text_red,
            R.color.text_pale_red,
            R.color.text_pastel_pink,
            R.color.text_peach,
            R.color.text_peach_orange,
            R.color.text_ligth_brown,
            R.color.text_pale_brown,
            R.color.text_bistre,
            R.color.text_dark_green,
            R.color.text_grey_1,
            R.color.text_grey_2,
            R.color.text_grey_3,
            R.color.text_grey_4,
            R.color.text_grey_5,
            R.color.text_grey_6,
            R.color.text_grey_7,
            R.color.text_grey_8,
            R.color.text_grey_9});
    /**
     * A linked map keeps insertion order, so the font picker shows these labels in this order and
     * the first value (russo_one) is the default font in onViewCreated.
     */
    private static final LinkedHashMap<String, Integer> fontsByName = MapsKt.linkedMapOf(TuplesKt.to("Russo",
            R.font.russo_one),
            TuplesKt.to("Neucha", R.font.neucha),
            TuplesKt.to("Gabriela", R.font.gabriela),
            TuplesKt.to("Underdog", R.font.underdog),
            TuplesKt.to("Start", R.font.press_start_2p),
            TuplesKt.to("Kelly", R.font.kelly_slab),
            TuplesKt.to("Lobster", R.font.lobster),
            TuplesKt.to("Play", R.font.play_bold),
            TuplesKt.to("Ruslan", R.font.ruslan_display),
            TuplesKt.to("Prosto", R.font.prosto_one),
            TuplesKt.to("Seymour", R.font.seymour_one),
            TuplesKt.to("Stalinist", R.font.stalinist_one),
            TuplesKt.to("Questrial", R.font.questrial));
    /**
     * Null until onViewCreated assigns it; every picker, watcher and seek bar callback
     * dereferences it.
     */
    private TextElement textElement;
    /**
     * Resolved color ints filled in onAttach; used for the text color swatches, the background
     * list and the default color.
     */
    private List<Integer> colors;
    /**
     * Built on first getEditorViewModel call through AddTextViewModelProvider; NONE mode does no
     * locking, so it must only be read from one thread.
     */
    private final Lazy editorViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AddTextViewModelProvider(this, null, null));
    /**
     * Maps view id to a view of the current view hierarchy; onDestroyView clears it so views of a
     * destroyed hierarchy are not returned later.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    /**
     * Gives each of the color, font and background panels its own adapter, shown in rvPicker when
     * the panel is clicked, and makes typed text flow into the element.
     */
    private final void setupControls() {
        FrameLayout colorPanel = (FrameLayout) findCachedViewById(R.id.flColor);
        setPanelAdapter(colorPanel, createColorAdapter());
        FrameLayout fontPanel = (FrameLayout) findCachedViewById(R.id.flFont);
        Set<Map.Entry<String, Integer>> fontEntries = fontsByName.entrySet();
        // Copies the map entries into a list of (label, font resource) pairs in map order for the
        // adapter.
        List fonts = CollectionsKt.toList(fontEntries);
        // A Kotlin one-argument function object; invoke unwraps the picked map entry and returns
        // Unit as Function1 requires.
        final class OnFontSelected extends Lambda implements Function1 {
            OnFontSelected() {
                super(1);
            }

            public final void onSelected(Map.Entry<String, Integer> it) {
                TextElement element = AddTextFragment.getTextElement(AddTextFragment.this);
                // Stores only the font resource id, then re-binds the edit text so the preview
                // shows the new font.
                element.setFontRes(it.getValue());
                AddTextFragment.refreshEditText(AddTextFragment.this);
            }

            @Override
            public Object invoke(Object value) {
                onSelected((Map.Entry) value);
                return Unit.INSTANCE;
            }
        }
        OnFontSelected onFontSelected = new OnFontSelected();
        setPanelAdapter(fontPanel, new FontPickerAdapter(fonts, onFontSelected));
        FrameLayout backgroundPanel = (FrameLayout) findCachedViewById(R.id.flBackground);
        // The first entry (null) stands for "no background".
        List noBackground = CollectionsKt.listOf((Integer) null);
        // Builds a new list with null first and then each text color, so 27 colors give 28 entries
        // and position 0 clears the background.
        List backgroundColors = CollectionsKt.plus(noBackground, colors);
        final class OnBackgroundSelected extends Lambda implements Function1 {
            OnBackgroundSelected() {
                super(1);
            }

            public final void onSelected(Integer color) {
                TextElement element = AddTextFragment.getTextElement(AddTextFragment.this);
                // A null from the first entry is stored as it is, meaning no background.
                element.setBackgroundColor(color);
                AddTextFragment.refreshEditText(AddTextFragment.this);
            }

            @Override
            public Object invoke(Object value) {
                onSelected((Integer) value);
                return Unit.INSTANCE;
            }
        }
        OnBackgroundSelected onBackgroundSelected = new OnBackgroundSelected();
        setPanelAdapter(backgroundPanel, new ColorPickerAdapter(backgroundColors, onBackgroundSelected));
        TextView textInput = (AppCompatEditText) findCachedViewById(R.id.etText);
        // Only stores the text into the element; unlike the picker callbacks it does not call
        // refreshEditText.
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                TextElement element = AddTextFragment.getTextElement(AddTextFragment.this);
                // String.valueOf turns a null Editable into the text "null".
                element.setText(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
    }

    // The seek bar starts at a text size of 12.
    private final void setupTextSize(float size) {
        // Maps size to progress as size minus 12: the default 24 gives progress 12, and the cast
        // happens before the subtraction, so 24.7 also gives 12. A size under 12 gives negative
        // progress, which SeekBar clamps to 0. The progress is set before the listener is
        // attached, so this initial position does not write back into the element.
        int textSizeBarId = R.id.sbTextSize;
        ((SeekBar) findCachedViewById(textSizeBarId)).setProgress((int) size - 12);
        ((SeekBar) findCachedViewById(textSizeBarId)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                TextElement element = AddTextFragment.getTextElement(AddTextFragment.this);
                // The fromUser flag is ignored, so any progress change, including one set in code,
                // updates the element; progress 0 gives size 12.
                element.setTextSize(progress + 12.0F);
                AddTextFragment.refreshEditText(AddTextFragment.this);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
    }

    /**
     * Static bridge that the callback classes use to re-bind the preview.
     */
    public static final void refreshEditText(AddTextFragment fragment) {
        fragment.updateEditText();
    }

    /**
     * Static bridge that the callback classes use to reach the element being edited.
     */
    public static final TextElement getTextElement(AddTextFragment fragment) {
        return fragment.textElement;
    }

    /**
     * Applies the element's properties to the edit text, then puts the caret after the last
     * character; requires textElement and its text to be non-null.
     */
    private final void updateEditText() {
        EditText editText = (AppCompatEditText) findCachedViewById(R.id.etText);
        TextViewBinderKt.bindTo(editText, textElement);
        editText.setSelection(textElement.getText().length());
    }

    /**
     * Forces the lazy delegate, so the first call resolves the view model.
     */
    private final TextStickerViewModel getEditorViewModel() {
        return (TextStickerViewModel) editorViewModel.getValue();
    }

    /**
     * Returns a fresh adapter each call, so the color panel and the initial rvPicker list hold two
     * separate instances.
     */
    private final ColorSwatchAdapter createColorAdapter() {
        List<Integer> colors = this.colors;
        final class OnColorSelected extends Lambda implements Function1 {
            OnColorSelected() {
                super(1);
            }

            public final void onSelected(int color) {
                TextElement element = AddTextFragment.getTextElement(AddTextFragment.this);
                element.setTextColor(color);
                AddTextFragment.refreshEditText(AddTextFragment.this);
            }

            @Override
            public Object invoke(Object value) {
                // The picked color arrives boxed and is unboxed to an int before it is stored.
                onSelected(((Number) value).intValue());
                return Unit.INSTANCE;
            }
        }
        OnColorSelected onColorSelected = new OnColorSelected();
        return new ColorSwatchAdapter(colors, onColorSelected);
    }

    /**
     * Called from onCreateView on a view that is not shown yet; onStart also sets the window to
     * keep the keyboard visible.
     */
    private final void focusEditor(EditText text) {
        text.requestFocus();
        InputUtilsKt.showKeyboard(text);
    }

    /**
     * Dismissing tears down the view, and onDestroyView then passes the element to the view model.
     */
    private static final void onCloseClicked(AddTextFragment fragment, View view) {
        fragment.dismiss();
    }

    /**
     * Clears the background of all four panels, flBorder included, then marks only the clicked
     * one.
     */
    private final void highlightSelected(View view) {
        ((FrameLayout) findCachedViewById(R.id.flColor)).setBackground(null);
        ((FrameLayout) findCachedViewById(R.id.flFont)).setBackground(null);
        ((FrameLayout) findCachedViewById(R.id.flBorder)).setBackground(null);
        ((FrameLayout) findCachedViewById(R.id.flBackground)).setBackground(null);
        view.setBackgroundResource(R.drawable.bg_rounded_rectangle_dark_gray_fill);
    }

    // Clicking a panel highlights it and shows its adapter in the list.
    private final void setPanelAdapter(View view, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // Each panel's click listener keeps its own adapter, so switching panels swaps that
        // instance back into rvPicker.
        AddTextFragment fragment = this;
        view.setOnClickListener(clicked -> onPanelClicked(fragment, adapter, clicked));
    }

    /**
     * Highlights the clicked panel and swaps its adapter into the shared picker list.
     */
    private static final void onPanelClicked(AddTextFragment fragment, RecyclerView.Adapter adapter, View view) {
        fragment.highlightSelected(view);
        ((RecyclerView) fragment.findCachedViewById(R.id.rvPicker)).setAdapter(adapter);
    }

    /**
     * Drops all cached views; called from onDestroyView.
     */
    public void clearFindViewByIdCache() {
        findViewCache.clear();
    }

    // Looks a view up by id in the fragment's view and caches it.
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.findViewCache;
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

    /**
     * Resolves the colors here because a Context is needed and onViewCreated reads colors later;
     * the list is a Collection, so collectionSizeOrDefault sizes the ArrayList to its 27 entries.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Iterable colorIds = AddTextFragment.textColorIds;
        ArrayList<Integer> resolvedColors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(colorIds, 10));
        for (Number colorId : (Iterable<Number>) colorIds) {
            resolvedColors.add(InputUtilsKt.resolveColor(context, colorId.intValue()));
        }
        colors = resolvedColors;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflates without attaching to the container; the dialog window hosts the returned view.
        View view = inflater.inflate(R.layout.fragment_add_text, group, false);
        View editText = view.findViewById(R.id.etText);
        focusEditor((EditText) editText);
        return view;
    }

    /**
     * Every time the view is destroyed, the element with its current edits is passed to
     * addTextElement; the keyboard is then hidden and the view cache dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TextStickerViewModel viewModel = getEditorViewModel();
        viewModel.addTextElement(textElement);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Hides the keyboard as the editor goes away.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
        // Cleared last, after the steps above, since nothing after this point looks a view up.
        clearFindViewByIdCache();
    }

    /**
     * Runs each time the dialog starts, so layout, background and keyboard mode are applied to its
     * window every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window fills the screen in both directions, over a transparent background.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Opens the keyboard with the editor.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    /**
     * requireArguments throws if the fragment was created without arguments. A new element gets
     * the first resolved color, the first font in map order and size 24; first would throw on an
     * empty list, but both sources are fixed and non-empty.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AddTextFragmentArgs.Companion argsCompanion = AddTextFragmentArgs.Companion;
        Bundle arguments = requireArguments();
        String stickerUid = argsCompanion.fromBundle(arguments).getStickerUid();
        TextStickerViewModel viewModel = getEditorViewModel();
        List<Integer> colors = this.colors;
        int firstColor = CollectionsKt.first(colors);
        Collection<Integer> fonts = fontsByName.values();
        Object firstFont = CollectionsKt.first(fonts);
        textElement = viewModel.getOrCreateTextElement(stickerUid, firstColor, ((Number) firstFont).intValue(), 24.0F);
        // Binding happens before setupControls adds the text watcher, so filling the edit text
        // here does not echo back into the element.
        updateEditText();
        setupControls();
        AddTextFragment fragment = this;
        ((TextView) findCachedViewById(R.id.btnDone)).setOnClickListener(clicked -> onCloseClicked(fragment, clicked));
        ((RecyclerView) findCachedViewById(R.id.rvPicker)).setAdapter(createColorAdapter());
        // Placed after textElement is set, since setupTextSize reads its size for the starting
        // progress.
        setupTextSize(textElement.getTextSize());
    }
}
