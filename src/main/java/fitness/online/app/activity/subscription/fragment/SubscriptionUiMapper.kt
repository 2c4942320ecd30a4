/*
 * Turns billing data into the list of adapter items for the subscription screen. buildContentList
 * pulls product and purchase data through the caller's lambdas, reshapes the year and month offer
 * cards, and returns them between a header, twelve fixed benefit rows and a footer. The two offer
 * cards live in mutable fields, so each call starts from whatever the previous call left there. An
 * owned year plan hides the month offer entirely. Otherwise the year card shows its per-month
 * price and, when it beats twelve monthly payments, a struck-through month price with a percent
 * saving.
 */
package fitness.online.app.activity.subscription.fragment

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

import fitness.online.app.R
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionBenefitDelegateItem
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionDelegateItem
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionFooterDelegateItem
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionHeaderDelegateItem
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionSmallHeaderDelegateItem
import fitness.online.app.model.pojo.legacy.common.billing.PurchaseData
import fitness.online.app.model.pojo.legacy.common.billing.SkuData
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.locale.PriceHelperKt.convertPriceToText
import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal class SubscriptionUiMapper(
    private val resources: ResourcesFacade
) {

    /**
     * Year offer card, seeded with the loading text as its price until product data arrives.
     * buildContentList reassigns it, and any field a branch does not set keeps its value from an
     * earlier call.
     */
    private var yearItem = SubscriptionDelegateItem(
        subscriptionId = "subscription_year",
        initBackgroundDrawable = R.drawable.green_button_bg_selector,
        title = resources.getString(R.string.subscription_year),
        type = null
    ).copy(price = resources.getString(R.string.subscription_loading))

    /**
     * Month offer card, seeded like the year card; it is only updated and listed while no year
     * purchase exists.
     */
    private var monthItem = SubscriptionDelegateItem(
        subscriptionId = "subscription_month",
        initBackgroundDrawable = R.drawable.green_alpha_button_bg_selector,
        title = resources.getString(R.string.subscription_month),
        type = null
    ).copy(price = resources.getString(R.string.subscription_loading))

    /**
     * Product and purchase lookups are keyed by "subscription_year" and "subscription_month", the
     * same ids the two cards carry. The period handler may return null, which leaves an owned
     * card's subtitle null.
     */
    fun buildContentList(
        skuDataForSkuGetter: (String) -> SkuData?,
        purchaseDataGetter: (String) -> PurchaseData?,
        calculateSubscriptionPeriodHandler: (
            skuData: SkuData?,
            purchaseData: PurchaseData
        ) -> String?
    ): List<AdapterDelegateItem> {
        val yearSkuData = skuDataForSkuGetter("subscription_year")
        val yearPrice = yearSkuData?.price
        // A missing priceFloat is formatted as 0 rather than skipped; without year product data
        // the text stays null.
        val yearPriceText = if (yearSkuData != null)
            convertPriceToText(yearSkuData.priceFloat ?: 0f, yearSkuData)
        else
            null

        val yearPurchaseData = purchaseDataGetter("subscription_year")

        // A year purchase takes precedence: the year card is marked owned with the period subtitle
        // and price. The whole month branch below is then skipped, so monthItem keeps whatever it
        // held before.
        val avaliableSubscriptionActive = if (yearPurchaseData != null) {
            val subscriptionPeriod = calculateSubscriptionPeriodHandler(
                yearSkuData,
                yearPurchaseData
            )
            val subscriptionDescription = subscriptionPeriod?.let {
                resources.getString(R.string.subscription_period, it)
            }

            yearItem = yearItem.copy(
                title = resources.getString(R.string.subscription_title_available),
                subtitle = subscriptionDescription,
                price = yearPriceText,
                isOwned = true
            )
            true
        } else
            false

        // Only reached with no year purchase. The month card is priced first because its price
        // text feeds the year card's saving badge.
        if (!avaliableSubscriptionActive) {
            val monthSkuData = skuDataForSkuGetter("subscription_month")
            val monthPriceText = if (monthSkuData != null)
                convertPriceToText(monthSkuData.priceFloat ?: 0f, monthSkuData)
            else
                null
            val monthPurchaseData = purchaseDataGetter("subscription_month")
            val monthActive = monthPurchaseData != null

            if (monthActive) {
                // monthPurchaseData is non-null here because monthActive was just checked.
                val subscriptionPeriod = calculateSubscriptionPeriodHandler(monthSkuData, monthPurchaseData!!)
                val subscriptionDescription = subscriptionPeriod?.let {
                    resources.getString(R.string.subscription_period, it)
                }

                monthItem = monthItem.copy(
                    title = resources.getString(R.string.subscription_title_available),
                    subtitle = subscriptionDescription,
                    isOwned = true,
                    price = monthPriceText
                )
            } else {
                // Not owned: the loading text stands in as the price until month product data
                // exists.
                monthItem = monthItem.copy(
                    title = resources.getString(R.string.subscription_month_title),
                    price = monthPriceText ?: resources.getString(R.string.subscription_loading),
                    isOwned = false
                )
            }


            // yearPrice is null whenever yearSkuData is, so this also covers a missing year
            // product. The subtitle then shows the loading text and any earlier badge is cleared.
            if (yearPrice == null) {
                yearItem = yearItem.copy(
                    title = resources.getString(R.string.subscription_year_title),
                    subtitle = resources.getString(R.string.subscription_loading),
                    badge = null,
                    isOwned = false
                )
            } else {
                // The !! holds because a non-null yearPrice can only come from a non-null
                // yearSkuData.
                val yearPriceFloat = yearSkuData!!.priceFloat ?: 0f
                // Per-month equivalent of the year price, formatted with the year product; for
                // example, a year price of 90 gives 7.5.
                val yearPriceTextForMonth = convertPriceToText(yearPriceFloat / 12f, yearSkuData)
                val percentProfit = if (monthPriceText != null) {
                    // A month product without priceFloat gives 0, which the check below treats as
                    // no saving, so no badge is shown.
                    val monthYearPrice = monthSkuData?.priceFloat?.let { it * 12 } ?: 0f
                    // Shown only when twelve monthly payments cost more than the year plan
                    if (monthYearPrice - yearPriceFloat > 0f && monthYearPrice > 0f) {
                        // Both spans are set before the append, so they cover only the month price
                        // text; the three spaces and the saving label stay plain.
                        SpannableStringBuilder(monthPriceText).apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            append("   ")
                            // The saving is truncated toward zero. Month 10 and year 90 give 100 −
                            // 90 / 120 × 100 = 25. Month 9.99 and year 79.99 give about 33.27,
                            // shown as 33.
                            append(
                                resources.getString(
                                    R.string.subscription_year_percent_profit,
                                    (100f - yearPriceFloat / monthYearPrice * 100f).toInt().toString()
                                )
                            )
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }

                yearItem = yearItem.copy(
                    title = resources.getString(R.string.subscription_year_title),
                    subtitle = resources.getString(R.string.subscription_month_format)
                        .format(yearPriceTextForMonth),
                    price = yearPriceText,
                    badge = percentProfit,
                    isOwned = false
                )
            }
        }

        // The order is fixed: header, year card, month card (only when no year plan is owned),
        // benefits header, twelve benefit rows with positions 0 to 11, then the footer.
        return buildList<AdapterDelegateItem> {
            add(SubscriptionHeaderDelegateItem(R.string.subscription_subtitle))
            add(yearItem)
            if (!avaliableSubscriptionActive)
                add(monthItem)

            add(SubscriptionSmallHeaderDelegateItem(R.string.subscription_benefit_header))
            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_cup_22,
                    title = R.string.subscription_benefit_1_title,
                    description = R.string.subscription_benefit_1_description,
                    position = 0
                )
            )
            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_food_plan_24,
                    title = R.string.subscription_benefit_2_1_title,
                    description = R.string.subscription_benefit_2_1_description,
                    position = 1
                )
            )
            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_like_22,
                    title = R.string.subscription_benefit_3_title,
                    description = R.string.subscription_benefit_3_description,
                    position = 2
                )
            )
            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_copy_24,
                    title = R.string.subscription_benefit_4_title,
                    description = R.string.subscription_benefit_4_description,
                    position = 3
                )
            )
            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_timer_24,
                    title = R.string.subscription_benefit_5_title,
                    description = R.string.subscription_benefit_5_description,
                    position = 4
                )
            )

            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_goal_24,
                    title = R.string.subscription_benefit_6_title,
                    description = R.string.subscription_benefit_6_description,
                    position = 5
                )
            )

            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_report_24,
                    title = R.string.subscription_benefit_7_title,
                    description = R.string.subscription_benefit_7_description,
                    position = 6
                )
            )
            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_dumbbell_24,
                    title = R.string.subscription_benefit_8_title,
                    description = R.string.subscription_benefit_8_description,
                    position = 7
                )
            )
            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_repeat_24,
                    title = R.string.subscription_benefit_9_title,
                    description = R.string.subscription_benefit_9_description,
                    position = 8
                )
            )
            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_support_24,
                    title = R.string.subscription_benefit_10_title,
                    description = R.string.subscription_benefit_10_description,
                    position = 9
                )
            )
            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_ai_support_24,
                    title = R.string.subscription_benefit_11_title,
                    description = R.string.subscription_benefit_11_description,
                    position = 10
                )
            )
            add(
                SubscriptionBenefitDelegateItem(
                    icon = R.drawable.ic_muscles_analytics,
                    title = R.string.subscription_benefit_12_title,
                    description = R.string.subscription_benefit_12_description,
                    position = 11
                )
            )
            add(SubscriptionFooterDelegateItem(R.string.subscription_under_footer))
        }
    }
}
