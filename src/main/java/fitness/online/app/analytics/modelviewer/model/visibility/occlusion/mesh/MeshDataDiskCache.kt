/*
 * Stores one mesh per model type as a little-endian binary file in the app cache directory and
 * reads it back into MeshData. A file whose version differs, or that fails to parse, is deleted.
 * The stored counts are array lengths, so the vertex count is the number of floats, three per
 * vertex.
 */
package fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh

import android.content.Context
import fitness.online.app.analytics.modelviewer.MuscleModelType
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import timber.log.Timber

/**
 * Disk cache for extracted mesh vertex/index data to avoid re-parsing the GLB.
 * Stored in the app cache directory.
 * Format: simple binary — [version][vertexCount][vertices][indexCount][indices]
 */
object MeshDataDiskCache {
    private const val CACHE_VERSION = 2
    private const val CACHE_DIR = "mesh_occluder_cache"

    fun cacheFileFor(context: Context, type: MuscleModelType): File {
        val dir = File(context.cacheDir, CACHE_DIR)
        // The enum name is lowercased, so each type maps to its own file inside the cache
        // subdirectory.
        return File(dir, "mesh_${type.name.lowercase()}.bin")
    }

    fun read(context: Context, type: MuscleModelType): MeshData? {
        val file = cacheFileFor(context, type)
        if (!file.exists()) return null
        return try {
            val bytes = file.readBytes()
            val buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            val version = buf.int
            if (version != CACHE_VERSION) { file.delete(); return null }
            val vc = buf.int
            val vertices = FloatArray(vc)
            // The float view starts at the current position and keeps little-endian order but does
            // not move buf, so the position is advanced by hand past vc * 4 bytes before the index
            // count is read.
            buf.asFloatBuffer().get(vertices)
            buf.position(buf.position() + vc * 4)
            val ic = buf.int
            val indices = IntArray(ic)
            buf.asIntBuffer().get(indices)
            MeshData(vertices, indices)
        } catch (e: Throwable) {
            Timber.w(e, "MeshDataDiskCache: failed to read cache for $type, deleting")
            file.delete()
            null
        }
    }

    fun write(context: Context, type: MuscleModelType, meshData: MeshData) {
        try {
            val dir = File(context.cacheDir, CACHE_DIR)
            if (!dir.exists()) dir.mkdirs()
            val file = cacheFileFor(context, type)
            try {
                val vBytes = meshData.vertices.size * 4
                val iBytes = meshData.indices.size * 4
                // Three 4-byte headers plus both arrays; 6 floats and 3 indices need 12 + 24 + 12
                // = 48 bytes.
                val buf = ByteBuffer.allocate(4 + 4 + vBytes + 4 + iBytes)
                    .order(ByteOrder.LITTLE_ENDIAN)
                buf.putInt(CACHE_VERSION)
                buf.putInt(meshData.vertices.size)
                meshData.vertices.forEach { buf.putFloat(it) }
                buf.putInt(meshData.indices.size)
                meshData.indices.forEach { buf.putInt(it) }
                file.writeBytes(buf.array())
            } catch (e: Throwable) {
                // Drop a partially written file
                file.delete()
            }
        } catch (e: Throwable) {
            // Logs only throwables raised outside the inner block, since the inner block handles
            // its own by deleting the file.
            Timber.w(e, "MeshDataDiskCache: failed to write cache for $type")
        }
    }
}
