/*
 * Converts server training-day exercise DTOs into domain TrainingDayExercise objects, one output
 * per input and in the same order. For each DTO, mapToDomain first maps the optional alternative
 * recommendations and main pyramid lists, then parses status, set type and weight type from their
 * raw values and converts the rest seconds. These derived values feed
 * ExerciseRecommendationsFactory, and the entity is built from both the raw DTO fields and the
 * derived values. The same pyramid and alternative lists are shared by the factory result and the
 * entity. The mapper holds no state, so one instance can be reused.
 */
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
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType

class TrainingDayExercisesApiMapper {
    fun mapToDomain(dtos: List<TrainingDayExerciseDto>): List<TrainingDayExercise> {
        // Presized to the input count because exactly one entity is added per DTO.
        val results = ArrayList<TrainingDayExercise>(dtos.size)

        dtos.forEach { dto ->
            val altRecommendations = dto.altRecommendations?.let { mapToDomainAltRecommendations(it, dto.id.value) }?: emptyList()
            // Like the alternative recommendations, a null pyramid becomes an empty list, so
            // neither the factory nor the entity receives null for these lists.
            val pyramid = dto.mainRecommendedPyramid?.let { mapToDomainPyramid(it) } ?: emptyList()
            val status = TrainingDayExerciseStatus.fromStringValue(dto.status)
            val setType = TrainingDayExerciseSetType.fromStringValue(dto.setType)
            // The parsed weight type goes both to the factory and to the entity, so a parsing
            // change affects both.
            val weightType = TrainingDayExerciseWeightType.fromStringValue(dto.weightType)
            val restTime = ExerciseRestTime.fromSecs(dto.restTimeSec)

            // The last argument, altRecommendations, is passed by position after named ones, which
            // Kotlin accepts only while it stays in its declared ninth place in the factory's
            // parameter list.
            val recommendations = ExerciseRecommendationsFactory.create(
                handbookExerciseType = dto.handbookExerciseType,
                weightType = weightType,
                recommendedSets = dto.mainRecommendedSetsCount,
                recommendedRepeats = dto.mainRecommendedRepeats,
                recommendedWeightValue = dto.mainRecommendedWeight,
                recommendedMaxWeightPercent = dto.mainRecommendedMaxWeightPercent,
                recommendedPyramid = pyramid,
                cardioSets = dto.mainCardioSetsCount,
                altRecommendations
            )

            // The comment falls back to an empty string and handbookExerciseType to the POWER
            // value when missing, while the factory above still received the raw, possibly null,
            // handbookExerciseType. The DTO's mainRecommendedWeight is stored as
            // mainRecommendedWeightOrPulse.
            val entity = TrainingDayExercise(
                id = dto.id,
                trainingDayId = dto.trainingDayId,
                originalHandbookExerciseId = dto.handbookExerciseId,
                position = dto.position,
                status = status,
                supersetId = dto.supersetId,
                comment = dto.comment.orEmpty(),
                setType = setType,
                weightType = weightType,
                mainCardioSetsCount = dto.mainCardioSetsCount,
                restTime = restTime,
                handbookExerciseType = dto.handbookExerciseType
                    ?: HandbookExerciseType.POWER.value,
                mainRecommendedRepeats = dto.mainRecommendedRepeats,
                mainRecommendedWeightOrPulse = dto.mainRecommendedWeight,
                mainRecommendedMaxWeightPercent = dto.mainRecommendedMaxWeightPercent,
                mainRecommendedSetsCount = dto.mainRecommendedSetsCount,
                mainRecommendedPyramid = pyramid,
                altServerRecommendations = altRecommendations,
                recommendations = recommendations,
                createdAt = dto.createdAt,
                deletedAt = dto.deletedAt
            )
            results.add(entity)
        }

        return results
    }

    /**
     * Copies weight and repeats for each entry, keeping order; an empty input gives an empty list.
     */
    private fun mapToDomainPyramid(dto: List<ExercisePyramidDto>): List<ExercisePyramidEntry> {
        val results = ArrayList<ExercisePyramidEntry>(dto.size)
        dto.forEach { dtoItem ->
            results.add(
                ExercisePyramidEntry(
                    weight = dtoItem.weight,
                    repeats = dtoItem.repeats
                )
            )
        }

        return results
    }

    /**
     * Each alternative's id combines the owning day exercise id with the alternative's own id; for
     * example, day exercise 10 with alternative 42 yields
     * TrainingDayExerciseAltRecommendationsId(exerciseId = 10, altExerciseId = 42), and 42 also
     * becomes alternativeExerciseId.
     */
    private fun mapToDomainAltRecommendations(
        dtos: List<ExerciseAltRecommendationsDto>,
        dayExerciseId: Long
    ): List<ExerciseAltRecommendations> {
        val results = ArrayList<ExerciseAltRecommendations>(dtos.size)
        // Unlike the main pyramid, a null alternative pyramid stays null instead of becoming an
        // empty list.
        dtos.forEach { dto ->
            results += ExerciseAltRecommendations(
                id = TrainingDayExerciseAltRecommendationsId(
                    exerciseId = dayExerciseId,
                    altExerciseId = dto.id
                ),
                alternativeExerciseId = dto.id,
                alternativeWeight = dto.recommendedWeightValue,
                alternativeRepeats = dto.recommendedRepeats,
                alternativePyramid = dto.recommendedPyramid?.let { mapToDomainPyramid(it) }
            )
        }

        return results
    }
}
