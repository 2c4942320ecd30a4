/*
 * Lists the widget kinds, each with a string key used for lookup, a name string resource and a
 * support flag. from maps a key back to its constant, and getGroup places each constant in MAIN or
 * SECOND. isSupported combines the constructor flag with a runtime engine check for the muscle
 * model widget. Membership in the measurement and work-result sets is read from MobileWidgets, so
 * changing those sets changes what isMeasurementsWidget and isWorkResultWidget return.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import androidx.annotation.StringRes
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.analytics.modelviewer.engine.EngineSupportChecker

enum class WidgetType(
    val key: String,
    @StringRes
    val nameResId: Int,
    private val defaultIsSupported: Boolean = true,
) {
    CALENDAR("calendar", R.string.training_schedule),
    MUSCLE_MODEL_ANALYTICS("muscle_analytics", R.string.muscle_model_analytics_widget_title),
    ADVICES("advices", R.string.lbl_recommendations),
    MUSCLE_GROUP("muscle_group", R.string.muscle_group),
    EXERCISES_TYPE("exercises_type", R.string.exercises_type),
    WORKOUTS_DURATION("workouts_duration", R.string.workouts_duration),
    REST_DURATION("rest_duration", R.string.rest_duration),
    LIFTED_WEIGHT("lifted_weight", R.string.workout_results_lifted_weight),
    HEART_RATE("heart_rate", R.string.heart_rate),
    CALORIES_CONSUMPTION("calories_consumption", R.string.calories_consumption),
    WEIGHT("weight", R.string.my_weight),
    HEIGHT("height", R.string.my_progress_height),
    NECK("neck", R.string.my_progress_neck),
    SHOULDERS("shoulders", R.string.my_progress_shoulders),
    CHEST("chest", R.string.my_progress_chest),
    WAIST("waist", R.string.my_progress_waist),
    BICEPS("biceps", R.string.my_progress_biceps),
    FOREARM("forearm", R.string.my_progress_forearm),
    WRIST("wrist", R.string.my_progress_wrist),
    BUTTOCKS("buttocks", R.string.my_progress_buttocks),
    HIP("hip", R.string.my_progress_hip),
    SHIN("shin", R.string.my_progress_shin),
    ANKLE("ankle", R.string.my_progress_ankle),
    BODY_FAT_PERCENTAGE("bodyFatPercentage", R.string.body_fat_percentage, false),
    WIDGET_EXERCISE_TYPE("exercise", R.string.training_schedule, false);

    /**
     * The eleven types listed here go to MAIN; every other type, such as WEIGHT, HEIGHT or
     * BODY_FAT_PERCENTAGE, falls to SECOND.
     */
    fun getGroup(): WidgetGroup =
        when {
            this == MUSCLE_MODEL_ANALYTICS
                    || this == CALENDAR
                    || this == ADVICES
                    || this == MUSCLE_GROUP
                    || this == EXERCISES_TYPE
                    || this == WORKOUTS_DURATION
                    || this == REST_DURATION
                    || this == LIFTED_WEIGHT
                    || this == HEART_RATE
                    || this == CALORIES_CONSUMPTION
                    || this == WIDGET_EXERCISE_TYPE -> WidgetGroup.MAIN
            else -> WidgetGroup.SECOND
        }

    fun isMeasurementsWidget() = MobileWidgets.measurementsWidgets.contains(this)

    fun isSupported(): Boolean {
        // A false constructor flag wins over the later check, so BODY_FAT_PERCENTAGE and
        // WIDGET_EXERCISE_TYPE always report unsupported.
        if (!defaultIsSupported) return false
        return when (this) {
            // Any exception from the engine check is caught and treated as unsupported instead of
            // reaching the caller.
            MUSCLE_MODEL_ANALYTICS -> runCatching {
                EngineSupportChecker.isSupported(
                    App.appContext,
                    null
                )
            }.getOrDefault(false)
            else -> true
        }
    }

    fun isWorkResultWidget() = MobileWidgets.workResultsWidgets.contains(this)

    companion object {

        // Keys match exactly and case-sensitively, and a null or unknown key returns null;
        // JvmStatic lets Java code call WidgetType.from directly.
        @JvmStatic
        fun from(key: String?): WidgetType? = WidgetType.values()
            .firstOrNull { it.key == key }
    }
}
