package fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh

import android.content.Context
import fitness.online.app.analytics.modelviewer.MuscleModelType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import timber.log.Timber

/**
 * Parses mesh data from a GLB buffer and builds a MeshRaycastOccluder.
 * Uses disk cache when available to skip re-parsing.
 */
object MeshOcclusionLoader {

    /**
     * Try to load an occluder from a GLB buffer.
     * Checks disk cache first; if missing, parses the buffer and writes cache.
     */
    fun load(
        context: Context,
        type: MuscleModelType,
        buffer: ByteBuffer,
        assetPath: String
    ): MeshRaycastOccluder? {
        return try {
            // A cached mesh skips parsing the buffer entirely.
            val meshData = MeshDataDiskCache.read(context, type)
                ?: run {
                    // GLB is little-endian. order() changes the caller's buffer itself and returns
                    // it.
                    val bb = buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val parser = GltfMeshParser(bb)
                    parser.extractMesh().also {
                        MeshDataDiskCache.write(context, type, it)
                    }
                }
            val bvh = MeshBvh(meshData)
            MeshRaycastOccluder(bvh)
        } catch (e: Throwable) {
            // Any failure, including BVH building, yields null instead of throwing.
            Timber.e(e, "Failed to parse mesh occluder for $assetPath")
            null
        }
    }
}
