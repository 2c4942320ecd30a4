/*
 * Turns completed exercise sets into history rows and pages them with date headers.
 * mapToHistoryItem gets the exercise type from resolveExerciseType, which keeps repository results
 * per exercise id in a concurrent map shared by every call on one mapper instance. It then builds
 * the value, date, set label and time for the row. applySetNumber swaps only the set label on a
 * row that already exists. insertDateHeaderSeparators walks the paged rows and puts a
 * HistoryDateHeaderDelegateItem before the first row and between any two neighbouring rows that
 * fall on different days, using the midnight timestamp from completedDateMillis.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import fitness.online.app.R
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate.HistoryDateHeaderDelegateItem
import fitness.online.app.recycler.data.trainings.ExerciseCompletedSetUiMapper
import fitness.online.app.recycler.holder.trainings.ExerciseHistoryAdapterDelegateItem
import fitness.online.app.util.DateUtils
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.emptyString
import fitness.online.app.util.getExecutedDateString
import fitness.online.app.util.getExecutedHoursMinutes
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class HandbookExerciseHistoryUiMapper(
    private val resourcesFacade: ResourcesFacade,
    private val completedSetUiMapper: ExerciseCompletedSetUiMapper,
    private val handbookRepository: HandbookRepository,
    private val localeHelper: LocaleHelper
) {
    /**
     * Only found types are stored; an id the repository cannot resolve is not cached, so it is
     * looked up again on each call.
     */
    private val exerciseTypeCache = ConcurrentHashMap<Long, HandbookExerciseType>()

    fun applySetNumber(
        item: ExerciseHistoryAdapterDelegateItem,
        setNumber: Int?
    ): ExerciseHistoryAdapterDelegateItem {
        // A null setNumber gives an empty label; 3 gives the template filled with the locale's
        // number string for 3.
        val setNumberString = setNumber?.let {
            resourcesFacade.getString(
                R.string.history_set_number_template,
                StringUtils.getNumberString(it, localeHelper)
            )
        } ?: emptyString()

        // copy keeps every other field, the completed set included, as it was.
        return item.copy(setNumberWithDate = setNumberString)
    }

    suspend fun mapToHistoryItem(
        completedSet: ExerciseCompletedSet,
        setNumber: Int?
    ): ExerciseHistoryAdapterDelegateItem {
        // Throws IllegalArgumentException when resolveExerciseType returns null for the set's
        // exercise id.
        val exerciseType = requireNotNull(resolveExerciseType(completedSet.completedHandbookExerciseId)) {
            "handbookExercise should not be null"
        }

        val value = completedSetUiMapper.formatCompletedSetValue(
            completedSet,
            exerciseType
        )
        val completedDate = completedSet.getExecutedDateString()
        val setNumberString = setNumber?.let {
            resourcesFacade.getString(
                R.string.history_set_number_template,
                StringUtils.getNumberString(it, localeHelper)
            )
        } ?: emptyString()

        val executedHoursMinutes = completedSet.getExecutedHoursMinutes()
        return ExerciseHistoryAdapterDelegateItem(
            completedSet,
            false,
            value,
            completedDate,
            setNumberString,
            executedHoursMinutes,
            true
        )
    }

    private suspend fun resolveExerciseType(
        exerciseId: Long
    ): HandbookExerciseType? {
        // The check and the store are separate steps, so concurrent misses for one id can each
        // reach the repository before either stores.
        exerciseTypeCache[exerciseId]?.let { return it }
        val exerciseType = handbookRepository.getExercise(exerciseId)?.exerciseType ?: return null
        exerciseTypeCache[exerciseId] = exerciseType
        return exerciseType
    }

    fun insertDateHeaderSeparators(
        pagingData: PagingData<ExerciseHistoryAdapterDelegateItem>
    ): PagingData<AdapterDelegateItem> =
        pagingData.insertSeparators(
            terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE
        ) { before, after ->
            if (before == null && after != null) {
                // The first row has nothing before it, so it always opens with a header; with
                // SOURCE_COMPLETE this leading header is added once the source reports it has no
                // earlier page.
                HistoryDateHeaderDelegateItem(
                    date = after.record.getExecutedDateString(),
                    dateTimestamp = after.record.completedDateMillis
                )

            } else if (before != null && after != null) {
                // Both values are midnights, so sets done on the 5th and the 6th get a header for
                // the 6th between them, while two sets on the 5th get none.
                val isSameDate = DateUtils.isSameDay(
                    Date(before.record.completedDateMillis),
                    Date(after.record.completedDateMillis)
                )

                if (!isSameDate) HistoryDateHeaderDelegateItem(
                    date = after.record.getExecutedDateString(),
                    dateTimestamp = after.record.completedDateMillis
                )

                else null
            } else null
        }
}

/**
 * Takes the set's own local date but pins it to midnight in the device zone, so every set of one
 * day gives the same millis for the day check and for dateTimestamp.
 */
private val ExerciseCompletedSet.completedDateMillis: Long
    get() = completedAtWithTimeZone
        .toLocalDate()
        .atStartOfDay(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli()
