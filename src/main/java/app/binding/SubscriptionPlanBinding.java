/*
 * Binds the view_subscription_plan layout, whose label, month-comparison, period and price texts
 * are inflated directly into a parent the caller provides. inflate attaches the layout's views to
 * parent and binds parent as the root. bind alone can also wrap any view that already contains the
 * four IDs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class SubscriptionPlanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView monthComparisonText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView priceText;

  private SubscriptionPlanBinding(@NonNull View rootView, @NonNull TextView labelText,
      @NonNull TextView monthComparisonText, @NonNull TextView periodText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.monthComparisonText = monthComparisonText;
    this.periodText = periodText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front because the inflated views have nowhere else to go; the
    // exception carries the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent and returns parent, so the following bind searches parent's
    // children for the four IDs.
    inflater.inflate(R.layout.view_subscription_plan, parent);
    return bind(parent);
  }

  @NonNull
  public static SubscriptionPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tvMonthComparison;
      TextView monthComparisonText = ViewBindings.findChildViewById(rootView, id);
      if (monthComparisonText == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // All four fields are TextViews, so only the argument order keeps label, comparison, period
      // and price matched to their IDs.
      return new SubscriptionPlanBinding(rootView, labelText, monthComparisonText, periodText,
          priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
