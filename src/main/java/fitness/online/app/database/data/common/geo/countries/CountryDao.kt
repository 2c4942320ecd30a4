/*
 * Room queries for the countries table: a sorted read, a bulk upsert and a full delete.
 */
package fitness.online.app.database.data.common.geo.countries

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface CountryDao {
    /**
     * Lower weight comes first, and countries with equal weight fall back to alphabetical order by
     * name.
     */
    @Query("SELECT * FROM countries ORDER BY weight, name")
    suspend fun getCountries(): List<CountryEntity>

    @Upsert
    suspend fun upsertCountries(countries: List<CountryEntity>)

    @Query("DELETE FROM countries")
    suspend fun deleteAllCountries()
}
