package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget

/** Builder slot of the dashboard's TrainingDay widget; its items are made by the dashboard's handlers. */
class TrainingDayWidgetBuilder
