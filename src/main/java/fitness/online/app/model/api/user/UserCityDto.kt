/*
 * Gson model of a city with its id, its country's id and its name.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName

class UserCityDto(
    @SerializedName("id")
    var id: Long,
    @SerializedName("country_id")
    var countryId: Long,
    @SerializedName("name") val name: String
)
