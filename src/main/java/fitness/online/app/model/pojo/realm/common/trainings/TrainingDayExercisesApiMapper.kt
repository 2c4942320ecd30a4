/*
 * Converts exercise DTOs from the API into domain TrainingDayExercise objects, one per DTO and in
 * the same order, and keeps no state between calls. For each DTO, mapToDomain converts the rest
 * time, builds the alternative recommendations through mapToDomainAltRecommendations and the
 * pyramid entries through mapToDomainPyramid. It then passes these, together with the raw main
 * recommendation fields, to ExerciseRecommendationsFactory. Missing optional lists become empty
 * lists, a null comment becomes an empty string, and a missing exercise type falls back to POWER's
 * value.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import fitness.online.app.core.domain.model.training.day.exercise.ExerciseAltRecommendations
import fitness.online.app.core.domain.model.training.day.exercise.ExercisePyramidEntry
import fitness.online.app.core.domain.model.training.day.exercise.ExerciseRecommendations
import fitness.online.app.core.domain.model.training.day.exercise.ExerciseRecommendationsFactory
import fitness.online.app.core.domain.model.training.day.exercise.ExerciseRestTime
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseSetType
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseWeightType
import fitness.online.app.core.types.TrainingDayExerciseAltRecommendationsId
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType

internal class TrainingDayExercisesApiMapper {

    /**
     * An empty input gives an empty list, and each output element corresponds to the DTO at the
     * same index.
     */
    fun mapToDomain(dtos: List<TrainingDayExerciseDto>): List<TrainingDayExercise> {
        return dtos.map { dto ->
            val restTime = ExerciseRestTime.fromSecs(dto.restTimeSec)
            // A null alternatives list becomes an empty list rather than null, so the factory and
            // mainRecommendedAltsList always receive a non-null list.
            val altRecommendations = dto.altRecommendations
                ?.let { mapToDomainAltRecommendations(it, dto.id) }
                ?: emptyList()

            val pyramidRecommendations = dto.mainRecommendedPyramid
                ?.let { mapToDomainPyramid(it) }
                ?: emptyList()

            // The factory gets handbookExerciseType exactly as the DTO has it, which may be null,
            // while the exercise built below gets the POWER fallback in that case.
            val recommendations: ExerciseRecommendations = ExerciseRecommendationsFactory.create(
                dto.handbookExerciseType,
                TrainingDayExerciseWeightType.fromStringValue(dto.weightType),
                dto.mainRecommendedSetsCount,
                dto.mainRecommendedRepeats,
                dto.mainRecommendedWeight,
                dto.mainRecommendedMaxWeightPercent,
                dto.mainRecommendedPyramid?.let { mapToDomainPyramid(it) } ?: emptyList(),
                dto.mainCardioSetsCount,
                altRecommendations,
            )

            // Most fields are copied as they are; only status, setType and weightType are parsed
            // from strings, and the rest time is converted from seconds above.
            TrainingDayExercise(
                id = dto.id,
                trainingDayId = dto.trainingDayId,
                handbookExerciseId = dto.handbookExerciseId,
                position = dto.position,
                status = TrainingDayExerciseStatus.fromStringValue(dto.status),
                supersetId = dto.supersetId,
                comment = dto.comment.orEmpty(),
                setType = TrainingDayExerciseSetType.fromStringValue(dto.setType),
                weightType = TrainingDayExerciseWeightType.fromStringValue(dto.weightType),
                mainCardioSetsCount = dto.mainCardioSetsCount,
                restTime = restTime,
                handbookExerciseType = dto.handbookExerciseType ?: HandbookExerciseType.POWER.value,
                mainRecommendedRepeats = dto.mainRecommendedRepeats,
                mainRecommendedWeight = dto.mainRecommendedWeight,
                mainRecommendedWeightPercent = dto.mainRecommendedMaxWeightPercent,
                mainRecommendedSetsCount = dto.mainRecommendedSetsCount,
                mainRecommendedPyramid = pyramidRecommendations,
                mainRecommendedAltsList = altRecommendations,
                generalRecommendations = recommendations,
            )
        }
    }

    /**
     * dayExerciseId is the owning exercise's id, combined with each alternative's id so that the
     * same handbook exercise offered under two day exercises gets two distinct ids.
     */
    private fun mapToDomainAltRecommendations(
        dtos: List<ExerciseAltRecommendationsDto>,
        dayExerciseId: TrainingDayExerciseId
    ): List<ExerciseAltRecommendations> {
        return dtos.map {
            // The alternative's own id is reused as its handbookExerciseId, and its pyramid stays
            // null when the DTO has none, unlike the main pyramid, which becomes an empty list.
            ExerciseAltRecommendations(
                id = TrainingDayExerciseAltRecommendationsId(dayExerciseId, it.id),
                handbookExerciseId = it.id,
                recommendedWeight = it.recommendedWeightValue,
                recommendedRepeats = it.recommendedRepeats,
                recommendedPyramid = it.recommendedPyramid?.let(::mapToDomainPyramid),
            )
        }
    }

    /**
     * Copies weight and repeats one-to-one and keeps the order of the entries.
     */
    private fun mapToDomainPyramid(dtos: List<ExercisePyramidDto>): List<ExercisePyramidEntry> {
        return dtos.map {
            ExercisePyramidEntry(
                weight = it.weight,
                repeats = it.repeats,
            )
        }
    }
}
