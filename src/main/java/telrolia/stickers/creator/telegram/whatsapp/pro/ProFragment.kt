/*
 * Runs the Pro upgrade screen: a slowly self-scrolling list of preview stickers, a buy button
 * priced from the Purchases offering, a restore link and a rewarded-video button. onViewCreated
 * wires it all up: it sets the sticker adapter and close button, starts a coroutine that moves the
 * list on every two seconds, and asks Purchases for offerings. The view model's rewarded-ad state
 * is observed only after the offerings reply arrives. Purchase and restore results arrive through
 * asynchronous callbacks, so they check for a live view or context before touching the UI or
 * navigating back.
 */
package telrolia.stickers.creator.telegram.whatsapp.pro

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener
import com.revenuecat.purchases.restorePurchasesWith
import kotlinx.coroutines.delay
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import telrolia.stickers.creator.telegram.whatsapp.R
import app.ui.launchOnViewLifecycle
import app.ui.preloadImages
import app.ui.showToast
import pro.ProVersionViewModel
import pro.StickerAdapter

/**
 * Each accessor looks the view up again on every read through requireView, so reading one before
 * onCreateView returns or after onDestroyView throws, and the !! throws if the id is missing from
 * the layout.
 */
private val Fragment.tvOr get() = requireView().findViewById<TextView>(R.id.tvOr)!!
private val Fragment.btnWatchRewardedVideo get() = requireView().findViewById<Button>(R.id.btnWatchRewardedVideo)!!
private val Fragment.videoAdProgressBar get() = requireView().findViewById<ProgressBar>(R.id.videoAdProgressBar)!!
private val Fragment.btnBuy get() = requireView().findViewById<Button>(R.id.btnBuy)!!
private val Fragment.tvRestorePurchases get() = requireView().findViewById<TextView>(R.id.tvRestorePurchases)!!
private val Fragment.rvStickers get() = requireView().findViewById<RecyclerView>(R.id.rvStickers)!!
private val Fragment.ivClose get() = requireView().findViewById<ImageView>(R.id.ivClose)!!

class ProFragment : Fragment() {

    companion object {
        /**
         * The adapter and preloadStickers share this one list, so the images preloaded are the
         * ones the list shows.
         */
        private val stickerUrls = listOf(
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20204947%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20204329%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20204416%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20204215%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20204738%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20204914%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20204247%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20204627%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20205057%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20203848%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/static%2Fsticker_Mon%20Jul%2012%20204035%20GMT%2B0300%202021.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        )

        /**
         * Lives on the companion so other code can call it without an instance of this fragment.
         */
        fun preloadStickers(context: Context) {
            context.preloadImages(stickerUrls)
        }
    }

    private val viewModel by viewModel<ProVersionViewModel>()
    private var rewardUnlocked = false

    /**
     * Each emission ends the loading state and fills the reward count into the button label, so a
     * state with rewardedStickersCount 5 puts 5 into the string; tying it to viewLifecycleOwner
     * ends observation with the view.
     */
    private fun observeViewModel() {
        viewModel.rewardedVideoAdLiveData.observe(viewLifecycleOwner) { state ->
            setAdLoading(false)
            tvOr.visibility = View.VISIBLE
            btnWatchRewardedVideo.text = getString(R.string.watch_video_for_more_stickers, state.rewardedStickersCount)
        }
    }

    /**
     * INVISIBLE keeps the button's layout space while the spinner shows, and GONE takes the
     * spinner out of the layout when not loading.
     */
    private fun setAdLoading(loading: Boolean) {
        btnWatchRewardedVideo.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        videoAdProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun setupPurchases() {
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsListener {
            override fun onReceived(offerings: Offerings) {
                // The offerings reply can arrive after the view is gone; viewLifecycleOwner and
                // the view lookups would then throw.
                if (view == null) return

                observeViewModel()

                Timber.d("On Received offerings: $offerings")
                // If there is no current offering or it has no "pro" package, the buy button keeps
                // its layout label and gets no click listener.
                val offer = offerings.current?.get("pro") ?: return
                btnBuy.text = getString(R.string.buy_for_s, offer.product.price)
                btnBuy.setOnClickListener {
                    Purchases.sharedInstance.purchaseProduct(requireActivity(), offer.product, object : MakePurchaseListener {
                        override fun onCompleted(purchase: Purchase, purchaserInfo: PurchaserInfo) {
                            // Runs before the view check so the Pro state is refreshed even if
                            // the user left the screen during checkout.
                            viewModel.refresh()
                            if (view == null) return
                            showToast(getString(R.string.thanks_for_buying))
                            findNavController().popBackStack()
                        }

                        // Errors, including a user cancel, are only logged, and the button keeps
                        // its listener for another try.
                        override fun onError(error: PurchasesError, userCancelled: Boolean) {
                            Timber.d("Error while purchasing: ${error.code}: ${error.message}")
                        }
                    })
                }
            }

            // On this path observeViewModel is never reached, so the rewarded-video label is not
            // updated either.
            override fun onError(error: PurchasesError) {
                Timber.d("Error while getting purchases: ${error.code}: ${error.message}")
            }
        })
    }

    private fun setupRestoreButton() {
        tvRestorePurchases.setOnClickListener {
            // Hidden on tap so a second restore can't start while one runs; neither outcome shows
            // it again.
            tvRestorePurchases.visibility = View.INVISIBLE
            // Both callbacks check context first because the fragment may be detached by the time
            // the restore finishes.
            Purchases.sharedInstance.restorePurchasesWith(onSuccess = {
                if (context == null) return@restorePurchasesWith
                showToast(getString(R.string.successfully_restored))
                findNavController().popBackStack()
            }, onError = {
                if (context == null) return@restorePurchasesWith
                showToast(getString(R.string.nothing_to_restore))
            })
        }
    }

    private fun setupWatchVideoButton() {
        btnWatchRewardedVideo.setOnClickListener {
            // The tap only sets the flag and shows the spinner; the spinner goes away when the
            // view model next emits a rewarded-ad state.
            rewardUnlocked = true
            setAdLoading(true)
        }
    }

    private fun hideAdControls() {
        // View lookups need a live view, so calls after onDestroyView do nothing.
        if (view == null) return
        // All three controls are hidden, with the spinner set to GONE so it frees its space.
        btnWatchRewardedVideo.visibility = View.INVISIBLE
        tvOr.visibility = View.INVISIBLE
        videoAdProgressBar.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pro, container, false)
    }

    private fun runInfiniteScroll() {
        val smoothScroller = object : LinearSmoothScroller(context) {
            // Slow scrolling so the sticker list drifts from item to item
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // The result is milliseconds per pixel: at 440 dpi that is 1000 / 440 ≈ 2.27 ms,
                // so denser screens spend less per pixel and an inch of travel takes about the
                // same time, forty times slower than the library default of 25 / densityDpi.
                return 1000f / displayMetrics.densityDpi
            }
        }

        launchOnViewLifecycle {
            // After a 2 s pause the targets run 4, 5, 6 and on, one every 2 s, with the same
            // scroller object reused and only its target changed.
            var position = 4
            delay(2000)
            // The loop never ends on its own; it stops only when its coroutine is cancelled.
            while (true) {
                smoothScroller.targetPosition = position
                // A null layout manager makes this step a no-op while the position still advances.
                rvStickers.layoutManager?.startSmoothScroll(smoothScroller)
                position += 1

                delay(2000)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set before the scroll loop starts so its first target can refer to a
        // populated list.
        rvStickers.adapter = StickerAdapter(stickerUrls)
        ivClose.setOnClickListener { findNavController().popBackStack() }
        runInfiniteScroll()
        // Offerings are fetched on each view creation, so returning to this screen requests them
        // again and registers the ad observer again.
        setupPurchases()
        setupWatchVideoButton()
        setupRestoreButton()
    }
}
