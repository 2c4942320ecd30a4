package fitness.online.app.util.currency

/**
 * Process-wide currency helper handed out by UtilsModule. Currency codes and symbols themselves
 * come from [CurrenciesRepository]; nothing in the app calls a member on this helper yet.
 */
class CurrencyHelper private constructor() {

    companion object {
        private val shared: CurrencyHelper by lazy { CurrencyHelper() }

        /**
         * The one shared instance, created on first use.
         */
        @JvmStatic
        fun getInstance(): CurrencyHelper = shared
    }
}
