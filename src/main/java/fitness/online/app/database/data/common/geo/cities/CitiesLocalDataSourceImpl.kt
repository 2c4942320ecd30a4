/*
 * Keeps each country's cities in a Room table in the order they were given, using a stored
 * position. Reads come back sorted by position. Each save runs in one transaction, so the delete
 * or max lookup and the upsert are never seen half done.
 */
package fitness.online.app.database.data.common.geo.cities

import fitness.online.app.core.domain.model.user.City
import fitness.online.app.database.api.CitiesLocalDataSource
import fitness.online.app.database.core.AuthDatabase

internal class CitiesLocalDataSourceImpl(
    private val authDatabase: AuthDatabase,
    private val cityDao: CityDao,
    private val cityEntityMapper: CityEntityMapper,
) : CitiesLocalDataSource {

    override suspend fun getCitiesByCountryId(countryId: Long): List<City> {
        return cityDao.getCitiesByCountryId(countryId).map(cityEntityMapper::mapToDomain)
    }

    override suspend fun saveCities(countryId: Long, cities: List<City>, append: Boolean) {
        authDatabase.runTransaction {
            // When appending, new cities continue after the highest stored position
            val basePosition = if (!append) {
                cityDao.deleteCitiesByCountryId(countryId = countryId)
                0
            } else {
                cityDao.getMaxPositionByCountryId(countryId = countryId) + 1
            }
            // Example: appending three cities after a stored maximum of 4 gives positions 5, 6 and
            // 7.
            val entities = cities.mapIndexed { index, city ->
                cityEntityMapper.mapToEntity(city = city, position = basePosition + index)
            }
            cityDao.upsertCities(cities = entities)
        }
    }
}
