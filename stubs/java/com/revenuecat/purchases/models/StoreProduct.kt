// Stand-in for RevenueCat's purchases SDK (com.revenuecat:purchases), which Maven Central does not
// serve: a product on sale and a finished purchase.
package com.revenuecat.purchases.models

/** [price] is formatted for display; [subscriptionPeriod] is an ISO 8601 period such as P1M. */
class StoreProduct(
    val sku: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val subscriptionPeriod: String?,
)

class StoreTransaction(val skus: List<String>)
