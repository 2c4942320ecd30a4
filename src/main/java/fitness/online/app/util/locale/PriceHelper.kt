/*
 * Formats a converted price with the same number of decimals as the store's price text in SkuData.
 * It puts the currency label before or after the number to match the store text, then passes the
 * result through StringUtils.convertNumbersFromArabic.
 */
package fitness.online.app.util.locale

import fitness.online.app.App
import fitness.online.app.model.pojo.legacy.common.billing.SkuData
import fitness.online.app.util.StringUtils
import java.text.DecimalFormat

object PriceHelperKt {

    private val nonDigitRegex = Regex("\\D")

    /**
     * The decimal count is the digits in the price text minus the digits in priceFloat's integer
     * part. For example, "1,234.56" with 1234.56 gives 6 - 4 = 2 decimals, and "1234" gives 0, so
     * no decimals. Three extra digits give three decimals. Any other difference uses two, but a
     * null price with a null priceFloat gives 0 and so no decimals.
     */
    private fun SkuData.getFormattedPrice(priceToConvert: Float): String? = run {
        val firstPartSize = priceFloat?.toInt()?.toString()?.length ?: 0
        var secondPriceSize = 0
        price?.let {
            val secondPart = it.replace(nonDigitRegex, "")
            secondPriceSize = secondPart.length
        }
        val amountDiff = secondPriceSize - firstPartSize
        val formatString = when (amountDiff) {
            3 -> "###,###,###.000"
            0 -> "###,###,###"
            else -> "###,###,###.00"
        }
        val decimalFormat = DecimalFormat(formatString)
        decimalFormat.format(priceToConvert)
    }

    fun convertPriceToText(priceToConvert: Float, originalData: SkuData): String? = StringUtils.convertNumbersFromArabic(
        originalData.run {
            val formattedPrice = getFormattedPrice(priceToConvert)
            price?.let { priceText ->
                priceCurrencyCode?.let { currencyCode ->
                    val locale = LocaleHelper.getLocale()
                    val currencyName = App.singletonEntryPoint
                        .currenciesRepository().getCurrencyByAlpha3(currencyCode)
                    // A store text ending in a digit gets the label first; otherwise the label
                    // follows. A null price or currency code returns the bare number.
                    if (priceText.last().isDigit()) {
                        String.format(locale, "%s %s", currencyName, formattedPrice)
                    } else {
                        String.format(locale, "%s %s", formattedPrice, currencyName)
                    }
                }
            } ?: formattedPrice
        }
    )
}
