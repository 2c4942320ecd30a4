/*
 * Pairs a media URL with its asset type as a cache lookup key.
 */
package fitness.online.app.feature.handbook.data.cache.model

import fitness.online.app.core.domain.model.media.MediaAssetType

data class MediaCacheRequest(val url: String, val type: MediaAssetType)
