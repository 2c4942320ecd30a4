/*
 * Opens the media menu, flagging whether the current post has no image assets yet; a missing post
 * counts as zero images.
 */
package fitness.online.app.activity.main.fragment.editPost

import fitness.online.app.core.domain.model.post.getImagesAssets
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun EditPostViewModel.onAddMediaClicked(
    syntax: Syntax<ViewState, ViewEffect>
) {
    val cnt = currentPost?.let { getImagesAssets(it.mediaAssets) }?.size ?: 0
    syntax.postSideEffect(
        ViewEffect.ShowMediaMenu(cnt == 0)
    )
}
