/*
 * Picks a downloader by the request's media type and downloads the request URL with it. It returns
 * whatever that downloader's download call returns.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest

internal class DownloadMediaToCacheAction(
    private val service: HandbookMediaCacheDownloadService,
    private val request: MediaCacheRequest,
) {

    suspend operator fun invoke() = run {
        // Only IMAGE uses imageCacheDownloader; every other type goes to fileCacheDownloader.
        val downloader =
            if (request.type == MediaAssetType.IMAGE) service.imageCacheDownloader else service.fileCacheDownloader
        // Only the URL reaches the downloader; the type is used solely to choose it.
        downloader.download(request.url)
    }
}
