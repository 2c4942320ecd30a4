/*
 * Defines the user actions that the vacation bottom sheet sends to its view model.
 */
package fitness.online.app.activity.main.fragment.vacation

sealed interface Action {

    data object ActionButtonClicked : Action
}
