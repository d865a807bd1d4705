/*
 * Binds nine required child views of one intro step to final fields. Both inflate overloads
 * inflate the layout detached and then call bind. bind looks all ids up in one loop and throws a
 * NullPointerException naming the first one absent. The root is cast to LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

/** The views of one step of the crop chooser's intro tour (fragment_crop_way_intro). */
public final class IntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final CardView cvOkay;

  @NonNull
  public final CardView cvNext;

  @NonNull
  public final TextView tvSkip;

  private IntroBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStep1,
      @NonNull ImageView ivStep2, @NonNull ImageView ivResult, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull TextView tvExplanation, @NonNull CardView cvOkay,
      @NonNull CardView cvNext, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivResult = ivResult;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvExplanation = tvExplanation;
    this.cvOkay = cvOkay;
    this.cvNext = cvNext;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attaching, so parent only supplies layout params here.
    // addView below does the attach, and bind runs either way.
    View root = inflater.inflate(R.layout.fragment_crop_way_intro, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // The return below casts by index, so this order must match it: ivStep1 at 0 through tvSkip at
    // 8.
    int[] ids = {R.id.ivStep1, R.id.ivStep2, R.id.ivResult, R.id.ivIcon, R.id.tvTitle,
        R.id.tvExplanation, R.id.cvOkay, R.id.cvNext, R.id.tvSkip};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A root or view of another class than the cast fails here with ClassCastException.
    return new IntroBinding((LinearLayout) rootView, (ImageView) views[0], (ImageView) views[1],
        (ImageView) views[2], (ImageView) views[3], (TextView) views[4], (TextView) views[5],
        (CardView) views[6], (CardView) views[7], (TextView) views[8]);
  }
}
