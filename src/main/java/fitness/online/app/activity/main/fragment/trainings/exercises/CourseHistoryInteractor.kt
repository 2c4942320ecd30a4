/*
 * Builds a course's workout history by loading the course's training days (deleted ones included),
 * their exercises and its workout results, then folding each completed set into one entry per
 * training day and calendar date. Sets are walked newest id first. Each set is looked up against
 * its day exercise, training day and handbook exercise, and is dropped if any of them is missing.
 * A shared context holds the lookup maps and the growing result map, so it must be built before
 * any set is processed. Entries come back newest date first, with exercises ordered by their
 * earliest completed set.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.extensions.toLocalDate
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.CompletedSetsForArg
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.api.courses.results.PrileTecForArg
import fitness.online.app.model.api.courses.results.PrileTecRepository
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryExercise
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryItem
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.util.getExecutedDateString
import fitness.online.app.util.orZero

import java.time.LocalDate

class CourseHistoryInteractor(
    private val trainingDaysRepository: TrainingDaysRepository,
    private val trainingDayExercisesRepository: TrainingDayExercisesRepository,
    private val completedSetsRepository: ExerciseCompletedSetsRepository,
    private val handbookRepository: HandbookRepository,
    private val prileTecRepository: PrileTecRepository,
) {

    suspend fun getHistoryByCourseId(courseId: Long): List<CourseHistoryItem> {
        val context = buildHistoryContext(courseId)
        // Descending id order decides which set creates each entry, and that first set supplies
        // the entry's executed-date string.
        val completedSets = completedSetsRepository.getCompletedSets(CompletedSetsForArg.ForCourse(courseId)).sortedByDescending { it.id }

        completedSets.forEach { set ->
            processCompletedSet(set, context)
        }

        // sortedByDescending is stable, so entries on the same date keep insertion order; the
        // exercise lists are sorted in place, after all sets have been folded in.
        return context.resultByHistoryKey.entries
            .sortedByDescending { it.key.workoutDate }
            .map { it.value }
            .onEach { item ->
                item.courseHistoryExercises.sortBy { it.firstSetCompletedAt }
            }
    }

    private suspend fun buildHistoryContext(courseId: Long): HistoryBuildContext {
        val trainingDays = getAllTrainingDays(courseId)
        val trainingDayExercises = trainingDayExercisesRepository.getExercisesByDayIds(
            trainingDays.map { it.id }
        )
        // associateBy keeps the last value for a repeated id; deleted days come first in the list,
        // so a day present in both lists resolves to its undeleted copy.
        val dayExerciseMap = trainingDayExercises.associateBy { it.id }
        val trainingDayMap = trainingDays.associateBy { it.id }
        return HistoryBuildContext(
            dayExerciseMap = dayExerciseMap,
            trainingDayMap = trainingDayMap,
            completionPercentageByKey = buildCompletionPercentageByHistoryKey(courseId),
            resultByHistoryKey = mutableMapOf(),
        )
    }

    /**
     * Percentages of several results with the same day and date are summed, e.g. 40 and 35 for one
     * day on one date give 75; toInt truncates, so 62.9 counts as 62.
     */
    private suspend fun buildCompletionPercentageByHistoryKey(courseId: Long): Map<CourseHistoryKey, Int> {
        return prileTecRepository.getPrileTec(PrileTecForArg.ForCourse(courseId))
            .asSequence()
            .mapNotNull(CompletionPairMapper())
            .groupBy(
                keySelector = { it.first },
                valueTransform = { it.second.toInt() },
            )
            .mapValues { (_, percentages) ->
                percentages.sum()
            }
    }

    private suspend fun processCompletedSet(
        completedSet: ExerciseCompletedSet,
        context: HistoryBuildContext,
    ) {
        // Each of these three lookups ends processing of the set when it misses, leaving no trace
        // in the history.
        val dayExercise = context.dayExerciseMap[completedSet.dayExerciseId] ?: return
        val trainingDay = context.trainingDayMap[dayExercise.trainingDayId] ?: return
        val exercise = handbookRepository.getExercise(completedSet.completedHandbookExerciseId) ?: return
        val key = CourseHistoryKey(
            trainingDayId = trainingDay.id,
            workoutDate = completedSet.completedAt.toLocalDate(),
        )
        // The first set seen for a key creates its entry, with percentage 0 when no result matched
        // that day and date.
        val histItem = context.resultByHistoryKey.getOrPut(key) {
            CourseHistoryItem(
                completedSet.getExecutedDateString(),
                context.completionPercentageByKey[key].orZero(),
                trainingDay,
            )
        }
        val histExercise = CourseHistoryExercise(
            exercise,
            dayExercise,
            completedSet.id,
            completedSet.completedAt,
        )
        // indexOf finds an exercise already in the entry by CourseHistoryExercise equality, so the
        // fields that equality compares decide whether repeated sets merge or add a new row.
        val index = histItem.courseHistoryExercises.indexOf(histExercise)
        if (index < 0) {
            histItem.courseHistoryExercises.add(histExercise)
        } else {
            val item = histItem.courseHistoryExercises[index]

            // Keep the earliest completion time of the exercise within the workout
            if (completedSet.completedAt < item.firstSetCompletedAt) {
                // The element is replaced by a copy rather than changed, so only the list slot is
                // updated.
                histItem.courseHistoryExercises[index] = item.copy(
                    firstSetCompletedAt = completedSet.completedAt,
                )
            }
        }
    }

    /**
     * A result's day and date (its start, else its end) with its completion percentage, the
     * server's where it has one; null for a result with neither time.
     */
    private class CompletionPairMapper : (WorkoutResult) -> Pair<CourseHistoryKey, Number>? {
        override fun invoke(result: WorkoutResult): Pair<CourseHistoryKey, Number>? {
            // A result with a start time is keyed by its start date even when it ended on a later
            // day.
            val date = (result.startedAt ?: result.endedAt)?.toLocalDate() ?: return null
            return CourseHistoryKey(result.trainingDayId, date) to
                (result.serverDayCompletionPercentage ?: result.clientDayCompletionPercentage)
        }
    }

    /**
     * Data-class equality on day id and LocalDate makes every set of one day on one calendar date
     * share an entry, whatever its time of day.
     */
    private data class CourseHistoryKey(
        val trainingDayId: Long,
        val workoutDate: LocalDate,
    )

    private data class HistoryBuildContext(
        val dayExerciseMap: Map<TrainingDayExerciseId, TrainingDayExercise>,
        val trainingDayMap: Map<Long, TrainingDay>,
        val completionPercentageByKey: Map<CourseHistoryKey, Int>,
        val resultByHistoryKey: MutableMap<CourseHistoryKey, CourseHistoryItem>,
    )

    private suspend fun getAllTrainingDays(courseId: Long): List<TrainingDay> {
        val undeletedTrainingDays = trainingDaysRepository.getTrainingDaysByCourse(courseId)
        /**
         * A failed fetch of deleted days counts as none, so history still builds from undeleted
         * days alone.
         */
        val deletedTrainingDays = trainingDaysRepository.getDeletedTrainingDays(courseId, null).getOrNull()?.trainingDays ?: emptyList()
        return deletedTrainingDays + undeletedTrainingDays
    }
}
