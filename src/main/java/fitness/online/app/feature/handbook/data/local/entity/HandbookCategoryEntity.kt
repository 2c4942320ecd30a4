/*
 * Holds one handbook category as an immutable value type with no behaviour beyond generated
 * data-class members.
 */
package fitness.online.app.feature.handbook.data.local.entity

import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType

/**
 * Only postType, title, id and sortWeight are required; parent and every photo field may be null.
 */
data class HandbookCategoryEntity(
    val id: Long,
    val parentCategoryId: Long?,
    val title: String,
    val postType: HandbookCategoryPostType,
    val sortWeight: Int,
    val photoUrl: String?,
    val backgroundPhotoUrl: String?,
    val backgroundPhotoMaleLight: String?,
    val backgroundPhotoMaleDark: String?,
    val backgroundPhotoFemaleLight: String?,
    val backgroundPhotoFemaleDark: String?
)
