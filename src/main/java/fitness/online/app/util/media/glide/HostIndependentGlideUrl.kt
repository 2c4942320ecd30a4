/*
 * GlideUrl whose cache key is the supplied string rather than the URL, so different URLs can share
 * cached images.
 */
package fitness.online.app.util.media.glide

import com.bumptech.glide.load.model.GlideUrl

class HostIndependentGlideUrl(
    url: String,
    private val hostIndependentCacheKey: String,
) : GlideUrl(url) {

    override fun getCacheKey(): String = hostIndependentCacheKey
}
