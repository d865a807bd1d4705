/*
 * Binds seven required child views of an inflated layout to final fields through one lookup loop.
 * The root stays a plain View, so any root type is accepted. The first absent id throws a
 * NullPointerException with its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

/** The views of the crop chooser (fragment_choose_crop_way). */
public final class FragmentChooseGardaNoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSelectedImage;

  @NonNull
  public final Button btnEditImage;

  @NonNull
  public final LinearLayout llStickersLeft;

  @NonNull
  public final TextView tvStickersLeft;

  @NonNull
  public final TextView tvShapeOption;

  @NonNull
  public final TextView tvTraceOption;

  @NonNull
  public final TextView tvMagicOption;

  /**
   * Private, so only bind creates it, after every lookup succeeded.
   */
  private FragmentChooseGardaNoBinding(@NonNull View rootView, @NonNull ImageView ivSelectedImage,
      @NonNull Button btnEditImage, @NonNull LinearLayout llStickersLeft,
      @NonNull TextView tvStickersLeft, @NonNull TextView tvShapeOption,
      @NonNull TextView tvTraceOption, @NonNull TextView tvMagicOption) {
    this.rootView = rootView;
    this.ivSelectedImage = ivSelectedImage;
    this.btnEditImage = btnEditImage;
    this.llStickersLeft = llStickersLeft;
    this.tvStickersLeft = tvStickersLeft;
    this.tvShapeOption = tvShapeOption;
    this.tvTraceOption = tvTraceOption;
    this.tvMagicOption = tvMagicOption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseGardaNoBinding bind(@NonNull View rootView) {
    // Order matters: the return below casts by index, so ivSelectedImage must stay at 0 and
    // tvMagicOption at 6. Reordering this array alone would swap the views.
    int[] ids = {R.id.ivSelectedImage, R.id.btnEditImage, R.id.llStickersLeft, R.id.tvStickersLeft,
        R.id.tvShapeOption, R.id.tvTraceOption, R.id.tvMagicOption};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first null ends the loop with the throw; later ids are never looked up.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast throws ClassCastException if the view under that id has another class.
    return new FragmentChooseGardaNoBinding(rootView, (ImageView) views[0], (Button) views[1],
        (LinearLayout) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
        (TextView) views[6]);
  }
}
