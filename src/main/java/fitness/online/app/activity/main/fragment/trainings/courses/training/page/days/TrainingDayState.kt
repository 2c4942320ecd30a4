package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days

/**
 * How a day's card is marked: the day of the running workout (ACTIVE), the one to do next
 * (CURRENT), the one last done (COMPLETED), or none of these.
 */
enum class TrainingDayState {
    DEFAULT,
    ACTIVE,
    CURRENT,
    COMPLETED,
}
