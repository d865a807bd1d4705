package pro

import com.revenuecat.purchases.models.StoreProduct

enum class BillingPeriod { WEEKLY, MONTHLY, YEARLY }

/** One plan of the Pro screen: the product to buy and the texts its card and the screen show. */
data class SubscriptionPlan(
    val period: BillingPeriod,
    val price: String,
    val pricePerMonth: String,
    val periodText: String,
    val label: String,
    val protectionText: String,
    val storeProduct: StoreProduct,
)
