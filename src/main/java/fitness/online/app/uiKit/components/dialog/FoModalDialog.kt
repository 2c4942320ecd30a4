package fitness.online.app.uiKit.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.components.UiKitButton
import fitness.online.app.uiKit.components.UiKitButtonStyle
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.SpacerHeight
import fitness.online.app.uiKit.utils.extensions.SpacerWidth
import fitness.online.app.uiKit.utils.extensions.getString

/**
 * Standard modal dialog.
 *
 * @param onDismissRequest will be called when the user dismisses the dialog with the back button.
 * @param title the title of the dialog.
 * @param description the description of the dialog.
 * @param primaryAction the primary action of the dialog.
 * @param secondaryAction the secondary action of the dialog. By default it is a 'Cancel' button.
 **/
@Composable
fun FoModalDialog(
    onDismissRequest: () -> Unit,
    title: TextUi?,
    description: TextUi,
    primaryAction: FoDialogButton,
    secondaryAction: FoDialogButton? = FoDialogButton(R.string.cancel, onDismissRequest),
) {
    // Back press dismisses but a tap outside does not, so onDismissRequest fires from the back
    // button here and from the default Cancel button.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            securePolicy = SecureFlagPolicy.Inherit,
            usePlatformDefaultWidth = true,
            decorFitsSystemWindows = true,
        ),
    ) {
        // This wrapper always passes a Description body; a CustomContent body is only reachable by
        // calling FoModalDialogContent directly.
        FoModalDialogContent(
            onDismissRequest = onDismissRequest,
            title = title,
            body = FoDialogBody.Description(description),
            primaryAction = primaryAction,
            secondaryAction = secondaryAction,
        )
    }
}

/**
 * Customizable modal dialog.
 *
 * @param onDismissRequest used by the default 'Cancel' button.
 * @param title the title of the dialog.
 * @param body composable dialog content.
 * @param primaryAction the primary action of the dialog.
 * @param secondaryAction the secondary action of the dialog. By default it is a 'Cancel' button.
 **/
@Composable
fun FoModalDialogContent(
    onDismissRequest: () -> Unit,
    title: TextUi?,
    body: FoDialogBody,
    primaryAction: FoDialogButton,
    secondaryAction: FoDialogButton? = FoDialogButton(R.string.cancel, onDismissRequest),
) {
    Column(
        modifier = Modifier
            .background(
                color = SolmeFenDefaults.colors.surface,
                shape = SolmeFenDefaults.shapes.dialogShape,
            )
            .padding(
                top = 20.dp,
                bottom = 16.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 24dp horizontal inset applies to the title and body only; the button row below gets
        // its own 8dp inset instead.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            title?.let { title ->
                Text(
                    text = title.getString(),
                    color = SolmeFenDefaults.colors.text,
                    style = SolmeFenDefaults.typography.hDialog,
                )
                // The gap follows the title, so a null title leaves no empty space above the body.
                SpacerHeight(16.dp)
            }
            when (body) {
                is FoDialogBody.CustomContent -> {
                    // Custom content is drawn inside the 24dp-inset column and inherits its start
                    // alignment.
                    body.content()
                }

                is FoDialogBody.Description -> {
                    Text(
                        text = body.textUi.getString(),
                        color = SolmeFenDefaults.colors.text,
                        style = SolmeFenDefaults.typography.b4Regular,
                    )
                }
            }
        }
        // Sits outside the inset column, so the 16dp gap before the buttons is kept whatever the
        // body is.
        SpacerHeight(16.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The primary button is placed first, so in a left-to-right layout it sits to the left
            // of the secondary one.
            UiKitButton(
                text = primaryAction.textUi.getString(),
                onClick = primaryAction.onClicked,
                style = UiKitButtonStyle.FLAT,
                size = 48.dp,
            )
            // Passing null for secondaryAction drops both the second button and its 22dp gap,
            // leaving the primary button alone, centered in the row.
            secondaryAction?.let { secondaryAction ->
                SpacerWidth(22.dp)
                UiKitButton(
                    text = secondaryAction.textUi.getString(),
                    onClick = secondaryAction.onClicked,
                    style = UiKitButtonStyle.FLAT_SECONDARY,
                    size = 48.dp,
                )
            }
        }
    }
}
