/*
 * Reads a binary glTF container into one flat, world-space mesh of positions and indices for ray
 * casting. The constructor splits the buffer into its JSON document and its BIN chunk. extractMesh
 * then walks the chosen scene twice: accumulateCounts sizes the output arrays, and buildNode fills
 * them. Both passes recurse over root nodes and their children in the same order, so the counts
 * match what buildNode writes. buildNode composes node transforms down the tree and writes
 * transformed positions and rebased indices through the cursors in a shared BuildState.
 */
package fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh

import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Mat4
import dev.romainguy.kotlin.math.Quaternion
import io.github.sceneview.math.Transform
import io.github.sceneview.math.toTransform
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import org.json.JSONArray
import org.json.JSONObject

/**
 * All header parsing happens in the constructor, so a bad magic value or a missing chunk throws
 * IllegalArgumentException before extractMesh can be called.
 */
internal class GltfMeshParser(buffer: ByteBuffer) {
    private val json: JSONObject
    /**
     * Holds a copy of the BIN chunk in its own little-endian buffer; every accessor offset below
     * is measured from its start.
     */
    private val binBuffer: ByteBuffer

    init {
        // apply sets little-endian order on the caller's buffer itself, and each read below
        // advances that buffer's position.
        val glbBuffer = buffer.apply { order(ByteOrder.LITTLE_ENDIAN) }
        val magic = glbBuffer.int
        // The header magic must equal the expected constant, otherwise construction fails.
        require(magic == 0x46546C67) { "Invalid glb header" }
        // The next two header words are read only to move past them; their values are not checked.
        glbBuffer.int
        glbBuffer.int
        // The first chunk must be the JSON one: a length word, a type word, then exactly
        // jsonLength bytes decoded as UTF-8.
        val jsonLength = glbBuffer.int
        val jsonType = glbBuffer.int
        require(jsonType == 0x4E4F534A) { "Missing JSON chunk" }
        val jsonData = ByteArray(jsonLength)
        glbBuffer.get(jsonData)
        json = JSONObject(String(jsonData, Charsets.UTF_8))

        // The BIN chunk is read directly after the JSON bytes, with the same length-then-type
        // layout.
        val binLength = glbBuffer.int
        val binType = glbBuffer.int
        require(binType == 0x004E4942) { "Missing BIN chunk" }
        val binData = ByteArray(binLength)
        glbBuffer.get(binData)
        binBuffer = ByteBuffer.wrap(binData).order(ByteOrder.LITTLE_ENDIAN)
    }

    /**
     * Returns positions as x, y, z triples plus indices into that combined vertex list; a missing
     * top-level array makes the org.json getters throw JSONException.
     */
    fun extractMesh(): MeshData {
        val accessors = json.getJSONArray("accessors")
        val bufferViews = json.getJSONArray("bufferViews")
        val meshes = json.getJSONArray("meshes")
        val nodes = json.getJSONArray("nodes")
        // Without a scene field, scene 0 is used.
        val sceneIndex = json.optInt("scene", 0)
        val scene = json.getJSONArray("scenes").getJSONObject(sceneIndex)
        val rootNodes = scene.getJSONArray("nodes")

        // Refuse GLBs that use meshopt compression: this parser cannot decode them.
        val requiredExts = json.optJSONArray("extensionsRequired")
            ?.let { arr -> List(arr.length()) { arr.getString(it) } }
            .orEmpty()
        require("EXT_meshopt_compression" !in requiredExts) {
            "GLB uses EXT_meshopt_compression which this parser cannot decode. " +
                "Either drop the extension from the GLB or add a meshopt decoder."
        }

        // IntRef boxes let the recursive counting pass add to shared running totals across calls.
        val totalVerts = Ref.IntRef()
        val totalIdx = Ref.IntRef()
        rootNodes.let { roots ->
            for (i in 0 until roots.length()) {
                accumulateCounts(nodes, meshes, accessors, totalVerts, totalIdx, roots.getInt(i))
            }
        }

        // Three floats per vertex; buildNode writes into these fixed-size arrays at its cursor
        // positions, so the first pass must count what the second pass writes.
        val allVerts = FloatArray(totalVerts.element * 3)
        val allIdx = IntArray(totalIdx.element)
        // Both cursors start at zero, and buildNode advances them as each primitive is appended.
        val state = BuildState(allVerts, allIdx, 0, 0)
        rootNodes.let { roots ->
            for (i in 0 until roots.length()) {
                // Each root gets Transform() as its parent, so its world transform is built from
                // its own local transform.
                buildNode(roots.getInt(i), Transform(), state, nodes, meshes, accessors, bufferViews)
            }
        }
        return MeshData(allVerts, allIdx)
    }

    /** First pass: count total positions and indices without decoding them. */
    private fun accumulateCounts(
        nodes: JSONArray,
        meshes: JSONArray,
        accessors: JSONArray,
        totalVerts: Ref.IntRef,
        totalIdx: Ref.IntRef,
        nodeIdx: Int,
    ) {
        val node = nodes.getJSONObject(nodeIdx)
        if (node.has("mesh")) {
            val meshIdx = node.getInt("mesh")
            val mesh = meshes.getJSONObject(meshIdx)
            val primitives = mesh.getJSONArray("primitives")
            for (pi in 0 until primitives.length()) {
                val primitive = primitives.getJSONObject(pi)
                val attrs = primitive.getJSONObject("attributes")
                val posAccessor = accessors.getJSONObject(attrs.getInt("POSITION"))
                totalVerts.element += posAccessor.getInt("count")
                // A primitive without indices gets one generated index per vertex in buildNode, so
                // the vertex count is added again here to keep the two passes in step.
                val idxAccessor = primitive.optInt("indices", -1)
                totalIdx.element += if (idxAccessor != -1) {
                    accessors.getJSONObject(idxAccessor).getInt("count")
                } else {
                    posAccessor.getInt("count")
                }
            }
        }
        // Children are visited recursively in array order, the same order buildNode uses.
        node.optJSONArray("children")?.let { children ->
            for (i in 0 until children.length()) {
                accumulateCounts(nodes, meshes, accessors, totalVerts, totalIdx, children.getInt(i))
            }
        }
    }

    /**
     * Mutable counters / outputs shared across the recursive buildNode calls.
     */
    private class BuildState(
        val vertices: FloatArray,
        val indices: IntArray,
        var vCursor: Int,
        var iCursor: Int,
    )

    /** Second pass: decode vertex positions (applying world transform) and triangle indices. */
    private fun buildNode(
        nodeIdx: Int,
        parentTransform: Mat4,
        state: BuildState,
        nodes: JSONArray,
        meshes: JSONArray,
        accessors: JSONArray,
        bufferViews: JSONArray,
    ) {
        val node = nodes.getJSONObject(nodeIdx)

        /**
         * A node matrix, when present, replaces translation, rotation and scale; otherwise each
         * missing TRS part falls back to zero translation, unit scale or Quaternion().
         */
        val localTransform = if (node.has("matrix")) {
            val mArr = node.getJSONArray("matrix")
            // JSON numbers come back as doubles and are narrowed to Float before toTransform
            // builds the matrix.
            val m = FloatArray(16) { mArr.getDouble(it).toFloat() }
            m.toTransform()
        } else {
            val t = if (node.has("translation")) {
                val tArr = node.getJSONArray("translation")
                Float3(tArr.getDouble(0).toFloat(), tArr.getDouble(1).toFloat(), tArr.getDouble(2).toFloat())
            } else {
                Float3(0f, 0f, 0f)
            }
            val s = if (node.has("scale")) {
                val sArr = node.getJSONArray("scale")
                Float3(sArr.getDouble(0).toFloat(), sArr.getDouble(1).toFloat(), sArr.getDouble(2).toFloat())
            } else {
                Float3(1f, 1f, 1f)
            }
            val r = if (node.has("rotation")) {
                val rArr = node.getJSONArray("rotation")
                // Components are passed to the Quaternion constructor in array order.
                Quaternion(
                    rArr.getDouble(0).toFloat(), rArr.getDouble(1).toFloat(),
                    rArr.getDouble(2).toFloat(), rArr.getDouble(3).toFloat()
                )
            } else {
                Quaternion()
            }
            Transform(t, r, s)
        }

        /**
         * The parent is on the left, so the node's local transform is applied first and then each
         * ancestor's, up to the root.
         */
        val worldTransform = parentTransform * localTransform

        if (node.has("mesh")) {
            val meshIdx = node.getInt("mesh")
            val mesh = meshes.getJSONObject(meshIdx)

            // Mat4 fields x, y, z, w are columns, so mRC below means row R, column C, and column 3
            // carries the translation.
            val c0 = worldTransform.x
            val c1 = worldTransform.y
            val c2 = worldTransform.z
            val c3 = worldTransform.w
            val m00 = c0.x; val m01 = c1.x; val m02 = c2.x; val m03 = c3.x
            val m10 = c0.y; val m11 = c1.y; val m12 = c2.y; val m13 = c3.y
            val m20 = c0.z; val m21 = c1.z; val m22 = c2.z; val m23 = c3.z

            val primitives = mesh.getJSONArray("primitives")
            for (pi in 0 until primitives.length()) {
                val primitive = primitives.getJSONObject(pi)

                // vCursor counts floats, so dividing by 3 gives the vertices already written, e.g.
                // after a 4-vertex primitive vCursor is 12 and the next base is 4.
                val primitiveVertexBase = state.vCursor / 3

                val attrs = primitive.getJSONObject("attributes")
                val posIdx = attrs.getInt("POSITION")
                val posAccessor = accessors.getJSONObject(posIdx)

                val componentType = posAccessor.getInt("componentType")
                val normalized = posAccessor.optBoolean("normalized", false)
                val posCount = posAccessor.getInt("count")

                val bufView = posAccessor.getInt("bufferView")
                val bufViewDef = bufferViews.getJSONObject(bufView)
                val bufViewOffset = bufViewDef.optInt("byteOffset", 0)
                val posAccessorOffset = posAccessor.optInt("byteOffset", 0)
                // The read start is the bufferView offset plus the accessor offset, each
                // defaulting to 0, measured from the start of the BIN chunk.
                val offset = bufViewOffset + posAccessorOffset

                // glTF positions may interleave with other attributes via bufferView.byteStride.
                val tightStride = when (componentType) {
                    // Bytes per component; times 3 this is the size of one packed x, y, z triple,
                    // e.g. FLOAT gives 4 * 3 = 12.
                    5120 /* BYTE */, 5121 /* UNSIGNED_BYTE */ -> 1
                    5122 /* SHORT */, 5123 /* UNSIGNED_SHORT */ -> 2
                    5125 /* UNSIGNED_INT */, 5126 /* FLOAT */ -> 4
                    else -> error("Unsupported componentType=$componentType for POSITION accessor")
                } * 3 /* VEC3 */

                val byteStride = bufViewDef.optInt("byteStride", tightStride)
                // Bytes skipped after each vertex, e.g. FLOAT positions interleaved with FLOAT
                // normals have a byteStride of 24, a tight stride of 12 and a padding of 12.
                val stridePadding = byteStride - tightStride
                require(stridePadding >= 0) {
                    "Invalid byteStride=$byteStride < tightStride=$tightStride for POSITION accessor $posIdx"
                }

                // Picks one reader per component type: normalized integers are divided by their
                // type's maximum, so an UNSIGNED_BYTE of 255 becomes 1.0, while the others keep
                // their raw value as a float; UNSIGNED_INT has no reader here and fails.
                val readComponent: (ByteBuffer) -> Number = when (componentType) {
                    5126 /* FLOAT */ -> { buf: ByteBuffer -> buf.float }
                    5120 /* BYTE */ -> if (normalized) ({ buf: ByteBuffer -> buf.get().toFloat() / 127f }) else ({ buf: ByteBuffer -> buf.get().toFloat() })
                    5121 /* UNSIGNED_BYTE */ -> if (normalized) ({ buf: ByteBuffer -> (buf.get().toInt() and 0xFF) / 255f }) else ({ buf: ByteBuffer -> (buf.get().toInt() and 0xFF).toFloat() })
                    5122 /* SHORT */ -> if (normalized) ({ buf: ByteBuffer -> buf.short.toFloat() / 32767f }) else ({ buf: ByteBuffer -> buf.short.toFloat() })
                    5123 /* UNSIGNED_SHORT */ -> if (normalized) ({ buf: ByteBuffer -> (buf.short.toInt() and 0xFFFF) / 65535f }) else ({ buf: ByteBuffer -> (buf.short.toInt() and 0xFFFF).toFloat() })
                    else -> error("Unsupported componentType=$componentType for POSITION accessor")
                }

                // Duplicate so the shared BIN buffer's position is left untouched.
                val vertBuf = binBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
                vertBuf.position(offset)
                // localOffset starts at the float cursor, moves by 3 per vertex and is written
                // back to vCursor after the loop.
                var localOffset = state.vCursor
                repeat(posCount) {
                    val x = readComponent(vertBuf).toFloat()
                    val y = readComponent(vertBuf).toFloat()
                    val z = readComponent(vertBuf).toFloat()
                    // Apply the world transform inline so callers can query intersections in world space.
                    state.vertices[localOffset] = m00 * x + m01 * y + m02 * z + m03
                    state.vertices[localOffset + 1] = m10 * x + m11 * y + m12 * z + m13
                    state.vertices[localOffset + 2] = m20 * x + m21 * y + m22 * z + m23
                    localOffset += 3
                    // Skip any interleaved non-position data (normals, tangents, etc.).
                    if (stridePadding > 0) {
                        vertBuf.position(vertBuf.position() + stridePadding)
                    }
                }
                state.vCursor = localOffset

                // Parse triangle indices (optional — when absent the vertices are used in order)
                val idxAccessorIdx = primitive.optInt("indices", -1)
                // Stored indices are local to this primitive, so each one is shifted by
                // primitiveVertexBase, e.g. base 4 and stored index 2 give 6.
                if (idxAccessorIdx != -1) {
                    val idxAccessor = accessors.getJSONObject(idxAccessorIdx)
                    val idxComponentType = idxAccessor.getInt("componentType")
                    val idxCount = idxAccessor.getInt("count")
                    val idxBufView = bufferViews.getJSONObject(idxAccessor.getInt("bufferView"))
                    val idxBufViewOffset = idxBufView.optInt("byteOffset", 0)
                    val idxAccessorOffset = idxAccessor.optInt("byteOffset", 0)
                    val idxOffset = idxBufViewOffset + idxAccessorOffset

                    // duplicate() shares the bytes but resets the byte order to big-endian, so
                    // little-endian is set again before reading.
                    val idxBuf = binBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
                    idxBuf.position(idxOffset)

                    var idxOut = state.iCursor
                    when (idxComponentType) {
                        5121 /* UNSIGNED_BYTE */ -> {
                            // Unsigned values are masked so they stay non-negative, e.g. the byte
                            // 0xFF reads as 255 rather than -1.
                            repeat(idxCount) { state.indices[idxOut++] = primitiveVertexBase + (idxBuf.get().toInt() and 0xFF) }
                        }
                        5123 /* UNSIGNED_SHORT */ -> {
                            repeat(idxCount) { state.indices[idxOut++] = primitiveVertexBase + (idxBuf.short.toInt() and 0xFFFF) }
                        }
                        5125 /* UNSIGNED_INT */ -> {
                            repeat(idxCount) { state.indices[idxOut++] = primitiveVertexBase + idxBuf.int }
                        }
                        else -> error("Unsupported index component type $idxComponentType")
                    }
                    // idxOut was a local copy of the cursor, so the advanced value is stored back
                    // here.
                    state.iCursor = idxOut
                } else {
                    // Without indices this emits base, base + 1 and so on, one per vertex, which
                    // matches the count added in the first pass.
                    for (i in 0 until posCount) state.indices[state.iCursor++] = primitiveVertexBase + i
                }
            }
        }

        node.optJSONArray("children")?.let { children ->
            for (i in 0 until children.length()) {
                // Children inherit this node's world transform and share the same state, so their
                // data is appended after this node's.
                buildNode(children.getInt(i), worldTransform, state, nodes, meshes, accessors, bufferViews)
            }
        }
    }
}
