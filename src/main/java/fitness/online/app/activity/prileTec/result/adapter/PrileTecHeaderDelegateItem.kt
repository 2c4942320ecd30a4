/*
 * Holds the formatted strings and raw workout data the header shows for one workout result. Its id
 * comes from the workout UUID, so list diffing treats two items of the same workout as the same
 * row.
 */
package fitness.online.app.activity.prileTec.result.adapter

import fitness.online.app.activity.prileTec.domain.TotalDoneWorkoutResultData
import fitness.online.app.activity.prileTec.domain.TotalTargetWorkoutResultData
import fitness.online.app.model.pojo.legacy.common.trainings.WorkoutFitClientData
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlin.uuid.Uuid

data class PrileTecHeaderDelegateItem(
    val workoutUuid: Uuid,
    val workoutTargetData: TotalTargetWorkoutResultData,
    val workoutTotalDoneData: TotalDoneWorkoutResultData,
    val fitClientData: WorkoutFitClientData?,
    val hasSubscriptionOrTrial: Boolean,
    val totalPercentage: Int,
    val dayTitleFormatted: String?,
    val dateAndTimeFormatted: String,
    val durationFormatted: String,
    val dayNumberFormatted: String,
    val restTimeFormatted: String,
    val caloriesTextFormatted: String?,
    val stepsTextFormatted: String?,
    val pulseTextFormatted: String?,
    val review: String?,
    val isShowReview: Boolean,
    val isCaloriesLoading: Boolean,
    val isCaloriesFromFitClient: Boolean
) : AdapterDelegateItem {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy. It is built once per
     * instance rather than on each id read.
     */
    private val uuidText = workoutUuid.toString()

    override val id: String get() {
        return uuidText
    }

    /**
     * Adds no header-specific payload and returns what the interface default gives.
     */
    override fun getChangePayload(item: AdapterDelegateItem): Map<String, Any>? {
        return super.getChangePayload(item)
    }
}
