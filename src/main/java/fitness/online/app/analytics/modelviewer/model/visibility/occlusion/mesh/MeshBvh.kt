/*
 * Builds a bounding-volume hierarchy over a MeshData's triangles once, in the constructor, and
 * answers nearest-hit ray queries against it. Construction recursively reorders a permutation of
 * triangle numbers so each node owns a contiguous slice, and stores nodes in a flat list with the
 * root at index 0. intersect walks that list with an explicit stack, prunes boxes with a slab
 * test, and tests leaf triangles, shrinking the best distance as it goes. All vertices are read
 * from the shared mesh arrays through indexToTriangle.
 */
package fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh

import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.cross
import dev.romainguy.kotlin.math.dot
import dev.romainguy.kotlin.math.normalize
import kotlin.math.abs

/**
 * Bounding Volume Hierarchy over a triangle mesh.
 * Splits along the longest axis of the centroid bounds at its midpoint.
 * Leaf nodes hold triangle indices; interior nodes hold bounding box + children.
 */
class MeshBvh(val meshData: MeshData) {

    /**
     * Bounds cover every vertex of the triangles in its slice of triangleIndices, and interior
     * nodes keep start and count spanning both children.
     */
    data class Node(
        val boundsMin: Float3,
        val boundsMax: Float3,
        val start: Int,   // index into triangle list
        val count: Int,   // number of triangles
        val left: Int,    // child node indices (-1 = leaf)
        val right: Int
    )

    private val nodes = ArrayList<Node>()
    /**
     * Starts as the identity permutation with one entry per full triangle, so 30 indices give
     * entries 0..9; buildNode only swaps entries, so it stays a permutation.
     */
    private val triangleIndices: IntArray = IntArray(meshData.indices.size / 3) { it }

    init {
        // An empty mesh builds no nodes, which intersect treats as no hit.
        if (triangleIndices.isNotEmpty()) buildNode(0, triangleIndices.size)
        // After building, triangleIndices are reordered so each node's
        // triangles are contiguous from node.start .. node.start+node.count
    }

    /**
     * Mutates min and max in place, so each accumulator must be a fresh Float3 seeded with
     * positive or negative infinity, as buildNode does.
     */
    private fun expandBounds(min: Float3, max: Float3, p: Float3) {
        min.x = minOf(min.x, p.x)
        min.y = minOf(min.y, p.y)
        min.z = minOf(min.z, p.z)
        max.x = maxOf(max.x, p.x)
        max.y = maxOf(max.y, p.y)
        max.z = maxOf(max.z, p.z)
    }

    private fun buildNode(start: Int, count: Int): Int {
        // The parent is appended before its children, so the root always gets index 0, where
        // intersect starts.
        val nodeIdx = nodes.size
        val bMin = Float3(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        val bMax = Float3(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        val cMin = Float3(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        val cMax = Float3(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

        for (i in start until start + count) {
            val tri = indexToTriangle(triangleIndices[i])
            val (v0, v1, v2) = tri
            val centroid = Float3(
                (v0.x + v1.x + v2.x) / 3f,
                (v0.y + v1.y + v2.y) / 3f,
                (v0.z + v1.z + v2.z) / 3f
            )
            expandBounds(bMin, bMax, v0)
            expandBounds(bMin, bMax, v1)
            expandBounds(bMin, bMax, v2)
            expandBounds(cMin, cMax, centroid)
        }

        // Stored as a leaf first because child indices are known only after recursion; a copy
        // holding them replaces it once both children are built, and ranges of eight or fewer
        // triangles stay leaves.
        nodes.add(Node(bMin, bMax, start, count, -1, -1))

        if (count <= 8) {
            return nodeIdx
        }

        val extX = cMax.x - cMin.x
        val extY = cMax.y - cMin.y
        val extZ = cMax.z - cMin.z
        // Picks the axis with the largest centroid spread, with ties going to x and then y;
        // extents 4, 4, 2 choose x.
        val axis = if (extX >= extY && extX >= extZ) 0
        else if (extY >= extX && extY >= extZ) 1
        else 2

        // Centroid x values from 0 to 10 give mid 5.
        val mid = (cMin[axis] + cMax[axis]) * 0.5f

        var partition = start
        // In-place partition: each triangle whose centroid lies strictly below mid is swapped to
        // the front, so start until partition is below mid and the rest are at or above it.
        for (i in start until start + count) {
            val tri = indexToTriangle(triangleIndices[i])
            val (v0, v1, v2) = tri
            val centroid = Float3(
                (v0.x + v1.x + v2.x) / 3f,
                (v0.y + v1.y + v2.y) / 3f,
                (v0.z + v1.z + v2.z) / 3f
            )
            if (centroid[axis] < mid) {
                val tmp = triangleIndices[i]
                triangleIndices[i] = triangleIndices[partition]
                triangleIndices[partition] = tmp
                partition++
            }
        }

        // When every centroid falls on one side, for example when all are equal so none is below
        // mid, the range is split by position instead; start 0 and count 20 give partition 10, so
        // each recursion shrinks.
        if (partition == start || partition == start + count) {
            partition = start + count / 2
        }

        if (partition != start && partition != start + count) {
            val leftChild = buildNode(start, partition - start)
            val rightChild = buildNode(partition, start + count - partition)

            nodes[nodeIdx] = nodes[nodeIdx].copy(left = leftChild, right = rightChild)
        }
        return nodeIdx
    }

    private fun indexToTriangle(i: Int): Triple<Float3, Float3, Float3> {
        val a = meshData.indices[i * 3]
        val b = meshData.indices[i * 3 + 1]
        val c = meshData.indices[i * 3 + 2]
        return Triple(meshData.vertexAt(a), meshData.vertexAt(b), meshData.vertexAt(c))
    }

    /**
     * Cast a ray against the BVH. Returns the nearest hit distance, or null.
     */
    fun intersect(origin: Float3, direction: Float3): Float? {
        if (nodes.isEmpty()) return null
        val dir = normalize(direction)
        val stack = ArrayDeque<Int>()
        stack.addLast(0)
        var closest = Float.POSITIVE_INFINITY

        while (stack.isNotEmpty()) {
            val nodeIdx = stack.removeLast()
            val node = nodes[nodeIdx]

            // AABB slab test
            var tMin = (node.boundsMin.x - origin.x) / dir.x
            var tMax = (node.boundsMax.x - origin.x) / dir.x
            if (tMin > tMax) { val tmp = tMin; tMin = tMax; tMax = tmp }
            var tyMin = (node.boundsMin.y - origin.y) / dir.y
            var tyMax = (node.boundsMax.y - origin.y) / dir.y
            if (tyMin > tyMax) { val tmp = tyMin; tyMin = tyMax; tyMax = tmp }
            if (tMin > tyMax || tyMin > tMax) continue
            if (tyMin > tMin) tMin = tyMin
            if (tyMax < tMax) tMax = tyMax
            var tzMin = (node.boundsMin.z - origin.z) / dir.z
            var tzMax = (node.boundsMax.z - origin.z) / dir.z
            if (tzMin > tzMax) { val tmp = tzMin; tzMin = tzMax; tzMax = tmp }
            if (tMin > tzMax || tzMin > tMax) continue
            if (tzMin > tMin) tMin = tzMin
            if (tzMax < tMax) tMax = tzMax
            // Skips a box entered no nearer than the best hit so far, or one lying wholly behind
            // the origin.
            if (!(tMin < closest && tMax > 1e-6f)) continue

            // Interior nodes push both children, and the right child is popped first.
            if (node.left == -1 || node.right == -1) {
                // Leaf — test triangles
                for (i in node.start until node.start + node.count) {
                    val tri = indexToTriangle(triangleIndices[i])
                    // Because dir has unit length, t is a distance in the mesh's local units.
                    val t = rayTriangleIntersect(origin, dir, tri.first, tri.second, tri.third)
                    if (t != null && t < closest && t > 1e-6f) {
                        closest = t
                    }
                }
            } else {
                stack.addLast(node.left)
                stack.addLast(node.right)
            }
        }

        // closest stays infinite when nothing is hit, and that case returns null.
        return if (closest.isFinite()) closest else null
    }

    /**
     * Möller–Trumbore ray-triangle intersection.
     */
    private fun rayTriangleIntersect(
        origin: Float3, dir: Float3,
        v0: Float3, v1: Float3, v2: Float3
    ): Float? {
        val e1 = v1 - v0
        val e2 = v2 - v0
        val h = cross(dir, e2)
        val a = dot(e1, h)
        // A near-zero determinant means the ray runs parallel to the triangle's plane.
        if (abs(a) < 1e-6f) return null
        val f = 1f / a
        val s = origin - v0
        // u and v are barycentric coordinates; the point lies inside only when both are
        // nonnegative and their sum is at most one.
        val u = f * dot(s, h)
        if (u < 0f || u > 1f) return null
        val q = cross(s, e1)
        val v = f * dot(dir, q)
        if (v < 0f || u + v > 1f) return null
        val t = f * dot(e2, q)
        // Hits at the origin or behind it, within 1e-6, are rejected.
        return if (t > 1e-6f) t else null
    }
}
