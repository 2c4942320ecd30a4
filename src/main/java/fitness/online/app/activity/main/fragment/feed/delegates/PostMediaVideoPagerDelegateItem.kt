/*
 * Models one video page of a post, identified by a media cache key that is derived from its uri.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import android.net.Uri
import fitness.online.app.util.media.MediaCacheKey
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * UI-модель видео.
 * id - ключ кэша медиа, по нему сравниваются элементы
 */
data class PostMediaVideoPagerDelegateItem(
    val postId: Long,
    val uri: Uri,
) : AdapterDelegateItem {

    val cacheKey: String = MediaCacheKey.fromUri(uri)

    override val id: Any get() = cacheKey

    /**
     * Equality needs both the same postId and the same cache key, so two uris that give the same
     * key count as one video; hashCode combines the same two values.
     */
    override fun equals(other: Any?): Boolean =
        other is PostMediaVideoPagerDelegateItem && other.postId == postId && other.id == id

    override fun hashCode(): Int = 31 * postId.hashCode() + id.hashCode()
}
