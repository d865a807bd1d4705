/*
 * Shows one sticker in a full-screen dialog with actions to delete it, make it the set's primary
 * sticker, or share its image, and closes when the background is tapped. onViewCreated reads the
 * sticker set id and sticker id from the arguments, asks the sticker view model to load that
 * sticker, then observes its selected sticker and error event on the view lifecycle. Each sticker
 * emission goes through bindSticker, which loads the image and installs click handlers that carry
 * that sticker. Delete and set-primary go to the set view model and then pop the navigation back
 * stack. Views are looked up through viewCache, which onDestroyView empties.
 */
package telrolia.stickers.creator.telegram.whatsapp.sticker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.FragmentKt;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import analytics.Analytics;
import analytics.StickerSetEventsKt;
import app.livedata.SingleEventLiveData;
import app.sticker.ui.StickerViewModel;
import app.sticker.ui2.StickerSetViewModel;
import app.ui.GlideImageKt;
import app.ui.InputUtilsKt;
import app.ui.IntentHelpersKt;
import app.ui.WindowUtilsKt;
import telrolia.app.lib.model.Sticker;
import telrolia.stickers.creator.telegram.whatsapp.R;

public final class StickerFragment extends DialogFragment
{
    /**
     * Built on the first getStickerSetViewModel call, with no locking, so the first access must
     * come from a single thread; the provider gets this fragment with a null qualifier and null
     * parameters.
     */
    private final Lazy stickerSetViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StickerSetViewModelProvider(this, null, null));

    private final Lazy stickerViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StickerViewModelProvider(this, null, null));

    /**
     * Filled by findCachedViewById and emptied in onDestroyView, so views from an old hierarchy
     * are never returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final StickerSetViewModel getStickerSetViewModel()
    {
        return (StickerSetViewModel)stickerSetViewModel.getValue();
    }

    private final StickerViewModel getStickerViewModel()
    {
        return (StickerViewModel)stickerViewModel.getValue();
    }

    private static final void bindSticker(StickerFragment fragment, Sticker sticker)
    {
        // The local URL is the image source, and the remote URL is passed to the loader as well;
        // CenterInside scales a large sticker down to fit without cropping and never enlarges a
        // small one.
        GlideImageKt.loadImageInto((ImageView)fragment.findCachedViewById(R.id.ivSticker), sticker.getLocalUrl(), null, null, DiskCacheStrategy.ALL, new Transformation[] { new CenterInside() }, sticker.getRemoteUrl(), null);
        ((TextView)fragment.findCachedViewById(R.id.tvDelete)).setOnClickListener(view -> onDeleteClick(fragment, sticker, view));
        ((TextView)fragment.findCachedViewById(R.id.tvSetPrimary)).setOnClickListener(view -> onSelectClick(fragment, sticker, view));
        // The root view fills the window because of the layout set in onStart, so a tap that no
        // child with its own listener consumes closes the dialog.
        fragment.requireView().setOnClickListener(view -> onBackgroundClick(fragment, view));
        ((ImageView)fragment.findCachedViewById(R.id.ivShare)).setOnClickListener(view -> onShareClick(sticker, fragment, view));
    }

    private static final void onDeleteClick(StickerFragment fragment, Sticker sticker, View view)
    {
        StickerSetViewModel stickerSetViewModel = fragment.getStickerSetViewModel();
        stickerSetViewModel.deleteSticker(sticker);
        // Navigation pops right after the delete call returns, without waiting for any result from
        // the view model.
        FragmentKt.findNavController(fragment).popBackStack();
    }

    private static final void onSelectClick(StickerFragment fragment, Sticker sticker, View view)
    {
        StickerSetViewModel stickerSetViewModel = fragment.getStickerSetViewModel();
        stickerSetViewModel.setStickerAsPrimary(sticker);
        FragmentKt.findNavController(fragment).popBackStack();
    }

    private static final void onBackgroundClick(StickerFragment fragment, View view)
    {
        FragmentKt.findNavController(fragment).popBackStack();
    }

    private static final void onShareClick(Sticker sticker, StickerFragment fragment, View view)
    {
        String localUrl = sticker.getLocalUrl();
        // With no local file, nothing is shared, but the share event below is still logged.
        if (localUrl != null) {
            Context context = fragment.requireContext();
            IntentHelpersKt.shareImage(context, localUrl);
        }

        StickerSetEventsKt.logStickerShared(Analytics.INSTANCE);
    }

    private static final void showUnknownError(StickerFragment fragment, Unit unit)
    {
        String string = fragment.getString(R.string.unknown_error);
        WindowUtilsKt.showToast(fragment, string);
        // The error path closes the dialog with dismiss, while the actions above leave through the
        // nav controller.
        fragment.dismiss();
    }

    public void clearFindViewByIdCache()
    {
        this.viewCache.clear();
    }

    // Looks up a view of this fragment by id and caches it until the view is destroyed.
    public View findCachedViewById(int id)
    {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // On a cache miss the view is found under the current root; before the view exists or
        // after it is destroyed, getView is null and the lookup returns null.
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
            } else {
                view = null;
            }

            // Misses are not cached, so a later call for the same id searches again.
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; if they were kept, a recreated view
        // would get listeners bound to the old, detached views.
        clearFindViewByIdCache();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // MATCH_PARENT for both width and height, so the dialog fills the screen and
                // taps outside the content land on the root view.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Context context = this.requireContext();
                // Sets the dialog window's background from this color resource, applied before any
                // sticker is bound.
                int color = InputUtilsKt.resolveColor(context, R.color.dialog_backgound);
                window.setBackgroundDrawable(new ColorDrawable(color));
            }
        }

        StickerFragmentArgs.Companion companion = StickerFragmentArgs.Companion;
        Bundle arguments = this.requireArguments();
        StickerFragmentArgs args = companion.fromBundle(arguments);
        // Loading starts before the observers are added; LiveData delivers its latest value to an
        // observer when the observer becomes active, so an early result is still bound.
        this.getStickerViewModel().loadSticker(args.getStickerSetId(), args.getStickerId());
        StickerFragment fragment = this;
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // Each new sticker replaces the earlier click listeners, so the actions always use the
        // latest sticker.
        this.getStickerViewModel().getSelectedSticker().observe(this.getViewLifecycleOwner(), sticker -> bindSticker(fragment, sticker));
        SingleEventLiveData<Unit> errorEvent = this.getStickerViewModel().getUnknownErrorEvent();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // The error handler shows a toast and closes the dialog.
        errorEvent.observe(viewLifecycleOwner, unit -> showUnknownError(fragment, unit));
    }
}
