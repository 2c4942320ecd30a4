/*
 * Wraps the country the server reports as current, or null.
 */
package fitness.online.app.core.network.legacy.geo

import com.google.gson.annotations.SerializedName

class CurrentCountryResponse(
	/** Страна. */
	@SerializedName("country")
	val currentCountry: CurrentCountryDto? = null
)
