package fitness.online.app.core.network.legacy.geo

import com.google.gson.annotations.SerializedName

/**
 * Объект стран.
 */
class CountryDto(
	/** Идентификатор. */
	@SerializedName("id")
	val id: Long,
	/** Наименование страны. */
	@SerializedName("name")
	val name: String,
	/** ISO код страны. */
	@SerializedName("iso")
	val iso: String?,
	/** Вес страны. */
	@SerializedName("weight")
	val weight: Int
)
