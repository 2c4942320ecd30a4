/*
 * Wraps a single URL so a post image fits BaseImageViewerData.
 */
package fitness.online.app.activity.main.fragment.feed

import fitness.online.app.util.ImageViewer.data.BaseImageViewerData

class PostImageViewerAsset(
    override val url: String
) : BaseImageViewerData
