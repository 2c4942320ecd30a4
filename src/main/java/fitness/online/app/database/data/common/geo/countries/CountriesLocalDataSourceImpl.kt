/*
 * Keeps the country list in the local database, turning CountryEntity rows into domain Country
 * values and back. Reading returns rows in the query's weight-then-name order. Saving replaces the
 * whole table with the given list.
 */
package fitness.online.app.database.data.common.geo.countries

import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.database.api.CountriesLocalDataSource
import fitness.online.app.database.core.AuthDatabase

class CountriesLocalDataSourceImpl(
    private val authDatabase: AuthDatabase,
    private val countryDao: CountryDao,
    private val countryEntityMapper: CountryEntityMapper,
) : CountriesLocalDataSource {
    override suspend fun getCountries(): List<Country> {
        return countryDao.getCountries().map(countryEntityMapper::mapToDomain)
    }

    override suspend fun saveCountries(countries: List<Country>) {
        // The index of each country in the list becomes its stored position. For example, the
        // third country is saved with position 2.
        authDatabase.runTransaction {
            countryDao.deleteAllCountries()
            countryDao.upsertCountries(
                countries.mapIndexed { index, country -> countryEntityMapper.mapToEntity(country, index) }
            )
        }
    }
}
