/*
 * Binds the eight required child views of the text editor layout to final fields, so callers reach
 * them without lookups. inflate inflates the layout without a parent and hands the root to bind.
 * bind looks the ids up in field order and, at the first absent one, throws a NullPointerException
 * naming that id's resource. It casts the root to FrameLayout, so the layout root must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

/**
 * Views of the text editor (layout fragment_add_text): the text, the picker selectors, the picker
 * list and the size bar.
 */
public final class AddTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final FrameLayout flColor;

  @NonNull
  public final FrameLayout flFont;

  @NonNull
  public final FrameLayout flBorder;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final RecyclerView rvPicker;

  @NonNull
  public final SeekBar sbTextSize;

  private AddTextBinding(@NonNull FrameLayout rootView, @NonNull EditText etText,
      @NonNull TextView btnDone, @NonNull FrameLayout flColor, @NonNull FrameLayout flFont,
      @NonNull FrameLayout flBorder, @NonNull FrameLayout flBackground,
      @NonNull RecyclerView rvPicker, @NonNull SeekBar sbTextSize) {
    this.rootView = rootView;
    this.etText = etText;
    this.btnDone = btnDone;
    this.flColor = flColor;
    this.flFont = flFont;
    this.flBorder = flBorder;
    this.flBackground = flBackground;
    this.rvPicker = rvPicker;
    this.sbTextSize = sbTextSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached, and its XML layout
    // attributes have no parent to become layout params.
    return bind(inflater.inflate(R.layout.fragment_add_text, null, false));
  }

  @NonNull
  public static AddTextBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.flColor;
      FrameLayout flColor = ViewBindings.findChildViewById(rootView, id);
      if (flColor == null) {
        break missingId;
      }
      id = R.id.flFont;
      FrameLayout flFont = ViewBindings.findChildViewById(rootView, id);
      if (flFont == null) {
        break missingId;
      }
      id = R.id.flBorder;
      FrameLayout flBorder = ViewBindings.findChildViewById(rootView, id);
      if (flBorder == null) {
        break missingId;
      }
      id = R.id.flBackground;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }
      id = R.id.rvPicker;
      RecyclerView rvPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvPicker == null) {
        break missingId;
      }
      id = R.id.sbTextSize;
      SeekBar sbTextSize = ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }
      return new AddTextBinding((FrameLayout) rootView, etText, btnDone, flColor, flFont, flBorder,
          flBackground, rvPicker, sbTextSize);
    }
    // getResourceName gives a readable package:type/name string for the message instead of the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
