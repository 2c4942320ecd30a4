// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.loaders

import android.content.Context
import com.google.android.filament.Engine
import com.google.android.filament.gltfio.FilamentAsset
import com.google.android.filament.gltfio.FilamentInstance
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

/**
 * Loads glTF binaries (GLB) as node lists: each glTF node becomes an entity with its name, and a
 * node with a mesh gets the bounds of its positions (the accessors' min/max). No GPU resources.
 */
class ModelLoader(val engine: Engine, val context: Context) {

    private var destroyed = false

    /**
     * [count] instances of one asset read from [buffer]; [resourceResolver] would supply external
     * buffers, which a GLB does not need. An unreadable buffer gives no instance.
     */
    suspend fun loadInstancedModel(
        buffer: ByteBuffer,
        count: Int,
        resourceResolver: suspend (resourceFileName: String) -> ByteBuffer?,
    ): List<FilamentInstance> {
        check(!destroyed) { "ModelLoader is destroyed" }
        val asset = runCatching { parseGlb(buffer) }.getOrNull() ?: return emptyList()
        return List(count) { FilamentInstance(asset) }
    }

    fun destroyModel(model: FilamentAsset) {
        model.release()
    }

    fun destroy() {
        destroyed = true
    }

    private fun parseGlb(source: ByteBuffer): FilamentAsset {
        val buffer = source.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        buffer.rewind()
        require(buffer.int == 0x46546C67) { "Invalid glb header" }
        buffer.int
        buffer.int
        val jsonLength = buffer.int
        require(buffer.int == 0x4E4F534A) { "Missing JSON chunk" }
        val bytes = ByteArray(jsonLength)
        buffer.get(bytes)
        val json = JSONObject(String(bytes, Charsets.UTF_8))
        val nodes = json.optJSONArray("nodes")
        val meshes = json.optJSONArray("meshes")
        val accessors = json.optJSONArray("accessors")
        val infos = ArrayList<FilamentAsset.NodeInfo>()
        val boundsMin = floatArrayOf(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE)
        val boundsMax = floatArrayOf(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE)
        for (i in 0 until (nodes?.length() ?: 0)) {
            val node = nodes!!.getJSONObject(i)
            val meshIndex = node.optInt("mesh", -1)
            var min: FloatArray? = null
            var max: FloatArray? = null
            if (meshIndex >= 0 && meshes != null && accessors != null) {
                val primitives = meshes.getJSONObject(meshIndex).getJSONArray("primitives")
                val position = primitives.getJSONObject(0).getJSONObject("attributes").getInt("POSITION")
                val accessor = accessors.getJSONObject(position)
                min = FloatArray(3) { accessor.getJSONArray("min").getDouble(it).toFloat() }
                max = FloatArray(3) { accessor.getJSONArray("max").getDouble(it).toFloat() }
                for (axis in 0 until 3) {
                    boundsMin[axis] = minOf(boundsMin[axis], min[axis])
                    boundsMax[axis] = maxOf(boundsMax[axis], max[axis])
                }
            }
            val translation = node.optJSONArray("translation")
                ?.let { t -> FloatArray(3) { t.getDouble(it).toFloat() } } ?: FloatArray(3)
            infos += FilamentAsset.NodeInfo(
                i + 1, node.optString("name").ifEmpty { null }, meshIndex >= 0, min, max, translation
            )
        }
        if (boundsMin[0] > boundsMax[0]) {
            boundsMin.fill(0f)
            boundsMax.fill(0f)
        }
        return FilamentAsset(engine, infos, boundsMin, boundsMax)
    }

    companion object {
        /** The folder of [assetPath] joined with [fileName]. */
        fun getFolderPath(assetPath: String, fileName: String): String =
            assetPath.substringBeforeLast('/', "").let { if (it.isEmpty()) fileName else "$it/$fileName" }
    }
}
