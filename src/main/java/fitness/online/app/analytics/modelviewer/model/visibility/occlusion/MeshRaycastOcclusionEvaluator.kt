/*
 * Decides whether an annotation counts as front-facing by casting a ray from the camera against
 * the occluder mesh and comparing the first hit distance with the annotation's stored distance.
 */
package fitness.online.app.analytics.modelviewer.model.visibility.occlusion

import dev.romainguy.kotlin.math.Float3
import fitness.online.app.analytics.modelviewer.annotation.ModelAnnotation

class MeshRaycastOcclusionEvaluator : VisibilityOcclusionEvaluator {

    override fun isFrontFacing(
        annotation: ModelAnnotation,
        cameraPos: Float3,
        context: VisibilityOcclusionContext,
    ): Boolean {
        val origin = cameraPos
        val direction = Float3(annotation.dirX, annotation.dirY, annotation.dirZ)
        // The ray starts at the camera position and runs along the annotation's dirX, dirY, dirZ;
        // a null result means no hit, and the annotation is then reported as not front-facing.
        val hitDistance = context.meshOccluder.intersectWorldRay(
            worldOrigin = origin,
            worldDirection = direction,
            modelWorldTransform = context.modelWorldTransform,
            worldToModel = context.worldToModel
        ) ?: return false

        // The tolerance grows with level, e.g. level 2 with a hit at 1.00 and distance 1.03 gives
        // 1.00 + 0.03 >= 1.03, so it counts as visible.
        val tierTolerance = when (annotation.muscleNode.level) {
            1 -> 0.025f
            2 -> 0.03f
            else -> 0.04f
        }
        return hitDistance + tierTolerance >= annotation.distance
    }
}
