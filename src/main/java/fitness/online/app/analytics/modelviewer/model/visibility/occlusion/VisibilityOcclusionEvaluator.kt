/*
 * Contract for occlusion tests: given an annotation, the camera position and the shared mesh
 * context, an implementation returns whether the annotation counts as front-facing.
 */
package fitness.online.app.analytics.modelviewer.model.visibility.occlusion

import dev.romainguy.kotlin.math.Float3
import fitness.online.app.analytics.modelviewer.annotation.ModelAnnotation

interface VisibilityOcclusionEvaluator {
    fun isFrontFacing(
        annotation: ModelAnnotation,
        cameraPos: Float3,
        context: VisibilityOcclusionContext,
    ): Boolean
}
