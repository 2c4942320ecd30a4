/*
 * Formats a price with at most two decimals, then appends the label that the currency repository
 * returns for the three-letter code, using the locale from the current resources. For example,
 * 3.456 gives "3.46" and 10.0 gives "10"; the separator comes from DecimalFormat's default locale.
 */
package fitness.online.app.util.locale

import android.content.res.Resources
import fitness.online.app.util.currency.CurrenciesRepository
import java.text.DecimalFormat
import javax.inject.Inject
import javax.inject.Provider

class PriceFormatterWithLocale @Inject constructor(
    localeHelper: LocaleHelper,
    private val resources: Provider<Resources>,
    private val currenciesRepository: CurrenciesRepository
) {
    fun formatPriceWithDecimal(price: Float, currencyCode: String): String {
        val priceString = DecimalFormat("#.##").format(price.toDouble())
        val mappedCurrencyCode = currenciesRepository.getCurrencyByAlpha3(currencyCode)
        val locale = LocaleHelper.getLocale(resources.get())
        return String.format(locale, "%s %s", priceString, mappedCurrencyCode)
    }

    companion object
}
