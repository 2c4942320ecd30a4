package fitness.online.app.activity.zenviLio

/**
 * What the courses screen changed, handed back to its caller under "EXTRA_TRAINING_ID".
 */
enum class MyTrainingCoursesActivityResult {
    /** Another course became the active one. */
    COURSE_CHANGED,

    /** The last course was deleted; no course is active now. */
    ALL_COURSES_DELETED,
}
