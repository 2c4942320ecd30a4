/*
 * Keeps model file buffers keyed by asset path and occlusion meshes keyed by model type, both
 * guarded by one coroutine mutex. The buffer path reads an asset once and then hands out separate
 * views of the stored bytes, and the occluder path builds on that buffer. The lock covers only map
 * access, so concurrent first requests may each load, and the first result stored wins.
 */
package fitness.online.app.analytics.modelviewer.model

import android.content.Context
import fitness.online.app.analytics.modelviewer.ModelAssets
import fitness.online.app.analytics.modelviewer.MuscleModelType
import fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh.MeshOcclusionLoader
import fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh.MeshRaycastOccluder
import io.github.sceneview.utils.loadFileBuffer
import java.nio.ByteBuffer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Caches heavy model resources (GLB buffers + occlusion meshes) so they are not re-read
 * on every request.
 */
class ModelResourceCache(
    private val context: Context,
) {
    /**
     * Held only while reading or writing the maps, never during a file read or mesh build.
     */
    private val mutex = Mutex()
    private val bufferCache = mutableMapOf<String, ByteBuffer>()
    private val occluderCache = mutableMapOf<MuscleModelType, MeshRaycastOccluder>()

    suspend fun clear() {
        mutex.withLock {
            bufferCache.clear()
            occluderCache.clear()
        }
    }

    /**
     * Loads the model buffer for [type] through the shared asset buffer cache.
     */
    internal suspend fun getModelBuffer(type: MuscleModelType): ByteBuffer {
        val assetPath = ModelAssets.assetPath(type)
        // requireNotNull throws IllegalArgumentException when the asset can't be read, whereas
        // getAssetBuffer returns null.
        return requireNotNull(getAssetBuffer(assetPath)) {
            "Failed to load model buffer for $assetPath"
        }
    }

    internal suspend fun getMeshOccluder(type: MuscleModelType): MeshRaycastOccluder? {
        mutex.withLock {
            if (occluderCache.containsKey(type)) return occluderCache[type]
        }

        val buffer = getModelBuffer(type)
        val assetPath = ModelAssets.assetPath(type)
        // A null result is not cached, so a later call tries to build the mesh again.
        val occluder = MeshOcclusionLoader.load(
            context = context,
            type = type,
            buffer = buffer,
            assetPath = assetPath,
        ) ?: return null

        return mutex.withLock {
            // getOrPut keeps an occluder that another caller stored first, so every caller gets
            // that one instance.
            occluderCache.getOrPut(type) { occluder }
        }
    }

    internal suspend fun getAssetBuffer(assetPath: String): ByteBuffer? {
        mutex.withLock {
            bufferCache[assetPath]?.let { buffer ->
                return buffer.duplicate().apply {
                    clear()
                    order(buffer.order())
                }
            }
        }

        val loaded = loadFileBuffer(context, assetPath) ?: return null
        val prepared = loaded.duplicate().apply {
            clear()
            order(loaded.order())
        }

        return mutex.withLock {
            val cached = bufferCache.getOrPut(assetPath) { prepared }
            cached.duplicate().apply {
                clear()
                order(cached.order())
            }
        }
    }

    suspend fun preload(type: MuscleModelType) {
        // Warm up buffer and occlusion mesh.
        getModelBuffer(type)
        getMeshOccluder(type)
    }
}
