package fitness.online.app.analytics.modelviewer

/** Size of the muscle labels drawn over the model: MEDIUM on screens, SMALL on share cards. */
enum class AnnotationsSize {
    MEDIUM,
    SMALL,
}
