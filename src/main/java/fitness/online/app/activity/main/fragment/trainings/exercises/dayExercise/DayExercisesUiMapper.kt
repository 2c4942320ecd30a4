/*
 * Turns a training day, its course and the screen's edit flag into the day header item for the
 * exercise list. The duration text, day index and title are packed into DayHeaderData. The edit
 * flag then picks either an editable header with a favourite callback or a read-only preview
 * placeholder.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.R
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.recycler.data.trainings.DayHeaderData
import fitness.online.app.recycler.item.trainings.DayHeaderItem
import fitness.online.app.recycler.item.trainings.DayHeaderPreviewItem
import fitness.online.app.util.ResourcesFacade
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DayExercisesUiMapper(
    private val resources: ResourcesFacade
) {
    suspend fun mapHeaderItem(
        currentHeaderItem: DayHeaderItem?,
        trainingDay: TrainingDay?,
        course: TrainingCourse,
        isEditState: Boolean,
        editTrainingDayTitle: String,
        dayIndexProvider: suspend (dayId: Long?, courseId: Long) -> Int
    ): DayHeaderItem {
        // The header index carries over from the item being replaced; with no prior item it starts
        // at 0.
        val headerIndex = currentHeaderItem?.headerIndex ?: 0
        // This is null when there is no day or its estimate is 0 seconds, and estimatedTime is
        // then set to null.
        val estimateTimeString =
            trainingDay
                ?.estimatedDurationSecs
                ?.takeIf { it != 0 }
                ?.toDuration(DurationUnit.SECONDS)
                ?.toComponents { hours: Long, minutes: Int, seconds: Int, _: Int ->
                    // Remaining seconds round the minutes up
                    val total = hours * 60 + minutes.plus(if (seconds > 0) 1 else 0)
                    // Example: 3725 s splits into 1 h 2 min 5 s, so total is 63, h = 1 and m = 3,
                    // and the hours-and-minutes string is used; 59 s gives total 1 and h = 0, so
                    // only the minutes string with 1 is used.
                    val h = total / 60
                    val m = total % 60
                    if (h > 0) {
                        resources.getString(R.string.training_estimate_time_hm, h, m)
                    } else {
                        resources.getString(R.string.training_estimate_time_m, m)
                    }
                }

        // The provider is called even when there is no day, and then receives a null day id along
        // with the course id.
        val dayIndex = dayIndexProvider(trainingDay?.id, course.id)

        val originDay = trainingDay

        val headerData =
            DayHeaderData().apply {
                this.isEditState = isEditState
                // The passed edit title is used as the title in both edit and preview mode.
                this.title = editTrainingDayTitle
                this.dayIndex = dayIndex
                this.estimatedTime = estimateTimeString
            }
        // Edit state yields a non-placeholder header wired to favourite-change events; otherwise
        // the result is a preview marked as a placeholder with no favourite handler.
        return if (isEditState) {
            DayHeaderItem(
                data = headerData,
                trainingDay = originDay,
                isPlaceholderItem = false,
                onFavClick = CallbackAdapter(FavDayChangeEvent::class),
                headerIndex = headerIndex
            )
        } else {
            DayHeaderPreviewItem(
                data = headerData,
                trainingDay = originDay,
                isPlaceholderItem = true,
                headerIndex = headerIndex,
                onFavClick = null
            )
        }
    }
}
