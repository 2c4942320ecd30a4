/*
 * Converts training day exercises between the domain model and the stored form, where each
 * exercise becomes a join of one exercise row and its list of alternative recommendation rows.
 * mapToEntity writes domain fields into the row, and mapToDomain reads them back. On the way back,
 * the stored rest seconds become an ExerciseRestTime, and the recommendations value is recomputed
 * through ExerciseRecommendationsFactory from the same stored fields. Pyramid steps pass through
 * the two private companion helpers in both directions.
 */
package fitness.online.app.database.data.training.exercise.mapper

import fitness.online.app.core.domain.model.training.day.exercise.ExerciseAltRecommendations
import fitness.online.app.core.domain.model.training.day.exercise.ExercisePyramidEntry
import fitness.online.app.core.domain.model.training.day.exercise.ExerciseRecommendationsFactory
import fitness.online.app.core.domain.model.training.day.exercise.ExerciseRestTime
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.data.training.exercise.entities.ExerciseAltRecommendationsEntity
import fitness.online.app.database.data.training.exercise.entities.ExercisePyramidEntityJson
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseEntity
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseWithAltRecommendationsJoin

/**
 * It has no fields, so its methods depend only on their arguments and can be called in any order
 * on one shared instance.
 */
class TrainingDayExercisesEntityMapper {

    /**
     * Builds one join per domain exercise, keeping list order, and an empty list yields an empty
     * list. Domain position goes to orderIndex and mainCardioSetsCount goes to the row's position
     * column, so an exercise at position 2 with 4 cardio sets is stored as orderIndex 2, position
     * 4. The domain recommendations value is not written; mapToDomain rebuilds it.
     */
    fun mapToEntity(domain: List<TrainingDayExercise>): List<TrainingDayExerciseWithAltRecommendationsJoin> = domain.map { exercise ->
        TrainingDayExerciseWithAltRecommendationsJoin(
            dayExercise = TrainingDayExerciseEntity(
                trainingDayExerciseId = exercise.id.value,
                trainingDayId = exercise.trainingDayId,
                exerciseId = exercise.originalHandbookExerciseId,
                orderIndex = exercise.position,
                createdAt = exercise.createdAt,
                deletedAt = exercise.deletedAt,
                status = exercise.status,
                supersetId = exercise.supersetId,
                comment = exercise.comment,
                setType = exercise.setType,
                weightType = exercise.weightType,
                position = exercise.mainCardioSetsCount,
                restSecs = exercise.restTime.restTimeSec,
                handbookExerciseType = exercise.handbookExerciseType,
                mainRecommendedRepeats = exercise.mainRecommendedRepeats,
                mainRecommendedWeight = exercise.mainRecommendedWeightOrPulse,
                mainRecommendedMaxWeightPercent = exercise.mainRecommendedMaxWeightPercent,
                mainRecommendedSetsCount = exercise.mainRecommendedSetsCount,
                mainRecommendedPyramid = toPyramidEntityJsons(exercise.mainRecommendedPyramid)
            ),
            altRecommendations = exercise.altServerRecommendations.map { recommendations ->
                ExerciseAltRecommendationsEntity(
                    id = recommendations.id,
                    alternativeExerciseId = recommendations.alternativeExerciseId,
                    alternativeWeight = recommendations.alternativeWeight,
                    alternativeRepeats = recommendations.alternativeRepeats,
                    alternativePyramid = recommendations.alternativePyramid?.let {
                        // Runs only for a non-null pyramid, so a missing alternative pyramid stays
                        // null and an empty one stays an empty list.
                        toPyramidEntityJsons(it)
                    }
                )
            }
        )
    }

    /**
     * Converts each join with the single-item overload below, in the same order.
     */
    fun mapToDomain(entities: List<TrainingDayExerciseWithAltRecommendationsJoin>): List<TrainingDayExercise> = entities.map { entity ->
        mapToDomain(entity)
    }

    fun mapToDomain(entity: TrainingDayExerciseWithAltRecommendationsJoin): TrainingDayExercise {
        val dayExercise = entity.dayExercise
        val altRecommendations = entity.altRecommendations

        // Reverses mapToEntity field by field, so orderIndex 2 and position 4 come back as
        // position 2 with 4 cardio sets. restSecs is turned back into a rest time by
        // ExerciseRestTime.fromSecs.
        return TrainingDayExercise(
            id = TrainingDayExerciseId(dayExercise.trainingDayExerciseId),
            trainingDayId = dayExercise.trainingDayId,
            originalHandbookExerciseId = dayExercise.exerciseId,
            position = dayExercise.orderIndex,
            status = dayExercise.status,
            supersetId = dayExercise.supersetId,
            comment = dayExercise.comment,
            setType = dayExercise.setType,
            weightType = dayExercise.weightType,
            mainCardioSetsCount = dayExercise.position,
            restTime = ExerciseRestTime.fromSecs(dayExercise.restSecs),
            handbookExerciseType = dayExercise.handbookExerciseType,
            mainRecommendedRepeats = dayExercise.mainRecommendedRepeats,
            mainRecommendedWeightOrPulse = dayExercise.mainRecommendedWeight,
            mainRecommendedMaxWeightPercent = dayExercise.mainRecommendedMaxWeightPercent,
            mainRecommendedSetsCount = dayExercise.mainRecommendedSetsCount,
            mainRecommendedPyramid = dayExercise.mainRecommendedPyramid.toPyramidEntries(),
            altServerRecommendations = altRecommendations.map {
                // Each stored alternative becomes a domain object, with its pyramid converted only
                // when non-null. An exercise with no alternative rows gets an empty list.
                ExerciseAltRecommendations(
                    id = it.id,
                    alternativeExerciseId = it.alternativeExerciseId,
                    alternativeWeight = it.alternativeWeight,
                    alternativeRepeats = it.alternativeRepeats,
                    alternativePyramid = it.alternativePyramid?.toPyramidEntries()
                )
            },
            recommendations =  ExerciseRecommendationsFactory.create(
                handbookExerciseType = dayExercise.handbookExerciseType,
                weightType = dayExercise.weightType,
                recommendedSets = dayExercise.mainRecommendedSetsCount,
                recommendedRepeats = dayExercise.mainRecommendedRepeats,
                recommendedWeightValue = dayExercise.mainRecommendedWeight,
                recommendedMaxWeightPercent = dayExercise.mainRecommendedMaxWeightPercent,
                recommendedPyramid = dayExercise.mainRecommendedPyramid.toPyramidEntries(),
                cardioSets = dayExercise.position,
                altRecommendations = altRecommendations.map {
                    // A second, separate list is built from the same rows for the factory. The
                    // factory derives recommendations from stored values, with cardioSets taken
                    // from the row's position column, which holds mainCardioSetsCount.
                    ExerciseAltRecommendations(
                        id = it.id,
                        alternativeExerciseId = it.alternativeExerciseId,
                        alternativeWeight = it.alternativeWeight,
                        alternativeRepeats = it.alternativeRepeats,
                        alternativePyramid = it.alternativePyramid?.toPyramidEntries()
                    )
                }
            ),
            createdAt = dayExercise.createdAt,
            deletedAt = dayExercise.deletedAt,
        )
    }

    /**
     * The companion is private, so both pyramid helpers, including the extension, are usable only
     * inside this mapper.
     */
    private companion object {
        /**
         * Copies the weight and repeats of each step into a new list in the same order, and an
         * empty pyramid gives an empty list.
         */
        fun toPyramidEntityJsons(e: List<ExercisePyramidEntry>): MutableList<ExercisePyramidEntityJson> = e.map {
            ExercisePyramidEntityJson(
                weight = it.weight,
                repeats = it.repeats,
            )
        }.toMutableList()

        /**
         * Inverse of toPyramidEntityJsons. It returns a fresh list on each call, so the two calls
         * on the main pyramid in mapToDomain give separate lists.
         */
        fun List<ExercisePyramidEntityJson>.toPyramidEntries(): MutableList<ExercisePyramidEntry> = map {
            ExercisePyramidEntry(
                weight = it.weight,
                repeats = it.repeats,
            )
        }.toMutableList()
    }
}
