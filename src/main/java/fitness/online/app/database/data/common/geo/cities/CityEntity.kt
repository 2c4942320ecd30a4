/*
 * Room row for one city, keyed by its own id, holding the country it belongs to and its sort
 * position within that country.
 */
package fitness.online.app.database.data.common.geo.cities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cities")
data class CityEntity(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = COLUMN_COUNTRY_ID)
    val countryId: Long,
    @ColumnInfo(name = "name")
    val name: String,
    val position: Int
) {
    companion object {
        const val COLUMN_COUNTRY_ID = "country_id"
    }
}
