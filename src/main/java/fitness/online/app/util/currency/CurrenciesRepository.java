package fitness.online.app.util.currency;

import java.util.Currency;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Currency codes for prices: the current currency as an ISO 4217 alpha-3 code, and the text shown
 * for a code.
 */
@Singleton
public class CurrenciesRepository {

    private static final String DEFAULT_CURRENCY_CODE = "USD";

    @Inject
    public CurrenciesRepository() {
    }

    /**
     * Currency of the default locale; USD when the locale has no currency.
     */
    public String getCurrentCurrencyCodeAlpha3() {
        try {
            Currency currency = Currency.getInstance(Locale.getDefault());
            return currency != null ? currency.getCurrencyCode() : DEFAULT_CURRENCY_CODE;
        } catch (IllegalArgumentException e) {
            return DEFAULT_CURRENCY_CODE;
        }
    }

    /**
     * Symbol of the currency with code [alpha3] in the default locale; the code itself when it is
     * unknown.
     */
    public String getCurrencyByAlpha3(String alpha3) {
        try {
            return Currency.getInstance(alpha3).getSymbol(Locale.getDefault());
        } catch (IllegalArgumentException | NullPointerException e) {
            return alpha3;
        }
    }
}
