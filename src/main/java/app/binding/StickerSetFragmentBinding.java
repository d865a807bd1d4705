/*
 * Holds typed references to every required view of a sticker set screen whose root is a
 * CoordinatorLayout. These are the app bar and collapsing toolbar, back and menu buttons, a
 * preview image, title and count texts, the sticker list, an empty-state layout and text, loading
 * and export progress indicators, an export card with its text, and a floating add button. Only
 * bind is offered, so the view tree must be inflated elsewhere and passed in. bind resolves
 * sixteen children in a fixed order and either returns a binding holding all of them or throws
 * naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class StickerSetFragmentBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, while the sixteen children are public
   * final fields fixed at construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addStickerSetFab;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final CardView exportToTelegramCard;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout noStickersLayout;

  /**
   * Found under ID pbExporting and kept apart from progressBar, which uses a different ID, so each
   * indicator is a separate view.
   */
  @NonNull
  public final ProgressBar exportProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView stickerCountText;

  @NonNull
  public final TextView stickerSetTitleText;

  @NonNull
  public final RecyclerView stickersList;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final TextView exportToTelegramText;

  @NonNull
  public final TextView loadingText;

  /**
   * Takes all seventeen views positionally. Several share a type (two ImageButtons, two
   * ProgressBars, five TextViews), so a wrong argument order compiles and silently swaps fields.
   */
  private StickerSetFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addStickerSetFab, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull CardView exportToTelegramCard,
      @NonNull ImageButton backButton, @NonNull ImageButton menuButton,
      @NonNull ImageView previewImage, @NonNull LinearLayout noStickersLayout,
      @NonNull ProgressBar exportProgressBar, @NonNull ProgressBar progressBar,
      @NonNull TextView stickerCountText, @NonNull TextView stickerSetTitleText,
      @NonNull RecyclerView stickersList, @NonNull TextView emptyListText,
      @NonNull TextView exportToTelegramText, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.addStickerSetFab = addStickerSetFab;
    this.appBar = appBar;
    this.collapseToolbar = collapseToolbar;
    this.exportToTelegramCard = exportToTelegramCard;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.previewImage = previewImage;
    this.noStickersLayout = noStickersLayout;
    this.exportProgressBar = exportProgressBar;
    this.progressBar = progressBar;
    this.stickerCountText = stickerCountText;
    this.stickerSetTitleText = stickerSetTitleText;
    this.stickersList = stickersList;
    this.emptyListText = emptyListText;
    this.exportToTelegramText = exportToTelegramText;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerSetFragmentBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup returns null and the block is left, it still names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.addNewStickerSetFab;
      FloatingActionButton addStickerSetFab = ViewBindings.findChildViewById(rootView, id);
      if (addStickerSetFab == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapseToolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.cvExportToTelegram;
      CardView exportToTelegramCard = ViewBindings.findChildViewById(rootView, id);
      if (exportToTelegramCard == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ibMenu;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // Uses the ID named iv for the preview image; a view with this ID must exist under the root
      // or binding fails.
      id = R.id.iv;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.llNoStickers;
      LinearLayout noStickersLayout = ViewBindings.findChildViewById(rootView, id);
      if (noStickersLayout == null) {
        break missingId;
      }

      id = R.id.pbExporting;
      ProgressBar exportProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (exportProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stickerCountTv;
      TextView stickerCountText = ViewBindings.findChildViewById(rootView, id);
      if (stickerCountText == null) {
        break missingId;
      }

      id = R.id.stickerSetTitleTv;
      TextView stickerSetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (stickerSetTitleText == null) {
        break missingId;
      }

      // The list is only bound here; no adapter or layout manager is set on it.
      id = R.id.stickersRv;
      RecyclerView stickersList = ViewBindings.findChildViewById(rootView, id);
      if (stickersList == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.tvExportToTelegram;
      TextView exportToTelegramText = ViewBindings.findChildViewById(rootView, id);
      if (exportToTelegramText == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; the cast to CoordinatorLayout throws
      // ClassCastException if the root has another type.
      return new StickerSetFragmentBinding((CoordinatorLayout) rootView, addStickerSetFab, appBar,
          collapseToolbar, exportToTelegramCard, backButton, menuButton, previewImage,
          noStickersLayout, exportProgressBar, progressBar, stickerCountText, stickerSetTitleText,
          stickersList, emptyListText, exportToTelegramText, loadingText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message reads as the XML ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
