package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductFilterEntity

@Dao
interface HandbookProductFilterDao {
    /**
     * One row per filter type: saving a type that is already stored updates that row.
     */
    @Upsert
    suspend fun upsertProductFilter(filter: HandbookProductFilterEntity)

    @Query("SELECT * FROM product_filters")
    suspend fun getFilters(): List<HandbookProductFilterEntity>
}
