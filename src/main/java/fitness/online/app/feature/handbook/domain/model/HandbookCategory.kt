/*
 * Holds one handbook category, with an optional parent id and photo links, and lets search filters
 * match it by title.
 */
package fitness.online.app.feature.handbook.domain.model

import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.data.domain.filter.Searchable

data class HandbookCategory(
    val id: Long,
    val parentCategoryId: Long?,
    val title: String,
    val postType: HandbookCategoryPostType,
    val photoUrl: String?,
    val backgroundPhotoUrl: String?,
    val backgroundExercisePhotoMale: String?,
    val backgroundExercisePhotoFemale: String?,
) : Searchable {

    /**
     * Case-sensitive substring test on title only: "Leg" matches "Legs" but "leg" does not, and an
     * empty query matches every category.
     */
    override fun matchesQuery(query: String): Boolean {
        return title.contains(query)
    }

}
