/*
 * Country list from the geo API, null when the key is absent.
 */
package fitness.online.app.core.network.legacy.geo

import com.google.gson.annotations.SerializedName

class CountriesResponse(
    @SerializedName("countries")
    val countries: List<CountryDto>? = null
)
