// Stand-in for the Branch Android SDK (io.branch.sdk.android:library; the version the app was built against is not served on Maven Central): only what the app calls; no network.
package io.branch.referral.util;

import java.util.Locale;

/** ISO 4217 codes; only a handful are listed. */
public enum CurrencyType {
    USD, EUR, GBP, RUB, UAH, KZT, BYN, CNY, JPY, INR, TRY, BRL, CAD, AUD, CHF, PLN;

    /** The matching currency, or null for an unknown or empty code. */
    public static CurrencyType getValue(String code) {
        if (code == null) return null;
        for (CurrencyType type : values()) {
            if (type.name().equals(code.trim().toUpperCase(Locale.ROOT))) return type;
        }
        return null;
    }
}
