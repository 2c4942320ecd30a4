/*
 * Lists, as a closed set of SideEffect values, the navigation requests that can be raised.
 * Variants needing context carry only ids or small parameter objects, while targets needing
 * nothing are singleton data objects.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import fitness.online.app.activity.measure.MeasurementCreateContract
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import kotlin.uuid.Uuid

/**
 * Because the interface is sealed, a when over Navigation can be exhaustive, so adding a variant
 * forces each such exhaustive when to handle it.
 */
sealed interface Navigation : SideEffect {
    /**
     * Unlike the id-only variants, this one carries whole course and invoice models plus already
     * formatted trainer name and price strings.
     */
    data class ShowOrderInfoScreen(
        val course: TrainingCourse,
        val invoice: ServiceInvoice,
        val trainerFullName: String,
        val price: String
    ) : Navigation

    data class ShowPayScreen(val courseId: Long, val invoiceId: Long) : Navigation
    data class ShowPrileTec(val uuids: List<Uuid>) : Navigation
    data class ShowEditCourseScreen(val courseId: Long) : Navigation
    data class ShowAddDayScreen(val courseId: Long) : Navigation
    /**
     * Data objects have no payload and are single instances, so any two emissions of one compare
     * equal.
     */
    data object OpenSelectTemplateScreen : Navigation
    data object OpenMuscleAnalytics : Navigation
    data object OpenMeasurements : Navigation
    data class ShowMeasurementScreen(val params: MeasurementCreateContract.InputParams) :
        Navigation

    data class OpenPieWidgetSettings(val widgetType: WidgetType) : Navigation
    data class OpenWorkoutWidgetSettings(val widgetType: WidgetType) : Navigation
    data object ShowIntroductionBottomSheet : Navigation
    data class ShowShareCourseBottomSheet(
        val courseId: Long,
        val showTooltipIfAvailable: Boolean
    ) : Navigation

    data class ShowCourseHistoryScreen(val courseId: Long) : Navigation
    data class OpenSubscriptionScreen(val analyticsEvent: String) : Navigation
    data class OpenWorkoutRecommendation(val courseId: Long) : Navigation
    data class OpenWorkoutSchedule(val courseId: Long) : Navigation
    /**
     * Carries the day id together with its course id, unlike the single-id variants.
     */
    data class OnDaySelected(val dayId: Long, val courseId: Long) : Navigation
    data class OpenMeasurementWidgetSettings(val parameter: MeasurementParameter) : Navigation
    data class OpenMeasurementDetails(val measurementId: Long) : Navigation
    data class OpenExerciseHistoryWidgetSettings(val exerciseId: Long) : Navigation

    data class OpenEditDashboard(val courseId: Long) : Navigation

    /**
     * Takes a template id rather than a course id, unlike the other id-carrying course variants
     * here.
     */
    data class CreateCourse(val templateId: Long) : Navigation
}
