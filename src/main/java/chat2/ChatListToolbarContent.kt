/*
 * Combines two unrelated three-argument functions in one object, chosen by kind. Kind 0 copies a
 * path inside a CopyActionContext and passes showTitle as the Boolean argument of
 * copyToIgnoringExistingDirectory. Any other kind renders the chat list toolbar title.
 */
package chat2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fitness.online.app.R
import fitness.online.app.chat.ui.common.components.ChatToolbarTitle
import java.nio.file.Path
import kotlin.io.path.CopyActionContext
import kotlin.io.path.ExperimentalPathApi

class ChatListToolbarContent(private val showTitle: Boolean, private val kind: Int) : (Any?, Any?, Any?) -> Any? {

  /**
   * The title shows the messages string, takes showBackHint from showTitle and is padded by the
   * caller's PaddingValues.
   */
  private val toolbarContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
    ChatToolbarTitle(
      text = stringResource(R.string.messages),
      showBackHint = showTitle,
      modifier = Modifier.padding(paddingValues)
    )
  }

  @OptIn(ExperimentalPathApi::class)
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    return when(kind) {
      // Returns the copy action's result so the copy walk can act on it.
      0 -> with(p1 as CopyActionContext) {
        (p2 as Path).copyToIgnoringExistingDirectory(p3 as Path, showTitle)
      }
      else -> {
        // The composable content is run with the caller's composer and change flags
        (toolbarContent as (PaddingValues, Composer, Int) -> Unit)(p1 as PaddingValues, p2 as Composer, p3 as Int)
        // The composable produces nothing, so Unit is returned explicitly.
        Unit
      }
    }
  }
}
