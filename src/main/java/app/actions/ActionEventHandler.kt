/*
 * Adapts a two-argument callback to a one-argument handler. The kind fixed at construction decides
 * how both arguments are cast and which value reaches the handler. Each call casts its arguments
 * before the handler runs, so an argument of the wrong type fails with ClassCastException and the
 * handler is never reached. Whatever the handler returns is dropped.
 */
package app.actions

import com.kizitonwose.calendarview.model.CalendarDay

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.view.calendar.CalendarDayEvent

import kotlin.uuid.Uuid

// Turns the two callback arguments into the Action matching the kind and passes it to the handler
class ActionEventHandler(val kind: Int, val handler: (Any?) -> Any?) : (Any?, Any?) -> Unit {
    /**
     * The handler receives exactly one value per call, and its result is ignored because this
     * callback returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?) {
       when(kind){
           0 -> {
               // For kinds 0 and 1 the payload travels in p1 alone. Here p2 must be Unit, and p1
               // goes to the handler as is, without being wrapped in an Action.
               p2 as Unit
               handler(p1)
           }
           1 -> {
               p2 as Unit
               handler(p1)
           }

           // Kinds 2 to 4 share one shape: p1 must be the WidgetType and p2 the choice made in
           // that widget, and both go into the action in that order.
           2 -> {
               val widgetType = p1 as WidgetType
               val statType = p2 as WorkoutStatisticPeriodType
               val action = Action.UserStatsWidget.OnStatsTabSelected(
                   widgetType,
                   statType,
               )
               handler(action)
           }

           3 -> {
               val widgetType = p1 as WidgetType
               val workoutGuid = p2 as Uuid
               val action = Action.Workouts.OnWorkoutMarkerClicked(
                   widgetType,
                   workoutGuid,
               )
               handler(action)
           }

           4 -> {
               val widgetType = p1 as WidgetType
               val side = p2 as MeasurementChartSide
               val action = Action.Measurements.OnSideSelected(
                   widgetType,
                   side,
               )
               handler(action)
           }

           5 -> {
               // In this kind p1 is a boxed Long id rather than a widget type, so an Int id fails
               // this cast.
               val id = p1 as Long
               val historyType = p2 as ExerciseHistoryType
               val action = Action.ExerciseHistory.OnTypeSelected(
                   id,
                   historyType,
               )
               handler(action)
           }

           6-> {
               val id = p1 as Long
               // Both arguments are Longs, so swapping them at the call site would still cast
               // cleanly and would build an action with the id and invoice id reversed.
               val invoiceId = p2 as Long
               val action = Action.MyTrainingCourse.OnPayOrExtendInvoiceClick(
                   id,
                   invoiceId,
               )
               handler(action)
           }

           else -> {
               // Every kind not matched above, negatives included, lands here. Both arguments are
               // still cast, so p1 must be a CalendarDay even though the action is built only from
               // the event in p2.
               val calendarDay = p1 as CalendarDay
               val calendarDayEvent = p2 as CalendarDayEvent
               val action = Action.Calendar.OnDayEventClick(calendarDayEvent)
               handler(action)
           }
       }
    }
}
