/*
 * Gives typed access to a paywall screen laid out in a ScrollView. It covers a buy button, a
 * rewarded-video entry with its progress bar, three SubscriptionPlanView plan rows, a free-trial
 * switch, a sticker RecyclerView, and several images, layouts and labels. bind tests twenty child
 * ids in a fixed sequence, each nested inside the success of the one before, and builds the
 * binding only after every one is found. The first miss ends the chain, and its id becomes the
 * name in the thrown exception. The only state is the final fields, each set once in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import telrolia.stickers.creator.telegram.whatsapp.R;
import telrolia.stickers.creator.telegram.whatsapp.pro.SubscriptionPlanView;

public final class PaywallBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view handed to bind, cast to ScrollView; it is reachable only through getRoot.
     */
    private final ScrollView rootScroll;

    public final Button buyButton;

    /**
     * Found under the btnWatchRewardedVideo id but typed as TextView, so any view that derives
     * from TextView, including a Button, passes the cast.
     */
    public final TextView rewardedVideoText;

    /**
     * A descendant ConstraintLayout found by the clRoot id. findChildViewById never matches the
     * root view itself, so this is a different view from getRoot().
     */
    public final ConstraintLayout contentLayout;

    public final ImageView heroImage;

    public final ImageView badgeImage;

    public final ImageView closeIcon;

    public final ImageView unlimitedIcon;

    public final LinearLayout lifetimeLayout;

    public final LinearLayout logoLayout;

    public final LinearLayout optionsLayout;

    /**
     * One of three plan views. Monthly, weekly and yearly each need their own id to be present, or
     * bind throws.
     */
    public final SubscriptionPlanView monthlyPlan;

    public final RecyclerView stickersList;

    public final Switch freeTrialSwitch;

    public final TextView cancelText;

    public final TextView orText;

    public final TextView restorePurchasesText;

    public final TextView unlimitedAccessText;

    public final ProgressBar rewardProgress;

    public final SubscriptionPlanView weeklyPlan;

    public final SubscriptionPlanView yearlyPlan;

    /**
     * Private, so bind is the only way to get an instance, and bind checks every argument for null
     * first.
     */
    private PaywallBinding(ScrollView rootScroll, Button buyButton, TextView rewardedVideoText, ConstraintLayout contentLayout, ImageView heroImage, ImageView badgeImage, ImageView closeIcon, ImageView unlimitedIcon, LinearLayout lifetimeLayout, LinearLayout logoLayout, LinearLayout optionsLayout, SubscriptionPlanView monthlyPlan, RecyclerView stickersList, Switch freeTrialSwitch, TextView cancelText, TextView orText, TextView restorePurchasesText, TextView unlimitedAccessText, ProgressBar rewardProgress, SubscriptionPlanView weeklyPlan, SubscriptionPlanView yearlyPlan) {
        this.rootScroll = rootScroll;
        this.buyButton = buyButton;
        this.rewardedVideoText = rewardedVideoText;
        this.contentLayout = contentLayout;
        this.heroImage = heroImage;
        this.badgeImage = badgeImage;
        this.closeIcon = closeIcon;
        this.unlimitedIcon = unlimitedIcon;
        this.lifetimeLayout = lifetimeLayout;
        this.logoLayout = logoLayout;
        this.optionsLayout = optionsLayout;
        this.monthlyPlan = monthlyPlan;
        this.stickersList = stickersList;
        this.freeTrialSwitch = freeTrialSwitch;
        this.cancelText = cancelText;
        this.orText = orText;
        this.restorePurchasesText = restorePurchasesText;
        this.unlimitedAccessText = unlimitedAccessText;
        this.rewardProgress = rewardProgress;
        this.weeklyPlan = weeklyPlan;
        this.yearlyPlan = yearlyPlan;
    }

    @Override
    public ScrollView getRoot() {
        return rootScroll;
    }

    /**
     * The nesting depth equals the number of required children, twenty. id is overwritten before
     * each lookup, so it names the current candidate when a check fails.
     */
    public static PaywallBinding bind(View view) {
        var id = R.id.btnBuy;



        // Each lookup follows the same pattern: find by id, cast to the expected type, and
        // continue only on non-null. A view of the wrong type raises ClassCastException rather
        // than the missing-view error.
        var buyButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (buyButton != null) {
            id = R.id.btnWatchRewardedVideo;

            var rewardedVideoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



            if (rewardedVideoText != null) {
                id = R.id.clRoot;

                var clRoot = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                if (clRoot != null) {
                    // The generic ids imageView2 and imageView3 map to heroImage and badgeImage.
                    // That pairing exists only in these two lookups, so keep it in step if the
                    // layout ids change.
                    id = R.id.imageView2;



                    var heroImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                    if (heroImage != null) {
                        id = R.id.imageView3;
                        var badgeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                        if (badgeImage != null) {
                            id = R.id.ivClose;
                            var closeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                            if (closeIcon != null) {
                                id = R.id.ivUnlimitedAccess;
                                var unlimitedIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                                if (unlimitedIcon != null) {
                                    id = R.id.llLifetime;

                                    var lifetimeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                    if (lifetimeLayout != null) {
                                        id = R.id.llLogo;

                                        var logoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                        if (logoLayout != null) {
                                            id = R.id.llSubscriptionOptions;

                                            var optionsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                            if (optionsLayout != null) {
                                                id = R.id.monthlyPlan;



                                                // monthlyPlan is checked before the RecyclerView and
                                                // the switch, while weeklyPlan and yearlyPlan come
                                                // last. The order only changes which id is reported
                                                // when several are missing.
                                                var monthlyPlan = (SubscriptionPlanView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                if (monthlyPlan != null) {
                                                    id = R.id.rvStickers;

                                                    var stickersList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                    if (stickersList != null) {
                                                        id = R.id.switchFreeTrial;

                                                        // Cast to android.widget.Switch, so the layout view
                                                        // with this id must be that class or a subclass of
                                                        // it.
                                                        var freeTrialSwitch = (Switch) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                        if (freeTrialSwitch != null) {
                                                            id = R.id.tvCancellAnyTime;

                                                            var cancelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                            if (cancelText != null) {
                                                                id = R.id.tvOr;

                                                                var orText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                                if (orText != null) {
                                                                    id = R.id.tvRestorePurchases;

                                                                    var restorePurchasesText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                                    if (restorePurchasesText != null) {
                                                                        id = R.id.tvUnlimitedAccess;

                                                                        var unlimitedAccessText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                                        if (unlimitedAccessText != null) {
                                                                            id = R.id.videoAdProgressBar;

                                                                            // The progress bar is found under the
                                                                            // videoAdProgressBar id and stored as
                                                                            // rewardProgress, alongside the rewarded-video view.
                                                                            var rewardProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                                            if (rewardProgress != null) {
                                                                                id = R.id.weeklyPlan;



                                                                                var weeklyPlan = (SubscriptionPlanView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                                                if (weeklyPlan != null) {
                                                                                    id = R.id.yearlyPlan;



                                                                                    var yearlyPlan = (SubscriptionPlanView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);



                                                                                    if (yearlyPlan != null) {
                                                                                        // Reached only after all twenty lookups succeed. The
                                                                                        // root is cast to ScrollView here, so a root of
                                                                                        // another type fails only at this last step.
                                                                                        return new PaywallBinding((ScrollView) view, buyButton, rewardedVideoText, clRoot, heroImage, badgeImage, closeIcon, unlimitedIcon, lifetimeLayout, logoLayout, optionsLayout, monthlyPlan, stickersList, freeTrialSwitch, cancelText, orText, restorePurchasesText, unlimitedAccessText, rewardProgress, weeklyPlan, yearlyPlan);



                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if both tvOr and weeklyPlan are absent, the chain stops at tvOr, so only that
        // name appears and weeklyPlan is never looked up.
        var resourceName = view.getResources().getResourceName(id);

        // Callers that want to handle a missing view must catch NullPointerException. The message
        // is this prefix followed by the full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



}
