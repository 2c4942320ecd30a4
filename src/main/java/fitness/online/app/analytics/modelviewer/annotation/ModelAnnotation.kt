/*
 * Holds one muscle's projected annotation point: screen position, distance, three direction
 * components and a mutable isFront flag.
 */
package fitness.online.app.analytics.modelviewer.annotation

import fitness.online.app.analytics.modelviewer.model.MuscleNode

class ModelAnnotation(
    val annotationId: Int,
    val muscleNode: MuscleNode,
    val screenX: Float,
    val screenY: Float,
    val distance: Float,
    val dirX: Float,
    val dirY: Float,
    val dirZ: Float,
    var isFront: Boolean
)
