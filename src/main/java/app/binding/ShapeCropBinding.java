/*
 * Binds the shape-crop layout under a ConstraintLayout root: a next card with its label and
 * progress bar, a draggable AppCompatImageView, a RecyclerView of crop options and a ShapeView.
 * bind finds the six children by id in sequence and builds the binding only when all are present.
 * The root is stored twice, as the private root and as the public contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import telrolia.stickers.creator.telegram.whatsapp.R;
import telrolia.stickers.creator.telegram.whatsapp.editor.shapeCrop.ShapeView;

public final class ShapeCropBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final CardView nextCard;

    /**
     * Typed as AppCompatImageView, so the ivDraggableImage view must be that class or extend it.
     */
    public final AppCompatImageView draggableImage;

    public final ProgressBar nextProgress;

    public final RecyclerView optionsList;

    public final TextView nextText;

    /**
     * Found under the viewCropShape id; the field name and the id differ, so search for the id
     * when editing the layout.
     */
    public final ShapeView shapeView;

    private ShapeCropBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, CardView nextCard, AppCompatImageView draggableImage, ProgressBar nextProgress, RecyclerView optionsList, TextView nextText, ShapeView shapeView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.nextCard = nextCard;
        this.draggableImage = draggableImage;
        this.nextProgress = nextProgress;
        this.optionsList = optionsList;
        this.nextText = nextText;
        this.shapeView = shapeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ShapeCropBinding bind(View view) {
        // The cast comes first, before any lookup, so a root of another type throws
        // ClassCastException even when every child is present.
        var contentLayout = (ConstraintLayout) view;
        var id = R.id.cvNext;



        var nextCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (nextCard != null) {
            id = R.id.ivDraggableImage;



            var draggableImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

            if (draggableImage != null) {
                id = R.id.progressBarNext;
                var progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                if (progressBar != null) {
                    id = R.id.rvShapeCropOptions;

                    var optionsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                    if (optionsList != null) {
                        id = R.id.tvNext;

                        var nextText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                        if (nextText != null) {
                            id = R.id.viewCropShape;

                            var shapeView = (ShapeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                            if (shapeView != null) {
                                // contentLayout fills both the root argument and the contentLayout
                                // argument.
                                return new ShapeCropBinding(contentLayout, contentLayout, nextCard, draggableImage, progressBar, optionsList, nextText, shapeView);



                            }
                        }
                    }
                }
            }
        }

        // Example: if only the ShapeView is absent, the five earlier checks pass, id is
        // R.id.viewCropShape, and the message names it.
        var resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



}
