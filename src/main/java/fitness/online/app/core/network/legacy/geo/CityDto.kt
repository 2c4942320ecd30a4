package fitness.online.app.core.network.legacy.geo

import com.google.gson.annotations.SerializedName

/**
 * Объект города.
 */
class CityDto(
	/** Идентификатор. */
	@SerializedName("id")
	val id: Long,
	/** Идентификатор страны */
	@SerializedName("country_id")
	val countryId: Long,
	/** Наименование города. */
	@SerializedName("name")
	val name: String
)
