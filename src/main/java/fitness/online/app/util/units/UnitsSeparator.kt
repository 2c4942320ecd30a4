/*
 * Gives the text placed between a number and its unit label.
 */
package fitness.online.app.util.units

import fitness.online.app.util.emptyString
import fitness.online.app.util.locale.LocaleHelper

class UnitsSeparator(localeHelper: LocaleHelper) {

	/**
	 * Read anew on every access, so it follows the current locale.
	 */
	val separator
		get() = when (LocaleHelper.getLocaleType()) {
			LocaleHelper.LocalType.Korea,
			LocaleHelper.LocalType.Chines,
			LocaleHelper.LocalType.Japan -> emptyString()
			else -> " "
		}
}
