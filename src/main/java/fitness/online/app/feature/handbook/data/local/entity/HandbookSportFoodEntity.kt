/*
 * Stores sports-food entries by id, with a title, category, description, photo URL and optional
 * warning.
 */
package fitness.online.app.feature.handbook.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "handbook_sport_food"
)
/**
 * `warning` is the only nullable column here, so rows without a warning store null, while
 * `description` and `photo_url` must always be present.
 */
data class HandbookSportFoodEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "warning")
    val warning: String?,
    @ColumnInfo(name = "category_id")
    val categoryId: Long,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "photo_url")
    val photoUrl: String,
)
