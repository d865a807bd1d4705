/*
 * Binds a result layout whose ConstraintLayout root holds a next card, close icon, result image,
 * Lottie animation view and explanation label. bind resolves the five children in order. It
 * returns a binding only when all are present; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class PrineTixResultBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootLayout;

    public final CardView nextCard;

    public final ImageView closeIcon;

    public final ImageView resultImage;

    /**
     * A LottieAnimationView from the Lottie library; the view with the lottieAnimation id must be
     * that class or a subclass for the cast in bind to pass.
     */
    public final LottieAnimationView animation;

    public final TextView explanationText;

    private PrineTixResultBinding(ConstraintLayout rootLayout, CardView nextCard, ImageView closeIcon, ImageView resultImage, LottieAnimationView animation, TextView explanationText) {
        this.rootLayout = rootLayout;
        this.nextCard = nextCard;
        this.closeIcon = closeIcon;
        this.resultImage = resultImage;
        this.animation = animation;
        this.explanationText = explanationText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * ivClose is searched after cvNext, so a layout missing both reports cvNext. A root of the
     * wrong type is detected only when the binding is built.
     */
    public static PrineTixResultBinding bind(View view) {
        var id = R.id.cvNext;



        var nextCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (nextCard != null) {
            id = R.id.ivClose;
            var closeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

            if (closeIcon != null) {
                id = R.id.ivPrineTixResult;
                var resultImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                if (resultImage != null) {
                    id = R.id.lottieAnimation;

                    var animation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                    if (animation != null) {
                        id = R.id.tvPrineTixExplanation;

                        var explanationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                        if (explanationText != null) {
                            // The root cast happens here, after every child check, so the root
                            // type is checked last.
                            return new PrineTixResultBinding((ConstraintLayout) view, nextCard, closeIcon, resultImage, animation, explanationText);



                        }
                    }
                }
            }
        }

        // The id is turned into its full resource name for the message; for instance, it names the
        // lottieAnimation entry if only the animation is absent.
        var resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



}
