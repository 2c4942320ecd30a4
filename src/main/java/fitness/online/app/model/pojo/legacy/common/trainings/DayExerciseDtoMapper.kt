package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.core.domain.model.training.day.exercise.ExerciseAltRecommendations
import fitness.online.app.core.domain.model.training.day.exercise.ExercisePyramidEntry
import fitness.online.app.core.domain.model.training.day.exercise.ExerciseRecommendationsFactory
import fitness.online.app.core.domain.model.training.day.exercise.ExerciseRestTime
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseWeightType
import fitness.online.app.core.types.TrainingDayExerciseAltRecommendationsId
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.util.orZero

/**
 * Mapper for [TrainingDayExercise] <-> [DayExerciseDto]
 *
 * [fromDomain] converts [TrainingDayExercise] to [DayExerciseDto],
 * [toDomain] converts [DayExerciseDto] to [TrainingDayExercise].
 */
@Deprecated("")
class DayExerciseDtoMapper {

    /**
     * All field copying happens inside the DayExerciseDto constructor that takes the domain
     * exercise.
     */
    fun fromDomain(exercise: TrainingDayExercise): DayExerciseDto =
            DayExerciseDto(exercise)

    fun toDomain(dto: DayExerciseDto): TrainingDayExercise {

        // -1 marks an exercise that has no id yet
        val id = dto.id?.toLong() ?: -1L
        // A missing training day id becomes 0, unlike the exercise id, which becomes -1.
        val trainingDayId: Long = dto.training_day_id ?: 0L

        // The post exercise id is stored as originalHandbookExerciseId and defaults to 0.
        val postExerciseId: Long = dto.post_exercise_id ?: 0L
        // A missing handbook type falls back to POWER's value, and that one value feeds both the
        // factory and handbookExerciseType.
        val type = dto.rawHandbookExerciseType() ?: HandbookExerciseType.POWER.value

        // Built once and reused as the factory's pyramid argument and as mainRecommendedPyramid.
        val recommendedPyramid = dto.rawRecommendedPyramid().map {
            ExercisePyramidEntry(it.weight, it.repeats)
        }

        // Each alternative's id pairs this exercise's id, which may be -1, with the alternative's
        // own id. A null alternative list yields an empty list.
        val altRecommendations = dto.alternativeValues?.map { alt ->
            ExerciseAltRecommendations(
                    id = TrainingDayExerciseAltRecommendationsId(id, alt.id),
                    alternativeExerciseId = alt.id,
                    alternativeWeight = alt.recommendedWeightValue,
                    alternativeRepeats = alt.recommendedRepeats,
                    alternativePyramid = alt.recommendedPyramid?.map {
                        // The weight in kg is converted to Float before orZero, so each entry gets
                        // a Float weight and an Int repeats count.
                        ExercisePyramidEntry(it.weightInKg?.toFloat().orZero(), it.repeats.orZero())
                    }
            )
        }.orEmpty()
        // Parsed once so that the factory and the result share the same weight type.
        val weightType = TrainingDayExerciseWeightType.fromStringValue(
                dto.weight_type)
        // The argument order must match the factory's signature, and sets is passed alongside the
        // recommended values.
        val recommendations = ExerciseRecommendationsFactory.create(
                type,
                weightType,
                dto.recommended_sets,
                dto.rawRecommendedRepeats(),
                dto.rawRecommendedWeightValue()?.toFloat(),
                dto.recommended_max_weight_percent?.toFloat(),
                recommendedPyramid,
                dto.sets,
                altRecommendations
        )
        // Defaults are position 0, status "published", empty comment, LINEAR set type and 0 cardio
        // sets. A superset value of 0 becomes null, so 0 and absent both mean no superset.
        return TrainingDayExercise(
                id = TrainingDayExerciseId(id),
                trainingDayId = trainingDayId,
                originalHandbookExerciseId = postExerciseId,
                position = dto.position ?: 0,
                status = TrainingDayExerciseStatus.fromStringValue(dto.status
                        ?: "published"),
                supersetId = dto.superset.takeIf { it != 0 },
                comment = dto.comment ?: "",
                setType = TrainingDayExerciseSetType.fromStringValue(dto.set_type
                        ?: TrainingDayExerciseSetType.LINEAR.stringValue),
                weightType = weightType,
                mainCardioSetsCount = dto.sets ?: 0,
                restTime = ExerciseRestTime.fromSecs(dto.restTime),
                handbookExerciseType = type,
                mainRecommendedRepeats = dto.rawRecommendedRepeats(),
                mainRecommendedWeightOrPulse = dto.rawRecommendedWeightValue()?.toFloat(),
                mainRecommendedMaxWeightPercent = dto.recommended_max_weight_percent?.toFloat(),
                mainRecommendedSetsCount = dto.recommended_sets,
                mainRecommendedPyramid = recommendedPyramid,
                altServerRecommendations = altRecommendations,
                recommendations = recommendations,
                null,
                null,
        )
    }
}
