/*
 * Converts media between the domain MediaAsset and two transfer shapes, MediaDto and legacy Media.
 * Going out, mapToDto splits the asset URL into a path without its extension plus a separate
 * extension. Coming back, mapDtoToDomain rebuilds a full URL from those parts, prefixing the
 * active base URL when the stored path is not already a valid URL. Legacy Media keeps its URL as
 * it is.
 */
package fitness.online.app.model.api.media

import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import fitness.online.app.App
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.model.pojo.legacy.common.media.Media
import fitness.online.app.model.pojo.legacy.common.media.MediaDto
import fitness.online.app.model.pojo.legacy.common.media.MediaTypeDto
import fitness.online.app.model.pojo.legacy.common.media.MediaTypeEnum
import fitness.online.app.util.emptyString
import java.net.URL
import timber.log.Timber

class MediaApiMapper {

    fun mapToDto(mediaAsset: MediaAsset) : MediaDto {
        var extension: String? = null
        var mediaFile: String? = null
        if (mediaAsset.url != null) {
            try {
                // java.net.URL throws for strings without a known scheme; that failure is only
                // logged and leaves extension null.
                val url = URL(mediaAsset.url)
                val fname = url.path.substring(url.path.lastIndexOf('/') + 1)
                //extension
                val pos = fname.lastIndexOf('.')
                // An extension is kept only when the dot is neither the first nor the last
                // character: "a.jpg" gives "jpg", while ".hidden" and "a." give none.
                if (pos in 1..(fname.length-2)) {
                    extension = fname.substring(pos + 1);
                }
            } catch (e: Exception) {
                Timber.e(e, "Error to get file extension from url=%s", mediaAsset.url)
            }
        }
        try {
            mediaFile = mediaAsset.url?.let {
                Uri.parse(it).path
            }
        } catch (e: Exception) {
            Timber.e(e)
            mediaFile = null
        }
        // media - path without ".extension"
        extension?.length?.let { dot -> mediaFile = mediaFile?.let { it.take(it.length - dot.inc()) } }

        return with(mediaAsset) {
            MediaDto(
                mediaId = id,
                width = width,
                height = height,
                sequence = sequence,
                media = mediaFile ?: emptyString(),
                ext = extension ?: emptyString(),
                mediaUrl = null,
                type = when (type) {
                    MediaAssetType.IMAGE -> MediaTypeDto.IMAGE.value
                    MediaAssetType.VIDEO -> MediaTypeDto.VIDEO.value
                    MediaAssetType.UNKNOWN -> MediaTypeDto.UNKNOWN.value
                }
            )
        }
    }

    fun mapToDomain(media: Media) = media.toDomain()

    fun mapToDomain(media: MediaDto) = mapDtoToDomain(media)

    /**
     * Results come back in MediaAsset's own comparison order, not the input order.
     */
    fun mapToDomain(medias: List<MediaDto>) = medias.map { mapDtoToDomain(it) }.sorted()

    private fun mapDtoToDomain(dto: MediaDto): MediaAsset =
        with(dto) {

            MediaAsset(
                id = mediaId,
                type = when (MediaTypeDto.fromString(type)) {
                    MediaTypeDto.IMAGE -> MediaAssetType.IMAGE
                    MediaTypeDto.VIDEO -> MediaAssetType.VIDEO
                    MediaTypeDto.UNKNOWN -> MediaAssetType.UNKNOWN
                },
                url = mediaUrl ?: "${if (URLUtil.isValidUrl(media)) "" else App.singletonEntryPoint.activeBaseUrlRepository().activeUrl.url}$media" +
                        (if (TextUtils.isEmpty(ext)) "" else ".${ext}"),
                width = width,
                height = height,
                sequence = sequence
            )
        }

    fun mapLegacyToDomain(medias: List<Media>) = medias.map { it.toDomain() }

    /**
     * Used by mapToDomain(Media) and mapLegacyToDomain. The URL is copied without base URL
     * handling, and the local image and video types collapse into plain IMAGE and VIDEO.
     */
    fun Media.toDomain() =
        MediaAsset(
            id = id,
            type = when (type) {
                MediaTypeEnum.IMAGE -> MediaAssetType.IMAGE
                MediaTypeEnum.LOCAL_IMAGE -> MediaAssetType.IMAGE
                MediaTypeEnum.VIDEO -> MediaAssetType.VIDEO
                MediaTypeEnum.LOCAL_VIDEO -> MediaAssetType.VIDEO
            },
            url = mediaUrl,
            width = width,
            height = height,
            sequence = sequence
        )
}
