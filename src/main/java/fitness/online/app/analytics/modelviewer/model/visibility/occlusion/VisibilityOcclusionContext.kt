/*
 * Bundles the occluder mesh with the model-to-world and world-to-model matrices that an evaluator
 * hands to the mesh ray cast.
 */
package fitness.online.app.analytics.modelviewer.model.visibility.occlusion

import dev.romainguy.kotlin.math.Mat4
import fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh.MeshRaycastOccluder

data class VisibilityOcclusionContext(
    val meshOccluder: MeshRaycastOccluder,
    val modelWorldTransform: Mat4,
    val worldToModel: Mat4,
)
