package fitness.online.app.core.types

class TrainingDayExerciseAltRecommendationsId(exerciseId: Long, altExerciseId: Long) {

  /**
   * For example, 12 and 34 give "12_34".
   */
  val value = "${exerciseId}_$altExerciseId"

  companion object {
    /**
     * Parse TrainingDayExerciseAltRecommendationsId object from String
     * @throws NumberFormatException if a part of the String is not a number
     */
    fun parseFromString(idAsString: String): TrainingDayExerciseAltRecommendationsId {
      // With fewer than two parts this throws IndexOutOfBoundsException. Parts after the second
      // are ignored.
      val strings = idAsString.split("_")
      val (exerciseId, altId) = TrainingDayExerciseId(strings[0].toLong()) to strings[1].toLong()

      return TrainingDayExerciseAltRecommendationsId(exerciseId = exerciseId.value, altExerciseId = altId)
    }
  }
}
