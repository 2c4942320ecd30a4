/*
 * Holds one FAQ entry, with plain and HTML forms of its description and nullable warning, and two
 * photo URLs.
 */
package fitness.online.app.feature.handbook.data.local.entity

data class HandbookFaqEntity(
    val id: Long,
    val title: String,
    val categoryId: Long,
    val description: String,
    val descriptionHtml: String,
    val warning: String?,
    val warningHtml: String?,
    val photoUrl: String,
    val backgroundPhotoUrl: String,
)
