/*
 * Reports a failed video crop to the view as an error effect.
 */
package fitness.online.app.activity.main.fragment.editPost

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, ViewEffect>.videoCropFailed(error: Throwable?) {
    // A non-null throwable is shown as is, and a null one falls back to the general error text.
    postSideEffect(
        error?.let(ViewEffect::ShowError) ?: ViewEffect.ShowMessage(
            TextUi.Res(R.string.error_general)
        )
    )
}
