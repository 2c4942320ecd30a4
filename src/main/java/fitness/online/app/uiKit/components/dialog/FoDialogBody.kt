/*
 * Models a dialog body as either a text description or an arbitrary composable lambda, letting
 * callers choose one form.
 */
package fitness.online.app.uiKit.components.dialog

import androidx.compose.runtime.Composable
import fitness.online.app.core.commonUiModels.TextUi

sealed interface FoDialogBody {
    data class Description(val textUi: TextUi): FoDialogBody

    data class CustomContent(
        val content: @Composable () -> Unit,
    ) : FoDialogBody
}
