package fitness.online.app.analytics.modelviewer.theme

/** The model view's colour scheme, following the app's light or dark mode. */
enum class FitnessModelViewTheme {
    LIGHT,
    DARK,
}
