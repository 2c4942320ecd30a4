/*
 * Holds a user's nullable time zone, city and country.
 */
package fitness.online.app.database.data.user.core.entities

import com.google.gson.annotations.SerializedName

data class UserLocationEntityJson(
	@SerializedName("time_zone")
	val timeZone: String?,
	@SerializedName("city_id")
	val cityId: Long?,
	val cityName: String?,
	val countryId: Long?,
	val countryName: String?,
)
