/*
 * Holds one handbook tag with its id, title, sort weight and tag type.
 */
package fitness.online.app.feature.handbook.data.local.entity

data class HandbookTagEntity(
    val id: Long,
    val title: String,
    val sortWeight: Int,
    val tagType: HandbookTagTypeEntity,
)
