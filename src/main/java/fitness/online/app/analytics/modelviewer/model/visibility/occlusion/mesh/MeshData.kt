package fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh

import dev.romainguy.kotlin.math.Float3

/**
 * Immutable mesh data extracted from a GLB/glTF file.
 */
class MeshData(
    val vertices: FloatArray,   // xyz packed, 3 floats per vertex
    val indices: IntArray       // 3 indices per triangle
) {
    /**
     * index is a vertex number: vertex 2 reads floats 6, 7 and 8.
     */
    fun vertexAt(index: Int): Float3 {
        val i = index * 3
        return Float3(vertices[i], vertices[i + 1], vertices[i + 2])
    }
}
