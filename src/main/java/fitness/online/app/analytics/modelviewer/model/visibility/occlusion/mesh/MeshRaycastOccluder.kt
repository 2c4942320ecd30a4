package fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh

import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4
import dev.romainguy.kotlin.math.Mat4
import dev.romainguy.kotlin.math.normalize
import kotlin.math.sqrt

/**
 * Occlusion occluder that uses a BVH ray-triangle intersection test.
 */
class MeshRaycastOccluder(private val bvh: MeshBvh) {

    /**
     * Casts the ray from [worldOrigin] along [worldDirection] against this mesh and
     * returns the world-space distance to the nearest hit, or null if nothing is hit.
     *
     * The ray/BVH intersection is performed in model-local space. Only the ray origin
     * and direction are transformed into local space, instead of transforming all vertices per call.
     *
     * The distance is measured in world space using the model-to-world transform.
     */
    fun intersectWorldRay(
        worldOrigin: Float3,
        worldDirection: Float3,
        modelWorldTransform: Mat4,
        worldToModel: Mat4
    ): Float? {
        // Transform ray origin to local space (homogeneous point, w=1)
        val lo = worldToModel * Float4(worldOrigin, 1f)
        // The world distance below is only meaningful when worldToModel inverts
        // modelWorldTransform.
        val localOrigin = Float3(lo.x, lo.y, lo.z)

        // Transform ray direction to local space (homogeneous vector, w=0)
        val ld = worldToModel * Float4(worldDirection, 0f)
        // w = 0 drops translation. Normalized because scale in the transform changes the length.
        val localDirection = normalize(Float3(ld.x, ld.y, ld.z))

        // This t is a local distance, which differs from world distance under scaling, hence the
        // transform back. With the model scaled by 2, local t 1.5 gives world distance 3.
        val localTHit = bvh.intersect(localOrigin, localDirection) ?: return null

        // Compute local hit point, then transform it to world space for distance
        val localHit = localOrigin + localDirection * localTHit
        val worldHit = modelWorldTransform * Float4(localHit, 1f)
        val worldDx = worldHit.x - worldOrigin.x
        val worldDy = worldHit.y - worldOrigin.y
        val worldDz = worldHit.z - worldOrigin.z
        // Euclidean distance from the world origin to the world hit point.
        return sqrt(worldDx * worldDx + worldDy * worldDy + worldDz * worldDz)
    }
}
