/*
 * One-shot navigation commands that the statistics screen's container posts. Each subclass carries
 * only the key its target screen needs: a widget type, a measurement parameter, a numeric id or
 * workout UUIDs. The click listeners emit them through postSideEffect.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics

import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import kotlin.uuid.Uuid

sealed class StatisticsSideEffect {
    data class OpenWorkoutWidgetSettings(
        val widgetType: WidgetType
    ) : StatisticsSideEffect()

    data class OpenPieWidgetSettings(
        val widgetType: WidgetType
    ) : StatisticsSideEffect()

    data class OpenMeasurementWidgetSettings(
        val measurementParameter: MeasurementParameter
    ) : StatisticsSideEffect()

    /**
     * Carries no data, so one object instance serves every emission.
     */
    data object OpenSubscriptionScreen : StatisticsSideEffect()

    data class OpenWorkoutSchedule(val courseId: Long) : StatisticsSideEffect()

    data class OpenMeasure(val measurementId: Long) : StatisticsSideEffect()

    data class OpenWorkResult(val workoutGuid: Uuid) : StatisticsSideEffect()

    data class OpenWorkResults(val workoutGuidList: List<Uuid>) : StatisticsSideEffect()
}
