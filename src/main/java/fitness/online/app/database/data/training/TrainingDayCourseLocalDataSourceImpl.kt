/*
 * Persists a training day course payload to the local database inside one transaction. saveDays
 * writes the course, then the days grouped by course, then the template and the exercises. It can
 * optionally prune published exercises that are absent from the payload. Finally it upserts the
 * incoming completed sets, minus those queued for local deletion and those whose exercise is not
 * in the database. Exercises are upserted before sets are validated, so sets that belong to
 * exercises in the same payload pass the existence check.
 */
package fitness.online.app.database.data.training

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.completedSets.PendingSetAction
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayCourse
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.api.ExerciseCompletedSetsLocalDataSource
import fitness.online.app.database.api.TrainingCoursesLocalDataSource
import fitness.online.app.database.api.TrainingDayCourseLocalDataSource
import fitness.online.app.database.api.TrainingDayExercisesLocalDataSource
import fitness.online.app.database.api.TrainingDaysLocalDataSource
import fitness.online.app.database.api.TrainingTemplateLocalDataSource
import fitness.online.app.database.core.AuthDatabase
import timber.log.Timber

/**
 * Реализация [TrainingDayCourseLocalDataSource].
 *
 * Сохраняет тренировочный курс в базу данных в рамках одной транзакции.
 * Логика: сохраняет курс, дни, восстанавливает процент выполнения для кастомных тренировок,
 * очищает устаревшие опубликованные упражнения, валидирует и сохраняет подходы.
 */
class TrainingDayCourseLocalDataSourceImpl(
    private val appAuthDatabase: AuthDatabase,
    private val trainingCoursesLocalDataSource: TrainingCoursesLocalDataSource,
    private val daysLocalDataSource: TrainingDaysLocalDataSource,
    private val exercisesLocalDataSource: TrainingDayExercisesLocalDataSource,
    private val templateLocalDataSource: TrainingTemplateLocalDataSource,
    private val completedSetsLocalDataSource: ExerciseCompletedSetsLocalDataSource,
) : TrainingDayCourseLocalDataSource {

    /**
     * Восстанавливает процент выполнения дней из локальной базы,
     * если курс не шаблонный (или не найден) и обновление не принудительное.
     */
    private suspend fun invalidateCustomTrainingsPercentage(
        courseId: Long,
        days: List<TrainingDay>,
        forceUpdatePercents: Boolean
    ): List<TrainingDay> {
        // The course is read from the local store, so its template flag reflects what is already
        // saved, including a course saved in step 1 of saveDays.
        val course = trainingCoursesLocalDataSource.getCourseById(courseId)
        if (course == null) {
            // Only logged: a missing course still falls through to the restore branch unless the
            // update is forced.
            Timber.d("No course found with id $courseId so we can't invalidate percentage not to lose percents")
        }
        // && binds tighter than ||, so days are returned unchanged when the course exists with a
        // template, or whenever forceUpdatePercents is true.
        if (course != null && course.hasTemplate || forceUpdatePercents) {
            return days
        }
        // Берём completePercent из локально сохранённых дней.
        val localDaysById = daysLocalDataSource.getTrainingDaysByCourseId(courseId).associateBy { it.id }
        // Incoming day 7 with 40 and local day 7 with 65 is saved with 65; days not yet stored
        // locally keep their incoming percent.
        return days.map { day ->
            localDaysById[day.id]?.let { localDay ->
                day.copy(completePercent = localDay.completePercent)
            } ?: day
        }
    }

    /** Удаляет устаревшие опубликованные упражнения. */
    private suspend fun removeStalePublishedExercises(
        days: List<TrainingDay>,
        exercises: List<TrainingDayExercise>
    ) {
        // Maps each trainingDayId to the ids of the incoming exercises for that day.
        val exerciseIdsByDayId = exercises
            .groupBy { it.trainingDayId }
            .mapValues { entry -> entry.value.map { it.id } }

        // A day with no incoming exercises is still visited and passes an empty keep list.
        days.forEach { day ->
            val activeExerciseIds = exerciseIdsByDayId[day.id].orEmpty()
            exercisesLocalDataSource.deletePublishedExercisesByDayIdNotIn(
                trainingDayId = day.id,
                keepExerciseIds = activeExerciseIds
            )
        }
    }

    /** Валидирует и фильтрует завершённые подходы. */
    private suspend fun validateCompletedSets(
        sets: List<ExerciseCompletedSet>
    ): List<ExerciseCompletedSet> {
        // Returns early so no id lookup query runs for an empty list.
        if (sets.isEmpty()) return sets

        val dayExerciseIds = sets.map { it.dayExerciseId }.distinct()
        // A set makes each membership test in the filter below constant time.
        val existingIds = exercisesLocalDataSource.getExistingExerciseIds(dayExerciseIds).toSet()
        val validSets = sets.filter { it.dayExerciseId in existingIds }

        // For example, 5 sets with 3 whose exercise exists give filteredCount 2 and a warning.
        val filteredCount = sets.size - validSets.size
        if (filteredCount > 0) {
            // Built from the distinct ids, so each missing exercise id is logged once.
            val missingIds = dayExerciseIds.filter { it !in existingIds }
            Timber.w(
                "Filtered out $filteredCount completed sets due to missing dayExerciseId(s): $missingIds. " +
                "Total sets: ${sets.size}, valid sets: ${validSets.size}"
            )
        }

        return validSets
    }

    override suspend fun saveDays(
        day: TrainingDayCourse,
        forceUpdatePercents: Boolean,
        reconcileExercises: Boolean,
    ) {
        // All six steps commit or fail together, so a partial payload is never left in the
        // database.
        appAuthDatabase.runTransaction {
            // 1. Сохранение курса
            day.trainingCourse?.let {
                trainingCoursesLocalDataSource.saveCourses(listOf(it))
            }

            // 2. Сохранение дней
            val allDays = day.trainingDays + listOfNotNull(day.trainingDay)
            Timber.i("Save training days ids (invalidated): ${allDays.map { it.id }}")
            // Grouping by courseId means the course and its local days are read once per course.
            allDays.groupBy { it.courseId }
                .forEach { (courseId, days) ->
                    daysLocalDataSource.saveTrainingDays(
                        invalidateCustomTrainingsPercentage(courseId, days, forceUpdatePercents)
                    )
                }

            // 3. Сохранение шаблона
            day.trainingTemplate?.let {
                templateLocalDataSource.saveTemplate(it)
            }

            // 4. Сохранение упражнений
            Timber.i("Upsert day exercises ids: ${day.exercises.map { it.id }}")
            // Must precede step 6, because validateCompletedSets checks exercise ids against the
            // database.
            exercisesLocalDataSource.upsertExercises(day.exercises)

            // 5. Очистка устаревших опубликованных упражнений — только когда
            // вызывающий код явно запросил сверку упражнений.
            if (reconcileExercises) {
                // Uses allDays, so the single trainingDay is pruned too.
                removeStalePublishedExercises(allDays, day.exercises)
            }

            // 6. Сохраняем подходы, кроме ожидающих локального удаления (PENDING_DELETE),
            //    и только для упражнений, которые есть в базе.
            val pendingCompletedSets = completedSetsLocalDataSource.getPendingCompletedSets().filterNotNull()
            // Collects the uuids of sets marked PENDING_DELETE, so incoming copies of those sets
            // are not upserted while their deletion is pending.
            val pendingDeletes = pendingCompletedSets
                .filter { it.action == PendingSetAction.PENDING_DELETE }
                .map { it.set.completedSetUuid }
            val incomingCompletedSets = day.completedSets.filterNot {
                it.completedSetUuid in pendingDeletes
            }
            val validCompletedSets = validateCompletedSets(incomingCompletedSets)
            // Only sets that survived both the pending-delete and the exercise-existence filters
            // are written.
            completedSetsLocalDataSource.upsertCompletedSets(validCompletedSets)
        }
    }
}
