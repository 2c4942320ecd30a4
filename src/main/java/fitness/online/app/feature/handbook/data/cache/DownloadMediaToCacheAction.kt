package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest

internal class DownloadMediaToCacheAction(
    private val service: HandbookMediaCacheDownloadService,
    private val request: MediaCacheRequest,
) {

    suspend operator fun invoke() = run {
        // Only IMAGE uses imageDownloader; every other type goes to fileDownloader.
        val downloader =
            if (request.type == MediaAssetType.IMAGE) service.imageDownloader else service.fileDownloader
        downloader.download(request.url)
    }
}
