/*
 * Logs a crop failure and tells the view. A known error is shown as that error, while a null error
 * falls back to the general error message text.
 */
package fitness.online.app.activity.main.fragment.editPost

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun EditPostViewModel.onCropFailed(
    error: Throwable?,
    syntax: Syntax<ViewState, ViewEffect>
) {
    Timber.e(error, "Unable to crop image")
    syntax.postSideEffect(
        error?.let { ViewEffect.ShowError(error) }
            ?: ViewEffect.ShowMessage(TextUi.Res(R.string.error_general))
    )
}
