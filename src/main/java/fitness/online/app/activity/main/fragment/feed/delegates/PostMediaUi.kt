/*
 * Holds one post's media for display: photo pages, an optional video page, image-viewer assets and
 * an optional width and height.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import fitness.online.app.activity.main.fragment.feed.PostImageViewerAsset

data class PostMediaUi(
    val imagePagerItems: List<PostMediaPhotoPagerDelegateItem>,
    val videoPagerItem: PostMediaVideoPagerDelegateItem?,
    val imageViewerAssets: List<PostImageViewerAsset>,
    val width: Int?,
    val height: Int?,
)
