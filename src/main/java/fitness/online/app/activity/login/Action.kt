package fitness.online.app.activity.login

/**
 * Actions the launcher screen sends to its view model.
 */
sealed interface Action {
    /** The about-app tutorial was closed; the login screen comes next. */
    data object TutorialFinished : Action
}
