/*
 * Photo page item whose identity is the cache key derived from its uri when the item is built.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import android.net.Uri
import fitness.online.app.util.media.MediaCacheKey
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Фото-элемент для использования в пейджере; сравнивается по ключу кэша
 */
data class PostMediaPhotoPagerDelegateItem(
    val uri: Uri,
) : AdapterDelegateItem {
    val cacheKey = MediaCacheKey.fromUri(uri)

    override val id: Any
        get() = cacheKey

    /**
     * Two items with different uris that give the same cache key are equal, so the binder's list
     * comparison treats them as unchanged.
     */
    override fun equals(other: Any?) = other is PostMediaPhotoPagerDelegateItem && other.id == id

    override fun hashCode() = id.hashCode()
}
