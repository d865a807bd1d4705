/*
 * Binds the view_emoji_search layout, a FrameLayout root holding one required EditText, either by
 * inflating it or by wrapping an existing root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class EmojiSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText searchEditText;

  private EmojiSearchBinding(@NonNull FrameLayout rootView, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects. With
    // attachToParent true it is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.view_emoji_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etEmojiSearch;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Reached only when the EditText was found; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new EmojiSearchBinding((FrameLayout) rootView, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
