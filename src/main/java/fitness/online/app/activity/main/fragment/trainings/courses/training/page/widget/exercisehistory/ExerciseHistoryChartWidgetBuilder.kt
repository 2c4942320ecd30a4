package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory

/**
 * Builder slot of the dashboard's exercise history widget. Its chart item
 * (`buildDelegateItem`, called by the dashboard's exercise history handler) is not written yet:
 * that handler and the widget's delegate stay out of the build (README).
 */
class ExerciseHistoryChartWidgetBuilder
