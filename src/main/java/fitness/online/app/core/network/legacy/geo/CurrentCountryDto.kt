package fitness.online.app.core.network.legacy.geo

import com.google.gson.annotations.SerializedName

/**
 * Объект страны.
 */
class CurrentCountryDto(
	/** Идентификатор страны. */
	@SerializedName("id")
	val id: Int? = null,
	/** ISO код страны. */
	@SerializedName("iso")
	val iso: String? = null,
	/** Наименование страны. */
	@SerializedName("name")
	val name: String? = null,
	/** Единица измерения. */
	@SerializedName("measurement")
	val measurementUnits: String? = null
) {
	companion object {
		/**
		 * The measurementUnits value for metric units. A null value never equals it.
		 */
		const val METRIC_UNITS = "metric"
	}
}
