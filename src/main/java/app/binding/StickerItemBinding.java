/*
 * Binds the item_sticker layout, a FrameLayout root holding an exported-state icon and the sticker
 * image. inflate produces the detached root and passes it to bind, which finds both children in
 * order and fails with the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView exportedIcon;

  /**
   * Typed as AppCompatImageView, so the view with ID ivSticker in this layout must be of that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView stickerImage;

  private StickerItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView exportedIcon, @NonNull AppCompatImageView stickerImage) {
    this.rootView = rootView;
    this.container = container;
    this.exportedIcon = exportedIcon;
    this.stickerImage = stickerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sticker, parent, false);
    // Added only on request, after inflating detached so the returned view stays the item root;
    // parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Root and container are the same FrameLayout; the cast throws ClassCastException for any
      // other root type.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivExportedToTelegram;
      ImageView exportedIcon = ViewBindings.findChildViewById(rootView, id);
      if (exportedIcon == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      AppCompatImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      return new StickerItemBinding((FrameLayout) rootView, container, exportedIcon, stickerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
