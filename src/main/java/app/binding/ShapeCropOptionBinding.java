/*
 * Binds the item_shape_crop_option layout, a LinearLayout root with two ImageViews: a selection
 * marker and a shape picture. inflate builds the view tree and hands it to bind, which resolves
 * both children and fails on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class ShapeCropOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Filled from the view with ID tvShapeCropOption, so that view has to be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView shapeIcon;

  private ShapeCropOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectedIcon,
      @NonNull ImageView shapeIcon) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.shapeIcon = shapeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeCropOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the item root while parent still gives it layout params.
    // Attaching happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_shape_crop_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeCropOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tvShapeCropOption;
      ImageView shapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (shapeIcon == null) {
        break missingId;
      }

      return new ShapeCropOptionBinding((LinearLayout) rootView, selectedIcon, shapeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
