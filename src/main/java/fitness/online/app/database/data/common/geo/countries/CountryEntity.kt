/*
 * Row of the countries table keyed by id. position keeps the order in which the list was saved.
 */
package fitness.online.app.database.data.common.geo.countries

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "countries")
data class CountryEntity(
    @PrimaryKey
    val id: Long,
    val name: String,
    val iso: String?,
    val weight: Int,
    val position: Int,
)
