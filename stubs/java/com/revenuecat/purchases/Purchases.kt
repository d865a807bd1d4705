// Stand-in for RevenueCat's purchases SDK (com.revenuecat:purchases), which Maven Central does not
// serve; the billing service behind it can't be had here. It answers as the store would for a
// user who has paid for nothing: no entitlement is active and nothing is restored. Only the
// members the app calls.
package com.revenuecat.purchases

import android.content.Context

class Purchases private constructor(val apiKey: String) {

    /** Restores the user's purchases: this store holds none, so the answer has no entitlement. */
    fun restorePurchases(callback: (PurchasesError?, CustomerInfo?) -> Unit) {
        callback(null, CustomerInfo(emptySet()))
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(context: Context, apiKey: String): Purchases =
            Purchases(apiKey).also { instance = it }
    }
}

/** What the store knows of the user: the identifiers of the active entitlements. */
class CustomerInfo(val activeEntitlements: Set<String>)

class PurchasesError(val message: String)

fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) = restorePurchases { error, info -> if (error != null) onError(error) else onSuccess(info!!) }
