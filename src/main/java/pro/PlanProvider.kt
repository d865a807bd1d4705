/*
 * Wraps RevenueCat's callback calls in suspend functions: each suspends until onError or onSuccess
 * resumes it once, either with a value or with an Exception carrying the service's message.
 * getPlans turns the current offering's weekly, monthly and annual packages into SubscriptionPlan
 * objects. It formats each price per month in the product's own currency and fills the card texts
 * from string resources. Packages missing from the offering are left out, so the list holds zero
 * to three plans.
 */
package pro

import android.content.Context
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import java.text.NumberFormat
import java.util.Currency
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import telrolia.stickers.creator.telegram.whatsapp.R

/** The Pro subscription as the billing service (RevenueCat) knows it. */
class PlanProvider(private val context: Context) {

    /** True while the user's Pro entitlement is active. */
    suspend fun isPro(): Boolean = suspendCancellableCoroutine { continuation ->
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { continuation.resumeWithException(Exception(it.message)) },
            onSuccess = { continuation.resume(Purchases.PRO_ENTITLEMENT in it.activeEntitlements) }
        )
    }

    /** The weekly, monthly and yearly plans of the current offering. */
    suspend fun getPlans(): List<SubscriptionPlan> = suspendCancellableCoroutine { continuation ->
        Purchases.sharedInstance.getOfferingsWith(
            onError = { continuation.resumeWithException(Exception(it.message)) },
            onSuccess = { offerings ->
                val offering = offerings.current
                if (offering == null) {
                    // No current offering is reported as an error, not as an empty list, so
                    // callers get the resource message.
                    continuation.resumeWithException(Exception(context.getString(R.string.no_plans_available)))
                } else {
                    continuation.resume(
                        listOfNotNull(
                            offering.weekly?.toPlan(BillingPeriod.WEEKLY, 52.0 / 12, R.string.plan_period_week, 0),
                            offering.monthly?.toPlan(BillingPeriod.MONTHLY, 1.0, R.string.plan_period_month, R.string.plan_label_monthly),
                            offering.annual?.toPlan(BillingPeriod.YEARLY, 1.0 / 12, R.string.plan_period_year, R.string.plan_label_yearly),
                        )
                    )
                }
            }
        )
    }

    /** [perMonth] is how many of this plan's periods fit in one month; [label] 0 means none. */
    private fun Package.toPlan(period: BillingPeriod, perMonth: Double, periodText: Int, label: Int): SubscriptionPlan {
        // Uses the default locale's currency format with the product's currency code swapped in,
        // so the separators follow the device and the symbol follows the store price.
        val format = NumberFormat.getCurrencyInstance().apply {
            currency = Currency.getInstance(product.priceCurrencyCode)
        }
        // Micros divided by a million give the price. For example, a weekly price of 2_990_000
        // micros becomes 2.99 × 52/12 ≈ 12.96 per month, and a yearly 29.99 becomes 29.99 / 12 ≈
        // 2.50.
        val monthly = format.format(product.priceAmountMicros / 1_000_000.0 * perMonth)
        val periodName = context.getString(periodText)
        return SubscriptionPlan(
            period = period,
            price = product.price,
            pricePerMonth = context.getString(R.string.plan_price_per_month, monthly),
            periodText = periodName,
            label = if (label == 0) "" else context.getString(label),
            protectionText = context.getString(R.string.plan_cancel_anytime, product.price, periodName),
            storeProduct = product,
        )
    }
}
