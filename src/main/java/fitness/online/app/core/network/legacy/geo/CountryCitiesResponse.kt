/*
 * Cities of one country from the geo API, null if absent.
 */
package fitness.online.app.core.network.legacy.geo

import com.google.gson.annotations.SerializedName

class CountryCitiesResponse(
	@SerializedName("cities")
	val cities: List<CityDto>?
)
