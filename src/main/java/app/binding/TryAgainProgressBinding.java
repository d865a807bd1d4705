/*
 * Wraps an already inflated FrameLayout root holding a retry button and a progress bar. bind is
 * the sole entry point, finding the button first and the bar second.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class TryAgainProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button tryAgainButton;

  @NonNull
  public final ProgressBar progressBar;

  private TryAgainProgressBinding(@NonNull FrameLayout rootView, @NonNull Button tryAgainButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tryAgainButton = tryAgainButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryAgainProgressBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so a null result leaves it set for the exception message
    // naming that view.
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even though both
      // children were found.
      return new TryAgainProgressBinding((FrameLayout) rootView, tryAgainButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
