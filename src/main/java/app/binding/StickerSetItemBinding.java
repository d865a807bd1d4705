/*
 * Binds the item_sticker_set layout, a LinearLayout root with a set icon, a name text and a
 * sticker count text. inflate creates the detached item view and hands it to bind. bind searches
 * the three children in icon, name, count order and throws naming the first that is absent, so a
 * binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class StickerSetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stickerSetIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView stickersCountText;

  private StickerSetItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stickerSetIcon, @NonNull TextView nameText,
      @NonNull TextView stickersCountText) {
    this.rootView = rootView;
    this.stickerSetIcon = stickerSetIcon;
    this.nameText = nameText;
    this.stickersCountText = stickersCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item root, not parent, and still applies
    // parent's layout params. Adding happens only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sticker_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerSetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stickerSetIv;
      ImageView stickerSetIcon = ViewBindings.findChildViewById(rootView, id);
      if (stickerSetIcon == null) {
        break missingId;
      }

      id = R.id.stickerSetNameTv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.stickerSetStickersCount;
      TextView stickersCountText = ViewBindings.findChildViewById(rootView, id);
      if (stickersCountText == null) {
        break missingId;
      }

      // nameText and stickersCountText are both TextViews, so their order here is what keeps each
      // field tied to its own ID.
      return new StickerSetItemBinding((LinearLayout) rootView, stickerSetIcon, nameText,
          stickersCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
