/*
 * Removes an asset through the interactor, keeps the returned post on the model and rebuilds the
 * media list from that post.
 */
package fitness.online.app.activity.main.fragment.editPost

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, ViewEffect>.removeMediaAsset(model: EditPostViewModel, assetId: Long, assetUrl: String) {
    val updatedPost = model.composePostInteractor.removeMediaAsset(model.currentPost, assetId, assetUrl)
    model.currentPost = updatedPost
    // A null current post gives an empty media list.
    model.updateActions(
        state.copy(
            mediaList = model.currentPost?.mediaAssets.orEmpty().map(model::toDelegateItem),
        )
    )
}
