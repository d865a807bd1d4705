/*
 * Exposes the views of the fragment_sticker layout: a ConstraintLayout root with a share icon, the
 * sticker image, a controls row, and delete and set-primary texts. The one-argument inflate
 * forwards to the three-argument form, which inflates and calls bind. bind looks the five children
 * up one by one and builds the binding only if all are present; otherwise it throws with the name
 * of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class StickerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view; bind gets it by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout stickerContainer;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView setPrimaryText;

  private StickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout stickerContainer, @NonNull ImageView shareIcon,
      @NonNull ImageView stickerImage, @NonNull LinearLayout controlsLayout,
      @NonNull TextView deleteText, @NonNull TextView setPrimaryText) {
    this.rootView = rootView;
    this.stickerContainer = stickerContainer;
    this.shareIcon = shareIcon;
    this.stickerImage = stickerImage;
    this.controlsLayout = controlsLayout;
    this.deleteText = deleteText;
    this.setPrimaryText = setPrimaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent-derived layout params and stays detached, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the result is the layout root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout stickerContainer = (ConstraintLayout) rootView;

      id = R.id.ivShare;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.llStickerControls;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvSetPrimary;
      TextView setPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (setPrimaryText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The two ImageViews and the two TextViews share
      // types, so swapping them would still compile but bind the wrong views.
      return new StickerFragmentBinding((ConstraintLayout) rootView, stickerContainer, shareIcon,
          stickerImage, controlsLayout, deleteText, setPrimaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
