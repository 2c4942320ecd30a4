/*
 * Pairs a filter's string id with the tags chosen under it.
 */
package fitness.online.app.feature.handbook.domain.model

data class HandbookExerciseTagFilter(
    val filterId: String,
    val tags: List<HandbookFilterTag>,
)
