package fitness.online.app.util.ImageViewer.data

import fitness.online.app.core.domain.model.media.MediaAsset

/** A chat image (media asset) for the image viewer; an asset without an address shows as empty. */
data class MediaAssetImageViewerData(val mediaAsset: MediaAsset) : BaseImageViewerData {
    override val url: String
        get() = mediaAsset.url.orEmpty()
}
