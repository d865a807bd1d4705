/*
 * Binds the emoji result layout: a done card, back icon, result image, emoji RecyclerView and
 * emoji label under a LinearLayout root. bind checks the children one by one. It either returns a
 * binding that holds all of them or throws a NullPointerException naming the first id it did not
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class EmojiResultBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootLayout;

    public final CardView doneCard;

    /**
     * Not a separate child: this is the root view itself, so it is always the same object as
     * getRoot().
     */
    public final LinearLayout contentLayout;

    public final ImageView backIcon;

    public final ImageView resultImage;

    public final RecyclerView emojiList;

    public final TextView emojiText;

    private EmojiResultBinding(LinearLayout rootLayout, CardView doneCard, LinearLayout contentLayout, ImageView backIcon, ImageView resultImage, RecyclerView emojiList, TextView emojiText) {
        this.rootLayout = rootLayout;
        this.doneCard = doneCard;
        this.contentLayout = contentLayout;
        this.backIcon = backIcon;
        this.resultImage = resultImage;
        this.emojiList = emojiList;
        this.emojiText = emojiText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static EmojiResultBinding bind(View view) {
        var id = R.id.cvDone;



        var doneCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (doneCard != null) {
            // Cast only after the done card is found. If cvDone exists, a root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view error.
            var contentLayout = (LinearLayout) view;



            id = R.id.ivBack;



            var backIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

            if (backIcon != null) {
                id = R.id.ivResult;
                var resultImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                if (resultImage != null) {
                    id = R.id.rvEmojis;

                    var emojiList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                    if (emojiList != null) {
                        id = R.id.tvEmoji;

                        var emojiText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                        if (emojiText != null) {
                            // view and contentLayout are the same object, passed in two roles.
                            return new EmojiResultBinding((LinearLayout) view, doneCard, contentLayout, backIcon, resultImage, emojiList, emojiText);



                        }
                    }
                }
            }
        }

        // Example: with the back icon and result image present but no RecyclerView, id is
        // R.id.rvEmojis here.
        var resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



}
