/*
 * Maps each exercise kind to a fixed integer id and back.
 */
package fitness.online.app.feature.handbook.data.local.entity

enum class HandbookExerciseTypeEntity(private val typeId: Int) {
  POWER(1),
  FUNCTIONAL_REPEATS(2),
  FUNCTIONAL_SECONDS(3),
  CARDIO(4),
  ;

  fun getTypeId(): Int = typeId

  companion object {
    /**
     * Returns null when no entry has the given id, for example 0 or 5.
     */
    fun fromId(typeId: Int): HandbookExerciseTypeEntity? = entries.find { it.typeId == typeId }
  }
}
