/*
 * Holds a filter tag: numeric id, title, kind from HandbookFilterTagTypeEntity and an integer
 * sortWeight.
 */
package fitness.online.app.feature.handbook.data.local.entity

data class HandbookFilterTagEntity(
    val id: Long,
    val title: String,
    val type: HandbookFilterTagTypeEntity,
    val sortWeight: Int,
) {
  companion object {
    const val COLUMN_ID = "id"
  }
}
