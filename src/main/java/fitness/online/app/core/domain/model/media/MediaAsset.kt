/*
 * Describes one image or video asset that sorts by sequence and then id, and counts as available
 * only when width, height and url are all present.
 */
package fitness.online.app.core.domain.model.media

import fitness.online.app.core.extensions.orZero

data class MediaAsset(
    val id: Long,
    val type: MediaAssetType,
    val width: Int?,
    val height: Int?,
    val sequence: Int?,
    val url: String?,
) : Comparable<MediaAsset>{

    /**
     * Equal sequences fall back to id, so with both sequences at 2, id 5 sorts before id 9.
     */
    override fun compareTo(other: MediaAsset) = (sequence.orZero().compareTo(other.sequence.orZero()))
        .takeIf { it != 0 } ?: id.compareTo(other.id)

    val isVideo = type == MediaAssetType.VIDEO
    val isImage = type == MediaAssetType.IMAGE

    /**
     * Evaluated on the first isAvailable call and cached after that.
     */
    private val availabilityCheck = lazy(::isUnavailable)

    fun isAvailable() = !availabilityCheck.value

    private fun isUnavailable() = (width == null || height == null || url == null)

}
