/*
 * Stores handbook tags by id, each with a title and a type from `HandbookProductTagTypeEntity`.
 */
package fitness.online.app.feature.handbook.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "handbook_product_tag"
)
/**
 * The `type` column holds an enum, which Room persists for this entity.
 */
data class HandbookProductTagEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "type")
    val type: HandbookProductTagTypeEntity
)
