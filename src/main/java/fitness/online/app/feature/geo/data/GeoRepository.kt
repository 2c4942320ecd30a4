/*
 * Serves city and country lists from local storage and refreshes them from the remote source,
 * writing successful unfiltered results back into local storage. The get methods read only local
 * data, while the refresh methods fetch remotely first and cache only when the fetch succeeds. A
 * failed fetch leaves local data untouched.
 */
package fitness.online.app.feature.geo.data

import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.database.api.CitiesLocalDataSource
import fitness.online.app.database.api.CountriesLocalDataSource
import fitness.online.app.feature.geo.data.api.GeoRemoteDataSource

class GeoRepository(private val citiesLocalDataSource: CitiesLocalDataSource,
                    private val countriesLocalDataSource: CountriesLocalDataSource,
                    private val geoRemoteDataSource: GeoRemoteDataSource) {

    suspend fun getCitiesByCountryId(countryId: Long): List<City> {
        return citiesLocalDataSource.getCitiesByCountryId(countryId)
    }

    suspend fun getCountries(): List<Country> {
        return countriesLocalDataSource.getCountries()
    }

    suspend fun refreshCitiesByCountryId(countryId: Long,
                                         query: String?,
                                         page: Int): Result<List<City>> {
        val remoteResult = geoRemoteDataSource.fetchCitiesByCountryId(countryId, query, page)
        remoteResult
                .onSuccess { cities ->
                    // Only unfiltered results are cached; pages after the first are appended
                    if (query.isNullOrBlank()) {
                        citiesLocalDataSource.saveCities(countryId, cities, page > 1)
                    }
                }
        // Callers get the fetched page itself, not the accumulated local list, so a request for
        // page 3 returns only page 3's cities.
        return remoteResult
    }

    suspend fun refreshCountries(): Result<List<Country>> {
        val remoteResult = geoRemoteDataSource.fetchCountries()
        remoteResult
                .onSuccess { countries ->
                    countriesLocalDataSource.saveCountries(countries)
                }
        // Unlike cities, the returned list is reread from local storage after saving, so callers
        // see what storage now holds rather than the raw response.
        return remoteResult
                .mapCoCatching {
                    countriesLocalDataSource.getCountries()
                }
    }

}
