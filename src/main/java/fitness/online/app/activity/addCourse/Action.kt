/*
 * Closed set of singleton actions, so a when over Action needs no else branch.
 */
package fitness.online.app.activity.addCourse

sealed interface Action {
  data object CloseClicked : Action
  data object CloseDialogCancelled : Action
  data object CloseDialogConfirmed : Action
  data object AddProgramClicked : Action
  data object RetryClicked : Action
}
