/*
 * Reports abuse on the current post with the localized complaint title, the reason's localized
 * title and its id, then shows a confirmation message on success or the error on failure.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.abuse.AbuseReason

internal fun PostViewModel.sendAbuseReportOnPost(
    reason: AbuseReason
) = intent {
    postRepository.get().reportAbuseOnPost(
        postId,
        resources.get().getString(R.string.complain_title),
        resources.get().getString(reason.titleRes),
        reason.reasonId,
    ).onSuccess {
        postSideEffect(ViewEffect.ShowMessage(TextUi.Res(R.string.your_complain_sent)))
    }.onFailure { error ->
        postSideEffect(ViewEffect.ShowError(error))
    }
}
