/*
 * Saves and reads cities grouped by country id, and each save carries an append flag chosen by the
 * caller.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.user.City

interface CitiesLocalDataSource {
    suspend fun saveCities(countryId: Long, cities: List<City>, append: Boolean)

    suspend fun getCitiesByCountryId(countryId: Long): List<City>
}
