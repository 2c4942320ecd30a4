/*
 * Room queries on the cities table, each filtered by country id, that back ordered reads,
 * positional appends and replacing one country's list.
 */
package fitness.online.app.database.data.common.geo.cities

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface CityDao {

    @Query("SELECT * FROM cities WHERE ${CityEntity.COLUMN_COUNTRY_ID} = :countryId ORDER BY position")
    suspend fun getCitiesByCountryId(countryId: Long): List<CityEntity>

    @Query("SELECT MAX(position) FROM cities WHERE ${CityEntity.COLUMN_COUNTRY_ID} = :countryId")
    suspend fun getMaxPositionByCountryId(countryId: Long): Int

    /**
     * Rows whose id already exists are updated, including their position, rather than duplicated.
     */
    @Upsert
    suspend fun upsertCities(cities: List<CityEntity>)

    @Query("DELETE FROM cities WHERE ${CityEntity.COLUMN_COUNTRY_ID} = :countryId")
    suspend fun deleteCitiesByCountryId(countryId: Long)
}
