/*
 * Binds a sticker-sets screen rooted in a CoordinatorLayout. It holds an add FAB, an app bar with
 * a collapsing toolbar, a settings icon, a sticker-set RecyclerView, and loading, empty-list and
 * error views. bind looks up eleven children in a fixed order. The error child is not kept as a
 * plain view but passed to ErrorLoadingBinding.bind, so this binding contains a nested one. A
 * missing child stops the chain and raises a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class StickerSetsBinding implements androidx.viewbinding.ViewBinding {
    private final CoordinatorLayout rootLayout;

    public final FloatingActionButton addSetFab;

    public final AppBarLayout appBar;

    /**
     * The root view itself, cast to CoordinatorLayout, so it is the same object as getRoot().
     */
    public final CoordinatorLayout coordinator;

    public final CollapsingToolbarLayout collapseToolbar;

    public final ImageView settingsIcon;

    public final LinearLayout emptyListLayout;

    public final TextView loadingText;

    public final ProgressBar progressBar;

    public final RecyclerView stickerSetsList;

    public final TextView titleText;

    public final TextView emptyListText;

    /**
     * A nested binding built over the viewErrorLoading child rather than a View, so the views
     * inside it are reached through this field.
     */
    public final ErrorLoadingBinding errorView;

    private StickerSetsBinding(CoordinatorLayout rootLayout, FloatingActionButton addSetFab, AppBarLayout appBar, CoordinatorLayout coordinator, CollapsingToolbarLayout collapseToolbar, ImageView settingsIcon, LinearLayout emptyListLayout, TextView loadingText, ProgressBar progressBar, RecyclerView stickerSetsList, TextView titleText, TextView emptyListText, ErrorLoadingBinding errorView) {
        this.rootLayout = rootLayout;
        this.addSetFab = addSetFab;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.collapseToolbar = collapseToolbar;
        this.settingsIcon = settingsIcon;
        this.emptyListLayout = emptyListLayout;
        this.loadingText = loadingText;
        this.progressBar = progressBar;
        this.stickerSetsList = stickerSetsList;
        this.titleText = titleText;
        this.emptyListText = emptyListText;
        this.errorView = errorView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * id is reassigned before every lookup, so the failure message reports the check that stopped
     * the chain.
     */
    public static StickerSetsBinding bind(View view) {
        var id = R.id.addNewStickerSetFab;



        var addSetFab = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (addSetFab != null) {
            id = R.id.appBar;

            var appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



            if (appBar != null) {
                // The cast happens inside the chain, after the FAB and app bar are found. With a
                // root that is not a CoordinatorLayout, those two lookups run first and then
                // ClassCastException is thrown here.
                var coordinator = (CoordinatorLayout) view;



                id = R.id.collapseToolbar;



                var collapseToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                if (collapseToolbar != null) {
                    id = R.id.ivSettings;
                    var settingsIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                    if (settingsIcon != null) {
                        id = R.id.llEmptyList;

                        var emptyListLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                        if (emptyListLayout != null) {
                            id = R.id.loadingTv;

                            var loadingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                            if (loadingText != null) {
                                id = R.id.progressBar;

                                var progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                if (progressBar != null) {
                                    id = R.id.stickerSetsRv;

                                    var stickerSetsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                    if (stickerSetsList != null) {
                                        // This id is taken from com.revenuecat.purchases rather
                                        // than the app package used for every other lookup here,
                                        // so the layout's title view must carry that id.
                                        id = com.revenuecat.purchases.R.id.title;

                                        var titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                        if (titleText != null) {
                                            id = R.id.tvEmptyList;

                                            var emptyListText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                            if (emptyListText != null) {
                                                id = R.id.viewErrorLoading;

                                                // Kept as an untyped View because it is only passed
                                                // on to ErrorLoadingBinding.bind and not stored
                                                // directly.
                                                var viewErrorLoading = androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                if (viewErrorLoading != null) {
                                                    // The nested binding is built from the found child
                                                    // before this binding is constructed.
                                                    var errorView = ErrorLoadingBinding.bind(viewErrorLoading);



                                                    // All eleven lookups passed. view is cast again
                                                    // here, and the same object also fills the
                                                    // coordinator argument.
                                                    return new StickerSetsBinding((CoordinatorLayout) view, addSetFab, appBar, coordinator, collapseToolbar, settingsIcon, emptyListLayout, loadingText, progressBar, stickerSetsList, titleText, emptyListText, errorView);



                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the list, title and empty-list text exist but viewErrorLoading does not, id
        // equals R.id.viewErrorLoading and that name goes into the message.
        var resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



}
