/*
 * Maps handbook media URLs to files in the app cache directory and reports whether a media asset
 * is already available locally. Videos are checked as files named after the URL path. Images are
 * checked against a bundled handbook asset or the Glide cache. createEmptyCacheFile resets the
 * same file that resolveCacheFile names, so a download can write into it, and getFileCache finds
 * that file only once it exists on disk.
 */
package fitness.online.app.feature.handbook.data.cache

import android.content.Context
import android.net.Uri
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import fitness.online.app.util.media.glide.GlideCacheHelper
import fitness.online.app.util.media.glide.ImageHandbookUtils
import java.io.File
import timber.log.Timber

class HandbookMediaCacheLocalDataSource(
    private val context: Context,
) {

    private val cacheDir: File = context.cacheDir

    fun resolveCacheFile(prefix: String, mediaUrl: String?): File? {
        if (mediaUrl.isNullOrBlank()) return null
        val path = try {
            Uri.parse(mediaUrl).path
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
            ?: return null
        val resolvedPath = path.replace("/".toRegex(), "_")
        return File(cacheDir, "$prefix$resolvedPath")
    }

    /**
     * Any existing file is deleted first, so the caller gets a zero-length file to write into; a
     * failure is logged and yields null.
     */
    fun createEmptyCacheFile(prefix: String, mediaUrl: String?): File? {
        val cacheFile = resolveCacheFile(prefix, mediaUrl) ?: return null
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        return runCatching {
            cacheFile.createNewFile()
            if (cacheFile.exists()) cacheFile else null
        }.onFailure { error ->
            Timber.e(error, "Error to create empty cache file: $mediaUrl")
        }
            .getOrNull()
    }

    /**
     * Возвращает закэшированный файл для заданного [cacheRequest] (если он уже есть на диске).
     */
    fun getCache(cacheRequest: MediaCacheRequest): File? {
        // Only videos are looked up on disk; images are never returned as files here.
        return when (cacheRequest.type) {
            MediaAssetType.IMAGE -> null
            MediaAssetType.VIDEO -> getFileCache(cacheRequest.url)
            MediaAssetType.UNKNOWN -> null
        }
    }

    /**
     * Возвращает закэшированный файл для заданного [mediaUrl] (если он уже есть на диске).
     */
    fun getFileCache(mediaUrl: String?): File? = resolveCacheFile(prefix = "", mediaUrl = mediaUrl)
        ?.takeIf { it.exists() }

    suspend fun hasCache(cacheRequest: MediaCacheRequest): Boolean {
        return hasCache(mediaUrl = cacheRequest.url, type = cacheRequest.type)
    }

    suspend fun hasCache(mediaUrl: String?, type: MediaAssetType): Boolean {
        return when (type) {
            MediaAssetType.IMAGE -> {
                if (mediaUrl == null) {
                    false
                } else {
                    val handbookIconNameWebp = ImageHandbookUtils.getHandbookIconNameWebp(mediaUrl)
                    val uri = ImageHandbookUtils.getHandbookAssetUri(handbookIconNameWebp)
                    uri != null || GlideCacheHelper.hasImageCached(context, mediaUrl)
                }
            }

            MediaAssetType.VIDEO -> getFileCache(mediaUrl = mediaUrl) != null
            MediaAssetType.UNKNOWN -> false
        }
    }
}
