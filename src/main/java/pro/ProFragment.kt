/*
 * Shows a paywall that lists subscription plans, buys or restores them through the shared
 * RevenueCat Purchases instance, and offers a rewarded video as an alternative. ProViewModel
 * supplies the plans, the sticker preview images and error messages, while the activity-shared
 * ProVersionViewModel supplies the rewarded ad and error events. When plans arrive, each plan card
 * gets a click handler that highlights it, resets the other cards and rebinds the buy button to
 * that plan. The monthly plan is then selected by default. Any error, a completed purchase or a
 * successful restore closes the screen by popping the back stack.
 */
package pro

import android.content.Context
import android.os.Bundle
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import app.binding.PaywallBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.delay
import logging.ErrorLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.popBackFragment
import app.ui.launchOnViewLifecycle
import app.ui.setDarkStatusBar
import app.ui.showToast

class ProFragment : Fragment(R.layout.fragment_pro) {

    private val binding by viewBinding(PaywallBinding::bind)

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the refresh() after a purchase
     * acts on the instance the activity's other fragments also get.
     */
    private val subscriptionViewModel by sharedViewModel<ProVersionViewModel>()
    private val proViewModel by viewModel<ProViewModel>()

    private var freeTrialRequested: Boolean = false

    companion object {
        fun newInstance() = ProFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listenClicks()
        observeViewModels()
    }

    private fun listenClicks() {
        binding.closeIcon.setOnClickListener {
            popBackFragment()
        }
        setupWatchVideoButton()
        setupRestoreButton()
    }

    private fun observeViewModels() {
        observeRewardedVideo()
        proViewModel.plansLiveData.observe(viewLifecycleOwner) {
            setupPlans(it)
        }
        subscriptionViewModel.errorEvent.observe(viewLifecycleOwner) {
            showToast(it)
            popBackFragment()
        }
        proViewModel.stickerImagesLiveData.observe(viewLifecycleOwner) {
            // Each emission installs a fresh adapter and then starts the auto-scroll loop over it.
            binding.stickersList.adapter = StickerAdapter(it)
            runInfiniteScroll()
        }
        proViewModel.errorMessage.observe(viewLifecycleOwner) {
            showToast(it)
            popBackFragment()
        }
    }

    private fun setupRestoreButton() {
        binding.restorePurchasesText.setOnClickListener {
            // The link is hidden before the call so it cannot be tapped again while the restore is
            // running.
            binding.restorePurchasesText.isInvisible = true
            Purchases.sharedInstance.restorePurchasesWith(
                onError = {
                    context ?: return@restorePurchasesWith
                    showToast(getString(R.string.nothing_to_restore))
                }, onSuccess = {
                    context ?: return@restorePurchasesWith
                    showToast(getString(R.string.successfully_restored))
                    popBackFragment()
                }
            )
        }
    }

    private fun setupWatchVideoButton() {
        binding.rewardedVideoText.setOnClickListener {
            freeTrialRequested = true
            showRewardProgress(true)
        }
    }

    /**
     * Passing true swaps the video link for the spinner. The link becomes invisible but keeps its
     * layout space, so the row does not jump. Passing false reverses both.
     */
    private fun showRewardProgress(show: Boolean) {
        binding.rewardedVideoText.isInvisible = show
        binding.rewardProgress.isGone = !show
    }

    private fun hideRewardedVideo() {
        // The binding is only usable while the fragment has a view, so this does nothing once the
        // view is gone.
        view ?: return
        binding.rewardedVideoText.isInvisible = true
        binding.orText.isInvisible = true
        binding.rewardProgress.isGone = true
    }

    private fun updateRewardedVideo(ad: RewardedVideoAd) {
        showRewardProgress(false)
        binding.orText.isVisible = true
        // The ad's rewardedStickersCount is formatted into the label, for example 5 gives the
        // string resource with 5 filled in.
        binding.rewardedVideoText.text =
            getString(R.string.watch_video_for_more_stickers, ad.rewardedStickersCount)
    }

    private fun observeRewardedVideo() {
        subscriptionViewModel.rewardedVideoAdLiveData.observe(viewLifecycleOwner) { ad ->
            updateRewardedVideo(ad)
        }
    }

    private fun onPurchaseSuccess() {
        // The refresh runs before the view check, so subscription state updates even when the view
        // is already destroyed. Only the toast and the navigation need the view.
        subscriptionViewModel.refresh()
        view ?: return
        val message = getString(R.string.thanks_for_buying)
        showToast(message)
        popBackFragment()
    }

    private fun runInfiniteScroll() {
        // One scroller object is reused, and only its target changes on each tick.
        val smoothScroller = ScrollSpeedScroller(context)
        launchOnViewLifecycle {
            // The first scroll happens after 2 seconds, to item 4. Each later tick moves one item
            // further every 2 seconds, so 4s scrolls to 5 and 6s to 6.
            var position = 4
            delay(2_000)
            while (true) {
                smoothScroller.targetPosition = position
                binding.stickersList.layoutManager?.startSmoothScroll(smoothScroller)
                position++
                delay(2_000)
            }
        }
    }

    private fun selectDefaultPlan(plans: List<SubscriptionPlan>) {
        // When no plan is MONTHLY, showPlan is skipped and the buy button keeps its previous text
        // and listener, yet the monthly card is still highlighted.
        val monthlyPlan = plans.find { it.period == BillingPeriod.MONTHLY }
        if (monthlyPlan != null) {
            showPlan(monthlyPlan, false)
        }
        binding.monthlyPlan.highlight()
    }

    private fun showPlan(plan: SubscriptionPlan, freeTrial: Boolean) {
        binding.buyButton.setText(
            if (freeTrial) R.string.start_free_trial else R.string.upgrade_to_pro
        )
        binding.cancelText.text = plan.protectionText
        // The buy button's listener is replaced, so the next tap purchases this plan and no other.
        setPlanClickListener(plan)
    }

    private fun setPlanClickListener(plan: SubscriptionPlan) {
        binding.buyButton.setOnClickListener {
            // The billing flow needs the hosting activity, so requireActivity throws if the
            // fragment is detached at tap time.
            Purchases.sharedInstance.purchaseProduct(requireActivity(), plan.storeProduct, object : PurchaseCallback {
                override fun onCompleted(
                    storeTransaction: StoreTransaction,
                    customerInfo: CustomerInfo
                ) {
                    onPurchaseSuccess()
                }

                // The same path runs when userCancelled is true, so a cancellation is also logged
                // and shown as an error toast.
                override fun onError(error: PurchasesError, userCancelled: Boolean) {
                    val message = "Error while purchasing: ${error.code}: ${error.message}"
                    ErrorLogger.e("Purchase Error", Exception(message))
                    showToast(message)
                }
            })
        }
    }

    private fun setupMonthlyPlan(plan: SubscriptionPlan) {
        binding.monthlyPlan.bindPlan(plan)
        binding.monthlyPlan.setOnClickListener {
            // This animates every highlight, reset and switch visibility change made later in this
            // click.
            TransitionManager.beginDelayedTransition(binding.optionsLayout)
            binding.weeklyPlan.reset()
            binding.monthlyPlan.highlight()
            binding.yearlyPlan.reset()
            // Only the monthly card shows the free-trial switch and passes its checked state. The
            // weekly and yearly cards hide it and always pass false.
            binding.freeTrialSwitch.isVisible = true
            showPlan(plan, binding.freeTrialSwitch.isChecked)
        }
    }

    private fun setupWeeklyPlan(plan: SubscriptionPlan) {
        binding.weeklyPlan.bindPlan(plan)
        binding.weeklyPlan.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.optionsLayout)
            binding.weeklyPlan.highlight()
            binding.monthlyPlan.reset()
            binding.yearlyPlan.reset()
            binding.freeTrialSwitch.isInvisible = true
            binding.buyButton.setText(R.string.upgrade_to_pro)
            showPlan(plan, false)
        }
    }

    private fun setupYearlyPlan(plan: SubscriptionPlan) {
        binding.yearlyPlan.bindPlan(plan)
        binding.yearlyPlan.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.optionsLayout)
            binding.weeklyPlan.reset()
            binding.monthlyPlan.reset()
            binding.yearlyPlan.highlight()
            binding.freeTrialSwitch.isInvisible = true
            binding.buyButton.setText(R.string.upgrade_to_pro)
            showPlan(plan, false)
        }
    }

    private fun setupPlans(plans: List<SubscriptionPlan>) {
        for (plan in plans) {
            // Plans with any other period are ignored. If two plans share a period, the later
            // one's binding and listener win.
            when (plan.period) {
                BillingPeriod.WEEKLY -> setupWeeklyPlan(plan)
                BillingPeriod.MONTHLY -> setupMonthlyPlan(plan)
                BillingPeriod.YEARLY -> setupYearlyPlan(plan)
                else -> {}
            }
        }
        // Toggling the switch only relabels the button, and the purchase listener set by showPlan
        // stays the same.
        binding.freeTrialSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.buyButton.setText(
                if (isChecked) R.string.start_free_trial else R.string.upgrade_to_pro
            )
        }
        // The default runs only after every card has been bound and given its listener.
        selectDefaultPlan(plans)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDarkStatusBar()
    }

    private class ScrollSpeedScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // This returns milliseconds per pixel. 1000 divided by dpi means one inch takes about
            // one second, which is much slower than LinearSmoothScroller's default of 25 ms per
            // inch. At 420 dpi it is about 2.38 ms per pixel.
            return 1_000f / displayMetrics.densityDpi
        }
    }
}
