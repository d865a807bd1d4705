/*
 * Binds the four required views of the new sticker set form to final fields. There is no inflate
 * method, so the caller inflates the layout and passes its root to bind. A missing view ends bind
 * with a NullPointerException that names its resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import telrolia.stickers.creator.telegram.whatsapp.R;

/**
 * Holds the views of fragment_create_new_sticker_set, the new sticker set form. The root must be a
 * LinearLayout.
 */
public final class FragmentCreateNewStickerSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText stickerSetNameTiet;

  @NonNull
  public final TextInputEditText stickerSetAuthorTiet;

  @NonNull
  public final Button createButton;

  @NonNull
  public final TextView titleTextView;

  private FragmentCreateNewStickerSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText stickerSetNameTiet,
      @NonNull TextInputEditText stickerSetAuthorTiet, @NonNull Button createButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.stickerSetNameTiet = stickerSetNameTiet;
    this.stickerSetAuthorTiet = stickerSetAuthorTiet;
    this.createButton = createButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateNewStickerSetBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so the throw below names the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view.
      id = R.id.stickerSetNameTiet;
      TextInputEditText stickerSetNameTiet = ViewBindings.findChildViewById(rootView, id);
      if (stickerSetNameTiet == null) {
        break missingId;
      }

      id = R.id.stickerSetAuthorTiet;
      TextInputEditText stickerSetAuthorTiet = ViewBindings.findChildViewById(rootView, id);
      if (stickerSetAuthorTiet == null) {
        break missingId;
      }

      // The layout ids btnCreate here and tvTitle below differ from the field names createButton
      // and titleTextView, so searching the layout for the field name will not find the id.
      id = R.id.btnCreate;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root of another class fails here with ClassCastException, after all four lookups have
      // succeeded.
      return new FragmentCreateNewStickerSetBinding((LinearLayout) rootView, stickerSetNameTiet,
          stickerSetAuthorTiet, createButton, titleTextView);
    }
    // getResourceName makes a package:type/name string, such as one ending in stickerSetAuthorTiet
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
