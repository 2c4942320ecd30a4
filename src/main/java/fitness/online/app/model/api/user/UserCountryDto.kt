/*
 * Gson model of a country with its id and its name.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName

class UserCountryDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String
)
