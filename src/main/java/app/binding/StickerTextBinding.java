/*
 * Binds the view_sticker_text layout as merged content of a caller-supplied parent. inflate adds
 * the layout's views straight into parent and then binds parent itself, so getRoot returns that
 * parent rather than a view created here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class StickerTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView stickerText;

  private StickerTextBinding(@NonNull View rootView, @NonNull ImageView deleteIcon,
      @NonNull TextView stickerText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.stickerText = stickerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, since the layout's views must be added to an
    // existing parent. A null parent fails here with the message parent instead of inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_sticker_text, parent);
    return bind(parent);
  }

  @NonNull
  public static StickerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tvStickerText;
      TextView stickerText = ViewBindings.findChildViewById(rootView, id);
      if (stickerText == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so any View holding both children can be bound without a
      // cast.
      return new StickerTextBinding(rootView, deleteIcon, stickerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
