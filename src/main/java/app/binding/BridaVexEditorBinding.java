/*
 * Holds typed references to the views of one inflated layout: a next card with its progress bar
 * and label, a TGEditorView, a button row, and clean, help, help-now and undo labels. The static
 * bind method looks up each child by id in a fixed order. Only when all nine are present does it
 * call the private constructor, so every child field of a returned instance is non-null. If any
 * lookup fails, bind throws instead of returning a partial binding. getRoot returns the
 * LinearLayout that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import telrolia.stickers.creator.telegram.whatsapp.R;
import telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex.TGEditorView;

public final class BridaVexEditorBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; it is kept private and reached only through
     * getRoot.
     */
    private final LinearLayout rootLayout;

    public final CardView nextCard;

    public final TGEditorView editorView;

    public final LinearLayout buttonsLayout;

    public final ProgressBar nextProgress;

    public final TextView cleanText;

    public final TextView helpText;

    public final TextView helpNowText;

    public final TextView nextText;

    public final TextView undoText;

    private BridaVexEditorBinding(LinearLayout rootLayout, CardView nextCard, TGEditorView editorView, LinearLayout buttonsLayout, ProgressBar nextProgress, TextView cleanText, TextView helpText, TextView helpNowText, TextView nextText, TextView undoText) {
        this.rootLayout = rootLayout;
        this.nextCard = nextCard;
        this.editorView = editorView;
        this.buttonsLayout = buttonsLayout;
        this.nextProgress = nextProgress;
        this.cleanText = cleanText;
        this.helpText = helpText;
        this.helpNowText = helpNowText;
        this.nextText = nextText;
        this.undoText = undoText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds a view tree that is already inflated. The id variable is reassigned just before each
     * lookup, so when the nested checks fall through it still holds the id of the first missing
     * child. The root is cast to LinearLayout only in the last step, so a root of another type
     * passes every lookup and then fails with ClassCastException.
     */
    public static BridaVexEditorBinding bind(View view) {
        var id = R.id.cvNext;



        // findChildViewById searches below view and returns null when no descendant has this id.
        // The cast throws ClassCastException if the view it finds has another type.
        var nextCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (nextCard != null) {
            id = R.id.editorView;

            var editorView = (TGEditorView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



            if (editorView != null) {
                id = R.id.llEditorButtons;

                var buttonsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                if (buttonsLayout != null) {
                    id = R.id.progressBarNext;

                    var nextProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                    if (nextProgress != null) {
                        id = R.id.tvClean;

                        var cleanText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                        if (cleanText != null) {
                            id = R.id.tvHelp;

                            var helpText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                            if (helpText != null) {
                                id = R.id.tvHelpNow;

                                var helpNowText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                if (helpNowText != null) {
                                    id = R.id.tvNext;

                                    var nextText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                    if (nextText != null) {
                                        id = R.id.tvUndo;

                                        var undoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                        if (undoText != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null.
                                            return new BridaVexEditorBinding((LinearLayout) view, nextCard, editorView, buttonsLayout, nextProgress, cleanText, helpText, helpNowText, nextText, undoText);



                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the card and editor view are found but the button row is not, id still holds
        // R.id.llEditorButtons here, so the message names that resource.
        var resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



}
