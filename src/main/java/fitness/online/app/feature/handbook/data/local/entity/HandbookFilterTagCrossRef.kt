/*
 * Links a filter's string id to a tag's numeric id, one pair per instance.
 */
package fitness.online.app.feature.handbook.data.local.entity

data class HandbookFilterTagCrossRef(
    val filterId: String,
    val tagId: Long,
) {
  companion object {
    /**
     * Same text as HandbookExerciseFilterEntity.COLUMN_FILTER_ID.
     */
    const val COLUMN_FILTER_CROSS_ID = "filter_id"
    const val COLUMN_TAG_CROSS_ID = "tag_id"
  }
}
