/*
 * Shows the course editor's current dialog state as either a modal dialog or a bottom sheet. Every
 * button press or dismissal becomes an EditCourseAction sent through the single onAction callback.
 * EditCourseDialogs picks one composable for each EditCourseDialog case and shows nothing when the
 * state is null. The dialogs keep no state of their own: the copy and delete choices carry the
 * dayKey from the dialog value into the action they send. A dialog stays on screen until the
 * caller passes a different dialog value or null.
 */
package fitness.online.app.activity.editCourse.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.uiKit.components.common.UiKitActionsBottomSheet
import fitness.online.app.uiKit.components.common.UiKitActionsBottomSheetItem
import fitness.online.app.uiKit.components.dialog.FoDialogButton
import fitness.online.app.uiKit.components.dialog.FoModalDialog

@Composable
fun EditCourseDialogs(
    dialog: EditCourseDialog?,
    onAction: (EditCourseAction) -> Unit,
) {
    // Object cases such as ConfirmationToDiscardChanges match by equality, and data cases match by
    // type, so the branch can read their dayKey.
    when (dialog) {
        EditCourseDialog.ConfirmationToDiscardChanges -> UnsavedChangesDialog(onAction)
        is EditCourseDialog.BottomSheetActions -> DayActionsBottomSheet(dialog, onAction)
        is EditCourseDialog.ConfirmationToDeleteDay -> ConfirmationToDeleteDayDialog(dialog, onAction)
        is EditCourseDialog.ConfirmationToCopyDay -> ConfirmationToCopyDayDialog(dialog, onAction)
        EditCourseDialog.AlertNoSubscription -> AlertNoSubscriptionDialog(onAction)
        // A null value means no dialog, so nothing is composed and any dialog shown before leaves
        // the screen.
        null -> Unit
    }
}

/**
 * The primary button sends OnSubscribeClicked. Cancel and a dismissal outside the dialog both send
 * the same OnDialogDismissed action.
 */
@Composable
fun AlertNoSubscriptionDialog(
    onAction: (EditCourseAction) -> Unit,
) {
    // Remembering each lambda with onAction as the key keeps the same instance across
    // recompositions for as long as the callback is unchanged, so the dialog is not given new
    // click handlers every time it recomposes.
    FoModalDialog(
        onDismissRequest = remember(onAction) {
            { onAction(EditCourseAction.OnDialogDismissed) }
        },
        title = R.string.locked.toTextUi(),
        description = R.string.dialog_copy_day_blocked_text.toTextUi(),
        primaryAction = FoDialogButton(
            textRes = R.string.subscription_subscribe,
            onClicked = remember(onAction) {
                { onAction(EditCourseAction.OnSubscribeClicked) }
            }
        ),
        secondaryAction = FoDialogButton(
            textRes = R.string.cancel,
            onClicked = remember(onAction) {
                { onAction(EditCourseAction.OnDialogDismissed) }
            }
        ),
    )
}

/**
 * The dialog value is also a key of the Yes handler. If a new dialog arrives with another dayKey,
 * a fresh lambda is built, so an old key is never confirmed.
 */
@Composable
fun ConfirmationToCopyDayDialog(
    day: EditCourseDialog.ConfirmationToCopyDay,
    onAction: (EditCourseAction) -> Unit,
) {
    // The title is null, so this dialog shows only the description and the Yes and No buttons.
    FoModalDialog(
        onDismissRequest = remember(onAction) {
            { onAction(EditCourseAction.OnDialogDismissed) }
        },
        title = null,
        description = R.string.dialog_copy_day_confirm_text.toTextUi(),
        primaryAction = FoDialogButton(
            textRes = R.string.yes,
            onClicked = remember(day, onAction) {
                { onAction(EditCourseAction.OnCopyDayConfirmed(day.dayKey)) }
            }
        ),
        secondaryAction = FoDialogButton(
            textRes = R.string.no,
            onClicked = remember(onAction) {
                { onAction(EditCourseAction.OnDialogDismissed) }
            }
        ),
    )
}

@Composable
fun ConfirmationToDeleteDayDialog(
    day: EditCourseDialog.ConfirmationToDeleteDay,
    onAction: (EditCourseAction) -> Unit,
) {
    // OK sends OnDeleteDayConfirmed with the dialog's dayKey. Cancel and dismissal are handled the
    // same way and change nothing about the day.
    FoModalDialog(
        onDismissRequest = remember(onAction) {
            { onAction(EditCourseAction.OnDialogDismissed) }
        },
        title = R.string.attention.toTextUi(),
        description = R.string.alert_delete_day.toTextUi(),
        primaryAction = FoDialogButton(
            textRes = R.string.ok,
            onClicked = remember(day, onAction) {
                { onAction(EditCourseAction.OnDeleteDayConfirmed(day.dayKey)) }
            }
        ),
        secondaryAction = FoDialogButton(
            textRes = R.string.cancel,
            onClicked = remember(onAction) {
                { onAction(EditCourseAction.OnDialogDismissed) }
            }
        ),
    )
}

/**
 * Copy and delete only send the click actions OnCopyDayClicked and OnDayDeleteClicked, which are
 * separate from the confirmed actions. Both carry the sheet's dayKey.
 */
@Composable
fun DayActionsBottomSheet(
    actions: EditCourseDialog.BottomSheetActions,
    onAction: (EditCourseAction) -> Unit,
) {
    // The items are listed in display order, with delete drawn in the destructive style.
    UiKitActionsBottomSheet(
        items = listOf(
            UiKitActionsBottomSheetItem(
                text = R.string.copy.toTextUi(),
                onClick = remember(onAction, actions) {
                    { onAction(EditCourseAction.OnCopyDayClicked(actions.dayKey)) }
                },
                style = UiKitActionsBottomSheetItem.Style.DEFAULT,
            ),
            UiKitActionsBottomSheetItem(
                text = R.string.delete.toTextUi(),
                style = UiKitActionsBottomSheetItem.Style.DESTRUCTIVE,
                onClick = remember(actions, onAction) {
                    { onAction(EditCourseAction.OnDayDeleteClicked(actions.dayKey)) }
                },
            ),
        ),
        onDismissRequest = remember(onAction) {
            { onAction(EditCourseAction.OnDialogDismissed) }
        },
    )
}

@Composable
fun UnsavedChangesDialog(
    onAction: (EditCourseAction) -> Unit,
) {
    // Yes sends OnDiscardChangesConfirmed. Cancel or dismissal only closes the dialog, so editing
    // goes on.
    FoModalDialog(
        onDismissRequest = remember(onAction) {
            { onAction(EditCourseAction.OnDialogDismissed) }
        },
        title = R.string.attention.toTextUi(),
        description = R.string.alert_unsaved_changes.toTextUi(),
        primaryAction = FoDialogButton(
            textRes = R.string.yes,
            onClicked = remember(onAction) {
                { onAction(EditCourseAction.OnDiscardChangesConfirmed) }
            }
        ),
        secondaryAction = FoDialogButton(
            textRes = R.string.cancel,
            onClicked = remember(onAction) {
                { onAction(EditCourseAction.OnDialogDismissed) }
            }
        ),
    )
}
