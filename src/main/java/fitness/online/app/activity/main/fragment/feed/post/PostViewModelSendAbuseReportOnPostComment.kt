/*
 * Reports abuse on one comment of the current post with the localized complaint title, the
 * reason's localized title and its id; success shows the same confirmation as a post report, and
 * failure shows the error.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.abuse.AbuseReason

internal fun PostViewModel.sendAbuseReportOnPostComment(
    commentId: Long,
    reason: AbuseReason
) = intent {
    commentsRepository.get().reportAbuseOnPostComment(
        postId,
        commentId,
        resources.get().getString(R.string.complain_title),
        resources.get().getString(reason.titleRes),
        reason.reasonId,
    ).onSuccess {
        postSideEffect(ViewEffect.ShowMessage(TextUi.Res(R.string.your_complain_sent)))
    }.onFailure { error ->
        postSideEffect(ViewEffect.ShowError(error))
    }
}
