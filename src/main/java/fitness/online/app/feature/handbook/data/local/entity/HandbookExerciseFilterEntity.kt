/*
 * Carries an exercise filter's string id and names its id column.
 */
package fitness.online.app.feature.handbook.data.local.entity

data class HandbookExerciseFilterEntity(
    val id: String,
) {
  companion object {
    const val COLUMN_FILTER_ID = "filter_id"
  }
}
