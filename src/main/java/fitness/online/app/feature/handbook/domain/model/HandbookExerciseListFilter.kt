/*
 * Bundles the criteria for listing handbook exercises; every criterion is unset by default.
 */
package fitness.online.app.feature.handbook.domain.model

data class HandbookExerciseListFilter(
    val query: String? = null,
    val selectedCategoryId: Long? = null,
    val includeOnlyFavorites: Boolean = false,
    val tags: List<HandbookFilterTag>? = null
) {
    /**
     * A selected category alone does not count, while any non-null tags list does, even an empty
     * one.
     */
    val hasActiveCriteria: Boolean = (query?.isNotBlank() ?: false) ||
        includeOnlyFavorites ||
        tags != null
}
