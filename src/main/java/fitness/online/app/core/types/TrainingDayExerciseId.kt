package fitness.online.app.core.types

/**
 * Equality and the hash code use only value, so instances with the same id work interchangeably as
 * map keys.
 */
class TrainingDayExerciseId (val value: Long) {
  override fun equals(other: Any?): Boolean {
    if (other is TrainingDayExerciseId) {
      return valuesEqual(value, other.value)
    } else {
      return false
    }
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }
  override fun toString(): String {
    return formatValue(value)
  }

  companion object {
    fun formatValue(value: Long): String {
      return "TrainingDayExerciseId(value=$value)"
    }


    fun valuesEqual(value1: Long, value2: Long): Boolean {
      return value1 == value2
    }
  }
}
