package fitness.online.app.core.types

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Equality and the hash code use only value, so instances with the same id work interchangeably as
 * map keys. In JSON it is the bare number, as the server sends and reads an exercise's id.
 */
@JsonAdapter(TrainingDayExerciseId.JsonForm::class)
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

  class JsonForm : TypeAdapter<TrainingDayExerciseId>() {
    override fun write(writer: JsonWriter, id: TrainingDayExerciseId?) {
      if (id == null) writer.nullValue() else writer.value(id.value)
    }

    override fun read(reader: JsonReader): TrainingDayExerciseId = TrainingDayExerciseId(reader.nextLong())
  }
}
