/*
 * Saves a list of countries and reads the stored ones back through suspending calls.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.user.Country

interface CountriesLocalDataSource {
    suspend fun getCountries(): List<Country>
    suspend fun saveCountries(countries: List<Country>)
}
