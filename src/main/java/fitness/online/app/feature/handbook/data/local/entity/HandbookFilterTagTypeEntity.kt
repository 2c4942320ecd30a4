/*
 * Maps the three filter tag kinds to integer ids 1 to 3 and back.
 */
package fitness.online.app.feature.handbook.data.local.entity

enum class HandbookFilterTagTypeEntity(private val typeId: Int) {
  LOCATION(1),
  MUSCLES(2),
  EQUIPMENT(3),
  ;

  fun getTypeId(): Int = typeId

  companion object {
    /**
     * Yields null for any id outside 1 to 3.
     */
    fun fromId(typeId: Int): HandbookFilterTagTypeEntity? = entries.find { it.typeId == typeId }
  }
}
