/*
 * Lets a toolbar title be either plain text or caller-supplied composable content that receives
 * padding values from whoever renders it.
 */
package fitness.online.app.uiKit.components.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import fitness.online.app.core.commonUiModels.TextUi

sealed interface UiKitToolbarTitleContent {
    data class OnlyText(val text: TextUi) : UiKitToolbarTitleContent
    data class Content(val content: @Composable (PaddingValues) -> Unit) : UiKitToolbarTitleContent
}
