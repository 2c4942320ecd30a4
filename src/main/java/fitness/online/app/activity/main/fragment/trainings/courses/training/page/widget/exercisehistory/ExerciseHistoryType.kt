package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory

/**
 * The period one point of an exercise history chart covers; one tab each. Stored by ordinal, so
 * the order must stay.
 */
enum class ExerciseHistoryType {
    DAYS,
    WEEK,
    MONTH,
    YEAR,
}
