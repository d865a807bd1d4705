/*
 * Wraps the fragment_manual_crop_intro layout with typed references to its let's-go card and
 * label, page indicator, skip icon and ViewPager2. The inflate overloads build the view tree from
 * that layout and pass it to bind. bind finds each child by id and creates the binding only if all
 * five exist; otherwise it throws with the name of the first missing id. The root ConstraintLayout
 * fills both the private root field and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class BridaVexIntroBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * The same object as the root; bind passes one cast reference for both fields.
     */
    public final ConstraintLayout contentLayout;

    public final CardView letsGoCard;

    public final IndicatorView indicator;

    public final ImageView skipIcon;

    public final TextView letsGoText;

    public final ViewPager2 viewPager;

    private BridaVexIntroBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, CardView letsGoCard, IndicatorView indicator, ImageView skipIcon, TextView letsGoText, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.letsGoCard = letsGoCard;
        this.indicator = indicator;
        this.skipIcon = skipIcon;
        this.letsGoText = letsGoText;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters. When isParent is
     * true, the view is then added to viewGroup explicitly, which needs viewGroup to be non-null
     * in that case.
     */
    public static BridaVexIntroBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean isParent) {
        var view = inflater.inflate(R.layout.fragment_manual_crop_intro, viewGroup, false);
        if (isParent) {
            viewGroup.addView(view);
        }
        return BridaVexIntroBinding.bind(view);
    }

    /**
     * Inflates with no parent and never attaches; callers must place getRoot themselves.
     */
    public static BridaVexIntroBinding inflate(LayoutInflater inflater) {
        return BridaVexIntroBinding.inflate(inflater, null, false);
    }

    public static BridaVexIntroBinding bind(View view) {
        // The root is cast before any lookup, so a view that is not a ConstraintLayout fails with
        // ClassCastException before any child is checked.
        var contentLayout = (ConstraintLayout) view;
        var id = R.id.cvLetsGo;
        var cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

        if (cardView != null) {
            id = R.id.indicator;

            var indicatorView = (IndicatorView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (indicatorView != null) {
                id = R.id.ivSkip;

                var imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.tvLetsGo;

                    var textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.viewPager;

                        var viewPager2 = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (viewPager2 != null) {
                            // contentLayout is passed twice: as the private root and as the public
                            // contentLayout field.
                            return new BridaVexIntroBinding(contentLayout, contentLayout, cardView, indicatorView, imageView, textView, viewPager2);
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the first missing child; for example, a missing
        // pager leaves R.id.viewPager here.
        var resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
