package fitness.online.app.util.currency;

import android.content.Context;
import android.content.SharedPreferences;

import fitness.online.app.App;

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

    private static final String PREFS_NAME = "currencies";

    private static final String KEY_SELECTED_CURRENCY = "selected_currency";

    @Inject
    public CurrenciesRepository() {
    }

    /**
     * The currency chosen in the settings; before any choice, the currency of the default locale,
     * and USD when the locale has no currency.
     */
    public String getCurrentCurrencyCodeAlpha3() {
        String selected = prefs().getString(KEY_SELECTED_CURRENCY, null);
        if (selected != null) {
            return selected;
        }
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

    /**
     * Stores [alpha3] as the currency chosen in the settings.
     */
    public void setCurrentCurrencyCodeAlpha3(String alpha3) {
        prefs().edit().putString(KEY_SELECTED_CURRENCY, alpha3).apply();
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
