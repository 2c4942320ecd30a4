/*
 * Returns the asset with its URL's CDN host replaced by the settings repository, but only for
 * assets that have a URL and report isAvailable() as false; all others come back as given.
 */
package fitness.online.app.util.media

import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.model.api.GlobalSettingsRepository

internal class MediaUrlSanitizer(
    private val globalSettingsRepository: GlobalSettingsRepository,
) {

    fun sanitize(mediaAsset: MediaAsset?): MediaAsset? {
        val originalUrl = mediaAsset?.url ?: return mediaAsset
        if (mediaAsset.isAvailable()) return mediaAsset
        val updatedUrl = globalSettingsRepository.replaceCdnHost(originalUrl)
        // Copies only on a real change, so an unchanged asset keeps its identity.
        return if (updatedUrl != originalUrl) {
            mediaAsset.copy(url = updatedUrl)
        } else {
            mediaAsset
        }
    }
}
