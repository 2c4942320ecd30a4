/*
 * Holds a pharmacy item with a nullable warning, a category id and a photo URL.
 */
package fitness.online.app.feature.handbook.data.local.entity

data class HandbookPharmacyEntity(
    val id: Long,
    val title: String,
    val warning: String?,
    val categoryId: Long,
    val description: String,
    val photoUrl: String,
)
