/*
 * Shows one subscription plan as a dimmed, outlined card with its price, monthly comparison,
 * period and optional label. bindPlan fills the texts and records whether a label exists.
 * highlight enlarges and brightens the card and shows that label, and reset snaps it back.
 */
package telrolia.stickers.creator.telegram.whatsapp.pro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import app.binding.SubscriptionPlanBinding
import pro.SubscriptionPlan
import telrolia.stickers.creator.telegram.whatsapp.R

internal class SubscriptionPlanView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttr: Int = 0
) : LinearLayout(context, attr, defAttr) {

    /**
     * Inflating with this as parent attaches the plan layout's views directly inside this
     * LinearLayout.
     */
    private val binding = SubscriptionPlanBinding.inflate(LayoutInflater.from(context), this)

    private var hasLabel = false

    init {
        orientation = VERTICAL
        // Cards start at 30% opacity; reset returns to the same value and highlight raises it to
        // full.
        alpha = .3f

        setBackgroundResource(R.drawable.bg_white_outline_rounded_8dp)

        clipToPadding = false
        clipChildren = false
    }

    fun bindPlan(plan: SubscriptionPlan) {
        binding.priceText.text = plan.price
        binding.monthComparisonText.text = plan.pricePerMonth
        binding.labelText.text = plan.label
        binding.periodText.text = plan.periodText

        hasLabel = plan.label.isNotEmpty()
    }

    fun highlight() {
        animate().scaleX(1.15F).scaleY(1.15F).alpha(1F)

        // Relies on the flag from the latest bindPlan, so an empty label stays hidden; isInvisible
        // keeps the label's space reserved, so the card's height doesn't change.
        binding.labelText.isInvisible = !hasLabel
    }

    fun reset() {
        // Unlike highlight, these values are set at once, with no animation.
        scaleX = 1F
        scaleY = 1F
        alpha = .3F

        binding.labelText.isInvisible = true
    }
}
