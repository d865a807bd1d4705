/*
 * Binds fourteen required child views of an already inflated layout to final fields. There is no
 * inflate method, so the caller inflates the layout and passes its root to bind. bind looks the
 * ids up one at a time in field order; the first absent one ends the lookups and throws a
 * NullPointerException carrying that id's resource name. The root is cast to FrameLayout, so the
 * layout's root must be one.
 */
package app.binding;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;
import telrolia.stickers.creator.telegram.whatsapp.editor.additionalElements.AdditionalStuffView;

/**
 * Views of the text and border editor (layout fragment_additional_stuff): the image with its text
 * boxes in flRoot, the crop frame over it, the buttons and the border chooser.
 */
public final class FragmentAdditionalStuffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GLSurfaceView glSurfaceView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatImageView ivInputImage;

  /**
   * Declared as AdditionalStuffView, so the view under cropView must be that class. The generic
   * result of findChildViewById is cast on assignment, and any other class fails with
   * ClassCastException.
   */
  @NonNull
  public final AdditionalStuffView cropView;

  @NonNull
  public final FrameLayout btnAddText;

  @NonNull
  public final FrameLayout btnBorder;

  @NonNull
  public final LinearLayout llBorderChooser;

  @NonNull
  public final FrameLayout btnNoBorder;

  @NonNull
  public final FrameLayout btnBorderSmall;

  @NonNull
  public final FrameLayout btnBorderMedium;

  @NonNull
  public final FrameLayout btnBorderLarge;

  /**
   * The next control is a CardView, not a Button. bind checks only that each id exists, not where
   * tvNext and progressBarNext sit in the tree.
   */
  @NonNull
  public final CardView btnNext;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ProgressBar progressBarNext;

  /**
   * Private, so only bind creates an instance, and only once all fourteen views are non-null.
   */
  private FragmentAdditionalStuffBinding(@NonNull FrameLayout rootView,
      @NonNull GLSurfaceView glSurfaceView, @NonNull FrameLayout flRoot,
      @NonNull AppCompatImageView ivInputImage, @NonNull AdditionalStuffView cropView,
      @NonNull FrameLayout btnAddText, @NonNull FrameLayout btnBorder,
      @NonNull LinearLayout llBorderChooser, @NonNull FrameLayout btnNoBorder,
      @NonNull FrameLayout btnBorderSmall, @NonNull FrameLayout btnBorderMedium,
      @NonNull FrameLayout btnBorderLarge, @NonNull CardView btnNext, @NonNull TextView tvNext,
      @NonNull ProgressBar progressBarNext) {
    this.rootView = rootView;
    this.glSurfaceView = glSurfaceView;
    this.flRoot = flRoot;
    this.ivInputImage = ivInputImage;
    this.cropView = cropView;
    this.btnAddText = btnAddText;
    this.btnBorder = btnBorder;
    this.llBorderChooser = llBorderChooser;
    this.btnNoBorder = btnNoBorder;
    this.btnBorderSmall = btnBorderSmall;
    this.btnBorderMedium = btnBorderMedium;
    this.btnBorderLarge = btnBorderLarge;
    this.btnNext = btnNext;
    this.tvNext = tvNext;
    this.progressBarNext = progressBarNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalStuffBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the throw below names the first missing view.
    int id;
    // A break from any check below jumps past the return straight to the throw.
    missingId: {
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, so an id set on the root view would count as missing.
      id = R.id.glSurfaceView;
      GLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }
      id = R.id.flRoot;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }
      id = R.id.ivInputImage;
      AppCompatImageView ivInputImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInputImage == null) {
        break missingId;
      }
      id = R.id.cropView;
      AdditionalStuffView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }
      id = R.id.btnAddText;
      FrameLayout btnAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddText == null) {
        break missingId;
      }
      id = R.id.btnBorder;
      FrameLayout btnBorder = ViewBindings.findChildViewById(rootView, id);
      if (btnBorder == null) {
        break missingId;
      }
      id = R.id.llBorderChooser;
      LinearLayout llBorderChooser = ViewBindings.findChildViewById(rootView, id);
      if (llBorderChooser == null) {
        break missingId;
      }
      id = R.id.btnNoBorder;
      FrameLayout btnNoBorder = ViewBindings.findChildViewById(rootView, id);
      if (btnNoBorder == null) {
        break missingId;
      }
      // Example: if btnBorderSmall is absent, the lookups stop here, btnBorderMedium and later ids
      // are never tried, and the message names btnBorderSmall.
      id = R.id.btnBorderSmall;
      FrameLayout btnBorderSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnBorderSmall == null) {
        break missingId;
      }
      id = R.id.btnBorderMedium;
      FrameLayout btnBorderMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnBorderMedium == null) {
        break missingId;
      }
      id = R.id.btnBorderLarge;
      FrameLayout btnBorderLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnBorderLarge == null) {
        break missingId;
      }
      id = R.id.btnNext;
      CardView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }
      id = R.id.progressBarNext;
      ProgressBar progressBarNext = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNext == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a FrameLayout; a missing
      // view never gets this far.
      return new FragmentAdditionalStuffBinding((FrameLayout) rootView, glSurfaceView, flRoot,
          ivInputImage, cropView, btnAddText, btnBorder, llBorderChooser, btnNoBorder,
          btnBorderSmall, btnBorderMedium, btnBorderLarge, btnNext, tvNext, progressBarNext);
    }
    // Turns the int id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
