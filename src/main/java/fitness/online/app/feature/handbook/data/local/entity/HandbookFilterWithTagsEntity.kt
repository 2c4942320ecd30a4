/*
 * Groups one exercise filter with a list of its tag entities.
 */
package fitness.online.app.feature.handbook.data.local.entity

data class HandbookFilterWithTagsEntity(
    val filter: HandbookExerciseFilterEntity,
    val tags: List<HandbookFilterTagEntity>,
)
