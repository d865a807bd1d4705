/*
 * Wraps an already inflated layout whose LinearLayout root holds an error text and a retry button.
 * There is no inflate method, so bind is the only entry point and takes a root inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class ErrorLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root, exposed as a public field next to the children.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button retryButton;

  private ErrorLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView errorText, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.container = container;
    this.errorText = errorText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container needs no lookup because it is the root itself; a root of another type throws
      // ClassCastException here, before any child is checked.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run in order, and the first missing view stops the block, leaving its ID for the
      // message.
      id = R.id.errorLoadingTv;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tryAgaingBtn;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ErrorLoadingBinding((LinearLayout) rootView, container, errorText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
