/*
 * Loads the country list and paged, optionally filtered city lists from the geo API, then turns
 * the network models into domain Country and City objects through the mapper, returning each
 * outcome as a Result built by coRunCatching.
 */
package fitness.online.app.feature.geo.data.api

import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.legacy.geo.GeoApi
import fitness.online.app.model.api.geo.GeoApiMapper

class GeoRemoteDataSource(
    private val geoApi: GeoApi,
    private val geoApiMapper: GeoApiMapper,
) {

    suspend fun fetchCountries(): Result<List<Country>> = coRunCatching {
        val countries = geoApi.getCountries().countries
        geoApiMapper.mapCountriesToDomain(countries)
    }

    /**
     * A null query is passed to the API unchanged, together with the page number.
     */
    suspend fun fetchCitiesByCountryId(
        countryId: Long,
        query: String?,
        page: Int,
    ): Result<List<City>> = coRunCatching {
        val response = geoApi.getCitiesByCountryId(countryId, query, page)
        geoApiMapper.mapCitiesToDomain(response.cities)
    }

}
