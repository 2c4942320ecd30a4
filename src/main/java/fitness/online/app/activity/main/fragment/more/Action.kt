/*
 * Closed set of user actions, each a singleton object, so a when over Action can be exhaustive.
 */
package fitness.online.app.activity.main.fragment.more

sealed interface Action {
    data object OpenProfileClicked : Action
    data object FinishCurrentTrainingForVacation : Action
    data object CopyToClipboardClicked : Action
    data object CopyEmailClicked : Action
    data object ExitClicked : Action
}
