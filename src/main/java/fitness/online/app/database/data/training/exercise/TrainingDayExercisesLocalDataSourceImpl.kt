/*
 * Stores and reads training day exercises in the local database, converting between domain objects
 * and database entities through the mapper. A write splits each exercise into its own row, its
 * alternative recommendation rows and link rows that join the two, then saves all three inside one
 * runTransaction block. Reads fetch joined items from the exercises DAO and map them back, either
 * once or as a Flow that maps every list the DAO emits. Several methods return early on an empty
 * id list, so no query runs.
 */
package fitness.online.app.database.data.training.exercise

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.api.TrainingDayExercisesLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase
import fitness.online.app.database.data.training.exercise.dao.ExerciseAltRecommendationsDao
import fitness.online.app.database.data.training.exercise.dao.TrainingDayExercisesDao
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseAltRecommendationsCrossRef
import fitness.online.app.database.data.training.exercise.mapper.TrainingDayExercisesEntityMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class TrainingDayExercisesLocalDataSourceImpl(
    private val exercisesDao: TrainingDayExercisesDao,
    private val altRecommendationsDao: ExerciseAltRecommendationsDao,
    private val appAuthDatabase: AppAuthDatabase,
    private val mapper: TrainingDayExercisesEntityMapper,
) : TrainingDayExercisesLocalDataSource {

    /**
     * An empty list returns before logging, mapping or opening a transaction.
     */
    override suspend fun upsertExercises(exercises: List<TrainingDayExercise>) {
        if (exercises.isEmpty()) return
        val exerciseIds = exercises.map { it.id }
        Timber.i("Upsert exercises ids: $exerciseIds")
        val entitiesWithAlt = mapper.mapToEntity(exercises)
        val entityItems = entitiesWithAlt.map { it.dayExercise }
        val altItems = entitiesWithAlt.flatMap { it.altRecommendations }
        // Builds one link per alternative, pairing the exercise's exerciseId with the
        // alternative's id. For example, two exercises with two and one alternatives give three
        // cross refs.
        val crossRefs = entitiesWithAlt.flatMap { entityWithAlt ->
            entityWithAlt.altRecommendations.map { altRecommendation ->
                TrainingDayExerciseAltRecommendationsCrossRef(
                    exerciseDayId = entityWithAlt.dayExercise.exerciseId,
                    alternativeRecommendationsId = altRecommendation.id,
                )
            }
        }
        // Exercises and alternatives are upserted before the cross refs, so each link is written
        // after both rows it points to. All three steps run inside the same runTransaction call.
        appAuthDatabase.runTransaction {
            Timber.i("Upserting exercises: ${entityItems.size}")
            exercisesDao.upsertExercises(entityItems)
            Timber.i("Upserting alt recommendations: ${altItems.size}")
            altRecommendationsDao.upsertAltRecommendations(altItems)
            Timber.i("Upserting alt recommendations cross refs: ${crossRefs.size}")
            altRecommendationsDao.upsertAltRecommendationsCrossRef(crossRefs)
        }
    }

    override suspend fun getExerciseById(exerciseId: TrainingDayExerciseId): TrainingDayExercise? {
        val joinItem = exercisesDao.getExerciseById(exerciseId)
        // Returns null when the DAO finds no exercise for this id.
        return joinItem?.let { mapper.mapToDomain(it) }
    }

    override suspend fun getExistingExerciseIds(exerciseIds: List<TrainingDayExerciseId>): List<TrainingDayExerciseId> {
        // An empty request returns an empty list without calling the DAO.
        if (exerciseIds.isEmpty()) return emptyList()
        return exercisesDao.getExistingExerciseIds(exerciseIds)
    }

    override suspend fun getExercisesByDayIds(trainingDayIds: List<Long>): List<TrainingDayExercise> {
        if (trainingDayIds.isEmpty()) return emptyList()
        // A null DAO result becomes an empty list before mapping.
        return mapper.mapToDomain(exercisesDao.getExercisesByDayIds(trainingDayIds).orEmpty())
    }

    override fun observeExercisesByDay(trainingDayId: Long): Flow<List<TrainingDayExercise>> {
        val flow = exercisesDao.observeExercisesByDay(trainingDayId)
        return flow.map { mapper.mapToDomain(it) }
    }

    override fun observeExerciseById(exerciseId: TrainingDayExerciseId): Flow<TrainingDayExercise?> {
        val flow = exercisesDao.observeExerciseById(exerciseId)
        // A missing exercise is emitted as null rather than filtered out.
        return flow.map { joinItem -> joinItem?.let { mapper.mapToDomain(it) } }
    }

    override suspend fun getExercisesByDayIdAndStatus(
        trainingDayId: Long,
        status: TrainingDayExerciseStatus,
    ): List<TrainingDayExercise> {
        return mapper.mapToDomain(exercisesDao.getExercisesByDayIdAndStatus(trainingDayId, status).orEmpty())
    }

    override suspend fun deletePublishedExercisesByDayIdNotIn(
        trainingDayId: Long,
        keepExerciseIds: List<TrainingDayExerciseId>,
    ) {
        // With nothing to keep, every published exercise of the day is deleted. Otherwise only
        // published exercises whose ids are absent from keepExerciseIds go. With published ids 4
        // and 5 and keep [5], only 4 is deleted. Both branches pass the PUBLISHED status, so
        // exercises with any other status are not targeted.
        if (keepExerciseIds.isEmpty()) {
            exercisesDao.deleteExercisesByDayIdAndStatus(
                trainingDayId = trainingDayId,
                status = TrainingDayExerciseStatus.PUBLISHED,
            )
            return
        }
        exercisesDao.deleteExercisesByDayIdAndStatusNotIn(
            trainingDayId = trainingDayId,
            status = TrainingDayExerciseStatus.PUBLISHED,
            keepExerciseIds = keepExerciseIds,
        )
    }

    override suspend fun deleteAll() {
        // Clears exercises and alternative recommendations within one runTransaction call. Cross
        // refs are not deleted here.
        appAuthDatabase.runTransaction {
            exercisesDao.deleteAll()
            altRecommendationsDao.deleteAll()
        }
    }
}
