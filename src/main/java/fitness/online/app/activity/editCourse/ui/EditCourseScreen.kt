/*
 * Renders the course-editing screen from a view model's state and turns the model's one-off
 * effects into callbacks or platform actions. EditCourseScreen collects side effects (close, open
 * day editor, open the subscription screen, show an error) and state, then hands the state and one
 * remembered action callback to Content. Content shows a spinner while loading; otherwise it shows
 * the name field, the weighted days list, the add-day button and the save button, plus any dialog.
 * While saving, a dimmed overlay with a spinner absorbs clicks. Every user action passes through
 * onEditCourseAction before it reaches the view model.
 */
package fitness.online.app.activity.editCourse.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import fitness.online.app.activity.editCourse.ui.sections.AddTrainingDayButton
import fitness.online.app.activity.editCourse.ui.sections.EditCourseDaysSection
import fitness.online.app.activity.editCourse.ui.sections.EditCourseNameSection
import fitness.online.app.activity.editCourse.ui.sections.EditCourseSaveButtonSection
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.OpenDayEditorRequest
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.uiKit.components.UiKitCircularProgress
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.util.exception.LocalErrorShower
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun EditCourseScreen(
    model: EditCourseViewModel = hiltViewModel(),
    onClose: (Boolean) -> Unit = {},
    onOpenDayEditor: (request: OpenDayEditorRequest) -> Unit = {},
) {
    // This is nullable, so the subscription branch below does nothing when no activity hosts the
    // composable.
    val activity = LocalActivity.current
    val errorShower = LocalErrorShower.current
    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // Effects are handled one at a time as they arrive and are not kept in state, so each callback
    // runs once per emitted effect.
    model.collectSideEffect {
        when (it) {
            is EditCourseNavigation.Close -> {
                // The caller gets the effect's isChanged flag unchanged.
                onClose(it.isChanged)
            }

            is EditCourseNavigation.OpenDayEditor -> {
                onOpenDayEditor(it.request)
            }

            EditCourseNavigation.OpenSubscriptionScreen -> {
                if (activity != null) {
                    activity.startActivity(
                        SubscriptionActivity.getOpenIntent(
                            activity, "S Copy Day From Edit Course", true
                        )
                    )
                }
            }

            is EditCourseViewEffect.ShowError -> {
                // The activity is passed as is, even when it is null.
                errorShower.showError(activity, it.throwable)
            }
        }
    }

    val state by model.collectAsState()

    // Keyed on the focus manager, keyboard controller and model, so the same lambda instance
    // survives recompositions and is rebuilt only when one of them changes.
    val onAction = remember(focusManager, softwareKeyboardController, model) {
        { action: EditCourseAction ->
            onEditCourseAction(focusManager, softwareKeyboardController, model, action)
        }
    }

    Content(
        state,
        onAction
    )
}

@Composable
private fun Content(
    state: EditCourseViewState,
    onAction: (EditCourseAction) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SolmeFenDefaults.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While loading, only the spinner and the dialogs are drawn; the name, days and buttons
        // are skipped entirely.
        if (state.isLoading) {
            Box(modifier = Modifier.fillMaxSize().fillMaxWidth(),
                contentAlignment = Alignment.Center) {
                UiKitCircularProgress()
            }
        } else {
            EditCourseNameSection(
                value = state.courseName,
                enabled = state.isCourseNameEditable,
                onValueChanged = { onAction(EditCourseAction.OnCourseNameChanged(it)) }
            )
            // weight(1F) gives the days list whatever height is left after the name, add-day and
            // save rows in the Column.
            EditCourseDaysSection(
                modifier = Modifier
                    .weight(1F),
                days = state.days,
                onAction = onAction
            )
            // Nothing else dispatched OnAddDayClicked: the add button follows the days.
            AddTrainingDayButton(onClick = { onAction(EditCourseAction.OnAddDayClicked) })
            // Save is disabled during a save even when isSaveEnabled is true, so a second save
            // click cannot be dispatched while one is running.
            EditCourseSaveButtonSection(
                enabled = state.isSaveEnabled && !state.isSaving,
                onClick = { onAction(EditCourseAction.OnSaveClicked) }
            )
        }
        // This sits outside the loading branch, so a dialog can appear over the loading spinner
        // too.
        EditCourseDialogs(state.dialog, onAction)
    }
        // The overlay is a sibling drawn after the Column in the outer Box, so it covers the whole
        // screen on top of it.
        if (state.isSaving) {
            // The empty click handler consumes taps so nothing underneath reacts, and indication =
            // null keeps them from showing a ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Dimmed overlay that swallows clicks while saving
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(SolmeFenDefaults.colors.background.copy(alpha = 0.6F))
                    .clickable(interactionSource = interactionSource, indication = null) {
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier.fillMaxSize().fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    UiKitCircularProgress()
                }
            }
        }
    }
}

/**
 * Every action other than typing the course name moves focus away from the name field and hides
 * the keyboard before the action reaches the view model.
 */
private fun onEditCourseAction(
    focusManager: FocusManager,
    softwareKeyboardController: SoftwareKeyboardController?,
    model: EditCourseViewModel,
    action: EditCourseAction,
) {
    if (action !is EditCourseAction.OnCourseNameChanged) {
        focusManager.clearFocus()
        // Hiding is skipped when no keyboard controller is available, but focus is still cleared.
        softwareKeyboardController?.hide()
    }
    // Name edits skip the focus step above, so typing keeps the field focused and the keyboard
    // open.
    model.dispatchAction(action)
}
