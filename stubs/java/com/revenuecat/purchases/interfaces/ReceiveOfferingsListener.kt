// Stand-in for RevenueCat's purchases SDK (com.revenuecat:purchases), which Maven Central does not
// serve: the older callback of the offerings request.
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

interface ReceiveOfferingsListener {
    fun onReceived(offerings: Offerings)
    fun onError(error: PurchasesError)
}
