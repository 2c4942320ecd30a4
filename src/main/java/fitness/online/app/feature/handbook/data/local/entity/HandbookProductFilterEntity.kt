/*
 * Stores the state of one product filter: the allowed bounds (`min_value`, `max_value`), the range
 * the user picked (`value_from`, `value_to`) and whether the filter is switched on.
 */
package fitness.online.app.feature.handbook.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType

@Entity(
    tableName = "handbook_product_filter"
)
/**
 * The key is the filter type itself, so the table holds at most one row per
 * `HandbookProductFilterType` value.
 */
data class HandbookProductFilterEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: HandbookProductFilterType,
    @ColumnInfo(name = "min_value")
    val minValue: Float,
    @ColumnInfo(name = "max_value")
    val maxValue: Float,
    @ColumnInfo(name = "value_from")
    val valueFrom: Float,
    @ColumnInfo(name = "value_to")
    val valueTo: Float,
    @ColumnInfo(name = "enabled")
    val isEnabled: Boolean,
)
