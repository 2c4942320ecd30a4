/*
 * Decodes texture bitmaps from app assets and caches them by asset path and texture type, so each
 * pair is decoded once by an async job in the given scope and every later caller awaits that same
 * job. A mutex guards the job map. getBitmap reuses or creates a job and awaits it. preload lists
 * one model folder and loads the files that match the chosen quality. clear empties the map and
 * cancels the jobs it held.
 */
package fitness.online.app.analytics.modelviewer.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.android.filament.utils.TextureType

import fitness.online.app.analytics.modelviewer.ModelQuality
import fitness.online.app.analytics.modelviewer.MuscleModelType
import fitness.online.app.analytics.modelviewer.model.material.MaterialFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TextureBitmapCache(
    private val context: Context,
    private val cacheScope: CoroutineScope
) {
    data class TextureBitmapKey(
        val assetPath: String,
        val textureType: TextureType
    )

    /**
     * Lookup and insert run under one lock, so two callers asking for the same key at once cannot
     * start two decodes.
     */
    private val mutex = Mutex()
    /**
     * A finished job stays in the map, so later calls get its stored result without decoding again
     * until clear runs.
     */
    private val jobs = mutableMapOf<TextureBitmapKey, Deferred<Bitmap?>>()

    private suspend fun getOrCreateJob(
        key: TextureBitmapKey
    ): Deferred<Bitmap?> {
        mutex.withLock {
            val existingJob = jobs[key]
            if (existingJob != null) {
                return existingJob
            }
            val newJob = cacheScope.async {
                context.assets.open(key.assetPath).use {
                    val options = BitmapFactory.Options().apply {
                        // Only COLOR textures are premultiplied. DATA maps keep their raw channel
                        // values, which premultiplying by alpha would change.
                        inPremultiplied = key.textureType == TextureType.COLOR
                    }
                    // Returns null when the stream cannot be decoded, which is why the cached
                    // result is nullable.
                    BitmapFactory.decodeStream(it, null, options)
                }
            }
            jobs[key] = newJob
            return newJob
        }
    }

    suspend fun clear() {
        mutex.withLock {
            // The jobs are copied and the map is cleared under the lock, but they are cancelled
            // after the lock is released.
            jobs.values.toList().also {
                jobs.clear()
            }
        }.forEach {
            it.cancel()
        }
    }

    /**
     * Returns the decoded bitmap, sharing one decode job per asset path and texture type.
     */
    internal suspend fun getBitmap(assetPath: String, textureType: TextureType): Bitmap? =
        getOrCreateJob(TextureBitmapKey(assetPath, textureType)).await()

    suspend fun preload(modelType: MuscleModelType, modelQuality: ModelQuality) {
        val resolution = when (modelQuality) {
            ModelQuality.LOW -> MaterialFactory.TextureResolution.LOW
            ModelQuality.MEDIUM -> MaterialFactory.TextureResolution.MEDIUM
            ModelQuality.HIGH -> MaterialFactory.TextureResolution.HIGH
        }
        val folder = when (modelType) {
            MuscleModelType.MAN -> MAN_TEXTURES_FOLDER
            MuscleModelType.WOMAN -> WOMAN_TEXTURES_FOLDER
        }
        val folderPath = TEXTURES_ROOT + folder

        val allFiles = context.assets.list(folderPath).orEmpty()
        // For a resolution suffix S, "arm_S.webp" and "arm_mask_S.webp" match. Roughness,
        // metalness and alpha files match at every resolution.
        val relevantFiles = allFiles.filter { fileName ->
            fileName.endsWith("_${resolution.pathSuffix}.webp") ||
                fileName.endsWith("${MASK_TOKEN}${resolution.pathSuffix}.webp") ||
                fileName.endsWith(ROUGHNESS_SUFFIX) ||
                fileName.endsWith(METALNESS_SUFFIX) ||
                fileName.endsWith(ALPHA_SUFFIX)
        }

        // Each getBitmap call awaits its decode before the next starts, so preload returns only
        // after all selected files are decoded one by one.
        relevantFiles
            .map { fileName -> "$folderPath/$fileName" }
            .forEach { assetPath ->
                val textureType = when {
                    assetPath.endsWith(ALPHA_SUFFIX) -> TextureType.DATA
                    assetPath.endsWith(ROUGHNESS_SUFFIX) -> TextureType.DATA
                    assetPath.endsWith(METALNESS_SUFFIX) -> TextureType.DATA
                    // Any path containing the mask token that none of the checks above matched is
                    // still treated as data.
                    assetPath.contains(MASK_TOKEN) -> TextureType.DATA
                    else -> TextureType.COLOR
                }
                getBitmap(
                    assetPath = assetPath,
                    textureType = textureType
                )
            }
    }

    private companion object {
        const val TEXTURES_ROOT = "textures/"
        const val MAN_TEXTURES_FOLDER = "man"
        const val WOMAN_TEXTURES_FOLDER = "woman"
        const val MASK_TOKEN = "_mask_"
        const val ROUGHNESS_SUFFIX = "_roughness.webp"
        const val METALNESS_SUFFIX = "_metalness.webp"
        const val ALPHA_SUFFIX = "_alpha.png"
    }
}
