// Stand-in for RevenueCat's purchases SDK (com.revenuecat:purchases), which Maven Central does not
// serve; the billing service behind it can't be had here. It answers as the store would for a
// user who has paid for nothing: no entitlement is active, nothing is restored and every purchase
// fails. Only a test's own call of [Purchases.setAnswersPaid] makes it answer as for a paid user.
// Only the members the app calls.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.android.billingclient.api.Purchase
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor(val apiKey: String) {

    private fun customerInfo() = CustomerInfo(if (paid) setOf(PRO_ENTITLEMENT) else emptySet())

    /** Restores the user's purchases: an unpaid user has none, so the answer is an error. */
    fun restorePurchases(callback: (PurchasesError?, CustomerInfo?) -> Unit) {
        if (paid) callback(null, customerInfo())
        else callback(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "There are no purchases to restore."), null)
    }

    fun getCustomerInfo(callback: (PurchasesError?, CustomerInfo?) -> Unit) {
        callback(null, customerInfo())
    }

    /** The products on sale: one offering with a weekly, a monthly and an annual package. */
    fun getOfferings(callback: (PurchasesError?, Offerings?) -> Unit) {
        val offering = Offering(
            "default",
            listOf(
                Package("\$rc_weekly", PackageType.WEEKLY, StoreProduct("pro_weekly", "$1.99", 1_990_000, "USD", "P1W")),
                Package("\$rc_monthly", PackageType.MONTHLY, StoreProduct("pro_monthly", "$4.99", 4_990_000, "USD", "P1M")),
                Package("\$rc_annual", PackageType.ANNUAL, StoreProduct("pro_yearly", "$29.99", 29_990_000, "USD", "P1Y")),
            )
        )
        callback(null, Offerings(offering))
    }

    /** The older form of [getOfferings], with a listener. */
    fun getOfferings(listener: ReceiveOfferingsListener) =
        getOfferings { error, offerings -> if (error != null) listener.onError(error) else listener.onReceived(offerings!!) }

    /** Buys the product: an unpaid user's purchase fails, a paid one completes. */
    fun purchaseProduct(activity: Activity, storeProduct: StoreProduct, callback: PurchaseCallback) {
        if (paid) callback.onCompleted(StoreTransaction(listOf(storeProduct.sku)), customerInfo())
        else callback.onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError), false)
    }

    /** The older form of [purchaseProduct], with a listener that gets the store's purchase. */
    fun purchaseProduct(activity: Activity, storeProduct: StoreProduct, listener: MakePurchaseListener) =
        purchaseProduct(activity, storeProduct, object : PurchaseCallback {
            override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) =
                listener.onCompleted(Purchase("{\"productId\":\"${storeProduct.sku}\"}", ""), customerInfo)

            override fun onError(error: PurchasesError, userCancelled: Boolean) = listener.onError(error, userCancelled)
        })

    companion object {
        /** The entitlement a Pro subscription grants. */
        const val PRO_ENTITLEMENT = "pro"

        private var instance: Purchases? = null
        private var paid = false

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(context: Context, apiKey: String): Purchases =
            Purchases(apiKey).also { instance = it }

        /** For tests only: makes the store answer as for a user who has paid (or not). */
        @VisibleForTesting
        @JvmStatic
        fun setAnswersPaid(paid: Boolean) {
            this.paid = paid
        }
    }
}

/** What the store knows of the user: the identifiers of the active entitlements. */
class CustomerInfo(val activeEntitlements: Set<String>)

/** The older name of [CustomerInfo]. */
typealias PurchaserInfo = CustomerInfo

enum class PurchasesErrorCode(val description: String) {
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
}

class PurchasesError(val code: PurchasesErrorCode, val message: String = code.description)

enum class PackageType { WEEKLY, MONTHLY, ANNUAL }

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct)

class Offering(val identifier: String, val availablePackages: List<Package>) {
    operator fun get(identifier: String): Package? = availablePackages.firstOrNull { it.identifier == identifier }
    val weekly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.WEEKLY }
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
}

class Offerings(val current: Offering?)

fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) = restorePurchases { error, info -> if (error != null) onError(error) else onSuccess(info!!) }

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) = getCustomerInfo { error, info -> if (error != null) onError(error) else onSuccess(info!!) }

fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (Offerings) -> Unit,
) = getOfferings { error, offerings -> if (error != null) onError(error) else onSuccess(offerings!!) }
