/*
 * Provides the operations a training-day exercises screen needs: looking up an exercise's active
 * progress, numbering a day within its course, computing an exercise's completion percentage,
 * working out its super-set neighbour flags, checking whether a day can be unlocked, and
 * refreshing or syncing a course's days. Most methods hand off to one repository or helper, and
 * none of them touches state held in this class. Failures from the active-exercise and blocking
 * exercise lookups are logged and turned into null or an empty list, while the refresh and sync
 * calls return a Result.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDayFreemiumInteractor
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayCourse
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.types.InstantPeriod
import fitness.online.app.model.api.courses.CompletedSetsForArg
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExercise
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExerciseInteractor
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.model.pojo.legacy.common.trainings.TrainingDayExercisesRepository
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.trainings.ExerciseCompletePercentCalculator
import java.time.Instant
import timber.log.Timber

class DayExercisesInteractor(
    private val trainingDaysRepository: TrainingDaysRepository,
    private val trainingDayExercisesRepository: TrainingDayExercisesRepository,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
    private val trainingDayFreemiumInteractor: TrainingDayFreemiumInteractor,
    private val completedSetsRepository: ExerciseCompletedSetsRepository,
    private val activeTrainingDayExerciseInteractor: ActiveTrainingDayExerciseInteractor,
    private val exerciseCompletePercentCalculator: ExerciseCompletePercentCalculator
) {

    suspend fun getActiveExercise(
        dayExerciseDto: DayExerciseDto
    ): ActiveTrainingDayExercise? {
        // A missing training day id, a missing exercise id or an active exercise that can't be
        // found is thrown, logged as a warning and then turned into null, so callers see null and
        // never an exception from these checks.
        return coRunCatching {
                activeTrainingDayExerciseInteractor.getActiveExerciseById(
                    dayExerciseDto
                        .training_day_id
                        ?.toLong() ?: throw IllegalArgumentException("Expected to have trainingDayId atm to show progress, are you editing the day?"),
                    dayExerciseDto.idLong ?: throw IllegalArgumentException("Expected to have dayId atm to show progress, are you editing the day?")
                )
                    ?: throw IllegalArgumentException("Expected to find active exercise for ${dayExerciseDto.idLong}")
            }
            .onFailure { Timber.w(it, it.message) }
            .getOrNull()
    }

    /**
     * Returns the day's 1-based position in the course; a null or unknown dayId gets size + 1, the
     * number a new day would take. Example: for days with ids [10, 20, 30], dayId 20 gives index 1
     * and so 2, and null or 99 gives 4.
     */
    suspend fun getDayIndex(dayId: Long?, courseId: Long): Int {
        val days = trainingDaysRepository.getTrainingDaysByCourse(courseId)
        return if (dayId == null) days.size.inc()
        else days.indexOfFirst { it.id == dayId }
            .takeIf { it != -1 }
            ?.inc()
            ?: days.size.inc()
    }

    suspend fun getExerciseCompletionPercent(
        trainingDay: TrainingDay?,
        activeTrainingDayExercise: ActiveTrainingDayExercise?,
        course: TrainingCourse?
    ): Int? {
        // Without both the day and its active exercise there is nothing to measure, so null is
        // returned.
        if (trainingDay == null || activeTrainingDayExercise == null) return null
        val dayExercise = activeTrainingDayExercise.originalExercise
        // The day's own reset time wins over the course's, and if neither is set no time filter is
        // applied, so all completed sets count.
        val progressResetAt = trainingDay.progressResetAt ?: course?.progressResetAt
        // Only sets completed after the latest progress reset are counted
        val completedSets = completedSetsRepository.getCompletedSets(
            CompletedSetsForArg.ForTrainingDayExercise(dayExercise.id),
            completedAtFilter = progressResetAt?.let { InstantPeriod(it, Instant.MAX) }
        )
        return exerciseCompletePercentCalculator.calculatePercent(dayExercise, completedSets)
    }

    /**
     * Runs blocking and logs any error before returning an empty list, so a failure looks the same
     * to callers as a day with no exercises.
     */
    fun getExercisesByDayIdAndStatusBlocking(trainingDayId: Long): List<TrainingDayExercise> {
        return runCatching {
            trainingDayExercisesRepository.getExercisesByDayIdRunBlocking(trainingDayId)
        }
            .onFailure { Timber.e(it, "Error getting exercises by day id:$trainingDayId") }
            .getOrDefault(emptyList())
    }

    suspend fun getNextTrainingDayInCourse(
        courseId: Long,
        previousDay: TrainingDay
    ): TrainingDay? {
        return trainingDaysRepository.getNextTrainingDayInCourse(courseId, previousDay)
    }

    fun getSuperSetFlags(
        isEditState: Boolean,
        dayExerciseDto: DayExerciseDto,
        exerciseChainData: ExerciseChainData,
        exercisePosition: Int
    ): Pair<Boolean, Boolean> {
        // The super-set helper comes from the shared EditDayHelper instance, not from this class.
        val superSetHelper: SuperSetHelper = EditDayHelper.getInstance().superSetHelper
        // In edit state the helper is called with a null neighbour and true. Otherwise the
        // neighbours are taken from exerciseChainData at exercisePosition, and a missing neighbour
        // counts as false. The pair is (has previous, has next).
        return if (isEditState) {
            val prev = superSetHelper.hasPreviousSuperSetItem(dayExerciseDto, null, true)
            val next = superSetHelper.hasNextSuperSetItem(dayExerciseDto, null, true)
            prev to next
        } else {
            val previousDayExerciseDto = exerciseChainData.getPreviousDayExerciseDto(exercisePosition)
            val prev =
                previousDayExerciseDto?.let {
                    superSetHelper.hasPreviousSuperSetItem(
                        dayExerciseDto,
                        previousDayExerciseDto,
                        false
                    )
                } ?: false
            val nextDayExerciseDto = exerciseChainData.getNextDayExerciseDto(exercisePosition)
            val next =
                nextDayExerciseDto?.let {
                    superSetHelper.hasNextSuperSetItem(
                        dayExerciseDto,
                        nextDayExerciseDto,
                        false
                    )
                } ?: false
            prev to next
        }

    }

    /**
     * Passes the current subscription flag from the subscription helper along with the day.
     */
    fun isDayUnlockAvailable(trainingDay: TrainingDay) = trainingDayFreemiumInteractor.isDayUnlockAvailable(
        trainingDay,
        subscriptionHelperFacade.subscriptionHelper.mHasSubscription
    )

    suspend fun refreshCourseTrainingDays(courseId: Long): Result<TrainingDayCourse> =
        trainingDaysRepository.refreshCourseTrainingDays(courseId, null)

    suspend fun syncTrainingDayProgressData(courseId: Long, trainingDayId: Long): Result<Unit> =
        trainingDaysRepository.syncTrainingDayProgressData(courseId, trainingDayId)
}
