/*
 * Gives typed, non-null access to the image view and text view of the view_manual_crop_intro_step
 * layout, whose root must be a LinearLayout. Both inflate and bind end in the private constructor,
 * which only stores the references, so a binding exists only once every required child has been
 * found.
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

public final class BridaVexIntroStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView explainingGif;

  @NonNull
  public final TextView explanationText;

  private BridaVexIntroStepBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView explainingGif, @NonNull TextView explanationText) {
    this.rootView = rootView;
    this.explainingGif = explainingGif;
    this.explanationText = explanationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridaVexIntroStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params. Attaching is done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_manual_crop_intro_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridaVexIntroStepBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a break leaves the missing ID here for the error
    // message.
    int id;
    missingId: {
      id = R.id.ivExplainingGif;
      ImageView explainingGif = ViewBindings.findChildViewById(rootView, id);
      if (explainingGif == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      return new BridaVexIntroStepBinding((LinearLayout) rootView, explainingGif, explanationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
