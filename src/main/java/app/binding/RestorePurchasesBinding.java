/*
 * Binds a LinearLayout-rooted layout containing a restore arrow icon, a help row, a pro status row
 * with its label, and a restore row with its progress bar. bind tries the six children in a fixed
 * order. It returns a binding holding them all, or throws a NullPointerException naming the first
 * id it could not find. The binding keeps no state beyond these final references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import telrolia.stickers.creator.telegram.whatsapp.R;

public final class RestorePurchasesBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootLayout;

    public final ImageView arrowIcon;

    public final LinearLayout helpLayout;

    public final LinearLayout proStatusLayout;

    public final LinearLayout restoreLayout;

    public final ProgressBar restoreProgress;

    public final TextView proStatusText;

    private RestorePurchasesBinding(LinearLayout rootLayout, ImageView arrowIcon, LinearLayout helpLayout, LinearLayout proStatusLayout, LinearLayout restoreLayout, ProgressBar restoreProgress, TextView proStatusText) {
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.helpLayout = helpLayout;
        this.proStatusLayout = proStatusLayout;
        this.restoreLayout = restoreLayout;
        this.restoreProgress = restoreProgress;
        this.proStatusText = proStatusText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Only descendants are searched: findChildViewById looks below view, so all six ids must be on
     * children, and view itself must be a LinearLayout for the final cast.
     */
    public static RestorePurchasesBinding bind(View view) {
        var id = R.id.ivRestoreArrow;



        var arrowIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (arrowIcon != null) {
            id = R.id.llHelp;

            var helpLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



            if (helpLayout != null) {
                id = R.id.llProStatus;

                var proStatusLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                if (proStatusLayout != null) {
                    id = R.id.llRestoreMyStickers;

                    var restoreLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                    if (restoreLayout != null) {
                        id = R.id.pbRestore;

                        var restoreProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                        if (restoreProgress != null) {
                            id = R.id.tvProStatus;

                            var proStatusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                            if (proStatusText != null) {
                                // The only path that returns; each argument was checked for null
                                // above.
                                return new RestorePurchasesBinding((LinearLayout) view, arrowIcon, helpLayout, proStatusLayout, restoreLayout, restoreProgress, proStatusText);



                            }
                        }
                    }
                }
            }
        }

        // Example: with the arrow, help and pro status rows found but llRestoreMyStickers missing,
        // id is that id here, and later ids such as pbRestore are never tried.
        var resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



}
