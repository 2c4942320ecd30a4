/*
 * Describes a handbook filter tag with its type and sort weight.
 */
package fitness.online.app.feature.handbook.domain.model

data class HandbookFilterTag(
    val id: Long,
    val title: String,
    val type: HandbookFilterTagType,
    val sortWeight: Int
) {
    /**
     * Returns id unchanged.
     */
    val filterTagId: Long get() = id
}
