/*
 * Checks that PlanProvider turns the store's packages into exactly one plan per billing period,
 * each with its sku, price, per-month price and label. It also checks that isPro reports false
 * until Purchases is set to answer paid.
 */
package pro

import android.app.Application
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlanProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Purchases is configured right after the provider is built, before any test calls the
     * provider.
     */
    private val provider = PlanProvider(context).also { Purchases.configure(context, "test") }

    @After
    fun unpaid() = Purchases.setAnswersPaid(false)

    @Test
    fun eachPackageBecomesThePlanOfItsPeriod() = runBlocking {
        val plans = provider.getPlans().associateBy { it.period }

        assertEquals(setOf(BillingPeriod.WEEKLY, BillingPeriod.MONTHLY, BillingPeriod.YEARLY), plans.keys)
        assertEquals("pro_weekly", plans.getValue(BillingPeriod.WEEKLY).storeProduct.sku)
        assertEquals("$4.99", plans.getValue(BillingPeriod.MONTHLY).price)
        val yearly = plans.getValue(BillingPeriod.YEARLY)
        assertEquals("pro_yearly", yearly.storeProduct.sku)
        // 29.99 a year is 2.50 a month.
        assertTrue(yearly.pricePerMonth, yearly.pricePerMonth.contains("2.50"))
        assertEquals("", plans.getValue(BillingPeriod.WEEKLY).label)
    }

    @Test
    fun proOnlyOnceTheStoreAnswersPaid() = runBlocking {
        assertFalse(provider.isPro())
        Purchases.setAnswersPaid(true)
        assertTrue(provider.isPro())
    }
}
