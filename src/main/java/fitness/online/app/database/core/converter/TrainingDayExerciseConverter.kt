/*
 * Maps training-day exercise fields to and from text columns for Room. The pyramid list is stored
 * as JSON through the injected Gson, while the weight type, set type, status and alternative
 * recommendations id are stored as their own string forms. Each column type has a writer and a
 * reader method, and every parameter is non-null, so these pairs handle only non-null columns.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseWeightType
import fitness.online.app.core.types.TrainingDayExerciseAltRecommendationsId
import fitness.online.app.database.data.training.exercise.entities.ExercisePyramidEntityJson
import java.lang.reflect.Type

class TrainingDayExerciseConverter(
    private val gson: Gson
) {
    /**
     * Built once per instance. The TypeToken keeps the list's element type, which erasure would
     * otherwise drop, so Gson reads each element back as ExercisePyramidEntityJson instead of a
     * generic map.
     */
    private val exercisePyramidListType: Type = object : TypeToken<List<ExercisePyramidEntityJson>>() {}.type

    @TypeConverter
    fun fromExercisePyramidToJson(value: List<ExercisePyramidEntityJson>): String {
        return gson.toJson(value, exercisePyramidListType)
    }

    @TypeConverter
    fun fromJsonToExercisePyramid(json: String): List<ExercisePyramidEntityJson> {
        // Must use the same list type as the writer above, so the stored JSON round-trips to the
        // same element class.
        return gson.fromJson(json, exercisePyramidListType)
    }

    @TypeConverter
    fun fromWeightTypeToString(value: TrainingDayExerciseWeightType): String {
        return value.stringValue
    }

    @TypeConverter
    fun fromStringToWeightType(value: String): TrainingDayExerciseWeightType {
        return TrainingDayExerciseWeightType.fromStringValue(value)
    }

    @TypeConverter
    fun fromSetTypeToString(value: TrainingDayExerciseSetType): String {
        return value.stringValue
    }

    @TypeConverter
    fun fromStringToSetType(value: String): TrainingDayExerciseSetType {
        return TrainingDayExerciseSetType.fromStringValue(value)
    }

    @TypeConverter
    fun fromTrainingDayExerciseStatusToString(value: TrainingDayExerciseStatus): String {
        return value.stringValue
    }

    @TypeConverter
    fun fromStringToTrainingDayExerciseStatus(value: String): TrainingDayExerciseStatus {
        return TrainingDayExerciseStatus.fromStringValue(value)
    }

    @TypeConverter
    fun fromAltRecommendationsIdToString(id: TrainingDayExerciseAltRecommendationsId): String {
        return id.value
    }

    @TypeConverter
    fun fromStringToAltRecommendationsId(idAsString: String): TrainingDayExerciseAltRecommendationsId {
        // This reverses the writer above: the stored text is the id's value, which is handed back
        // to parseFromString.
        return TrainingDayExerciseAltRecommendationsId.parseFromString(idAsString)
    }
}
