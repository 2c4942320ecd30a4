/*
 * Turns metric height and weight into text in the user's chosen units, and typed weight back into
 * kilograms. Each call reads the unit choice from the repository, which also does the conversion.
 * This class only formats the number, picks the matching label resource and joins the two with the
 * locale's separator.
 */
package fitness.online.app.util.units

import fitness.online.app.R
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.locale.LocaleHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import timber.log.Timber

/**
 * Formats height and weight values in the user's measurement units.
 */
class MeasurementUnitsFormatter constructor(
	private val repository: UserMeasurementUnitsRepository,
	localeHelper: LocaleHelper,
	private val unitsSeparator: UnitsSeparator,
	private val resources: ResourcesFacade
) {

	/**
	 * Used for local formatting of any numerical value in the app.
	 */
	private val localDecimalFormat: DecimalFormat = DecimalFormat(
		"#.##",
		DecimalFormatSymbols(Locale.getDefault())
	)

	/**
	 * Used for formatting numerical values in KG independent of the device locale.
	 */
	private val usDecimalFormat: DecimalFormat = DecimalFormat(
		"#.##",
		DecimalFormatSymbols(Locale.US)
	)

	/**
	 * Centimeters pass through unchanged. Inches come from the repository and are rounded to a
	 * whole number when round is true. The "#.##" pattern keeps at most two decimals and uses the
	 * device locale's decimal separator, so 180.456 becomes 180.46.
	 */
	fun formatHeightValue(valueInCm: Double, round: Boolean) = when (repository.userHeight) {
		UserHeightUnit.CENTIMETERS -> valueInCm
		UserHeightUnit.INCHES -> {
			val userValue = repository.convertCmToUserHeightUnit(valueInCm, false).userValue
			if (round) Math.round(userValue) else userValue
		}
	}.let(localDecimalFormat::format)

	fun formatHeightValueWithLabel(valueInCm: Double) =
		"${formatHeightValue(valueInCm, true)}${unitsSeparator.separator}${getUserHeightLabel()}"

	/**
	 * Whole weights such as 70.0 go through the app locale's number format and show as 70.
	 * Fractional weights use the two-decimal pattern instead.
	 */
	fun formatUserWeightValue(valueInKg: Double) = repository.convertKgToUserWeightUnit(valueInKg).let {
		val weight = it.userValue
		// Localize integers, but manually format decimals according to the system locale set on device
		if (weight % 1 == 0.0) NumberFormat.getNumberInstance(LocaleHelper.getLocale()).format(weight)
		else localDecimalFormat.format(weight)
	}

	/**
	 * Always formats with US symbols, regardless of the device locale.
	 */
	fun formatWeightValueToKg(userWeightValue: String): String {
		// Blank text and any value that parses to zero are returned untouched. Text that fails to
		// parse, such as "abc", is logged and also returned as given.
		return if (userWeightValue.isBlank() || userWeightValue.toFloatOrNull() == 0f) {
			userWeightValue
		} else {
			runCatching {
				val userValue = UserWeightValue(userWeightValue.toDouble())
				val value = repository.convertUserWeightToKg(userValue)
				usDecimalFormat.format(value)
			}.onFailure {
				Timber.e(it, "Failed to convert $userWeightValue to kg")
			}.getOrNull() ?: userWeightValue
		}
	}

	fun formatWeightValueWithLabel(valueInKg: Double) =
		"${formatUserWeightValue(valueInKg)}${unitsSeparator.separator}${getUserWeightLabel()}"

	fun getUserHeightLabel(): String = when (repository.userHeight) {
		UserHeightUnit.CENTIMETERS -> resources.getString(R.string.units_height_cm)
		UserHeightUnit.INCHES -> resources.getString(R.string.units_height_dm)
	}

	fun getUserHeightShortLabel(): String = when (repository.userHeight) {
		UserHeightUnit.CENTIMETERS -> resources.getString(R.string.units_height_cm)
		UserHeightUnit.INCHES -> resources.getString(R.string.units_height_short_dm)
	}

	/**
	 * Any weight unit other than kilograms gets the pound label.
	 */
	fun getUserWeightLabel(): String = when {
		repository.userWeight.isKilograms() -> resources.getString(R.string.units_weight_kg)
		else -> resources.getString(R.string.units_weight_pound)
	}

	fun getUserWeightLabelPlural(): String = when {
		repository.userWeight.isKilograms() -> resources.getString(R.string.units_weight_kgs)
		else -> resources.getString(R.string.units_weight_pounds)
	}

	fun unitsSeparator() = unitsSeparator.separator
}
