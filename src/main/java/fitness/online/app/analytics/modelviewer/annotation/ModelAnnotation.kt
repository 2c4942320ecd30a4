package fitness.online.app.analytics.modelviewer.annotation

import fitness.online.app.analytics.modelviewer.model.MuscleNode

/**
 * Holds a muscle's projected screen position, distance and direction. isFront is the only field
 * that can change after construction.
 */
internal class ModelAnnotation(
    val id: Int,
    val muscleNode: MuscleNode,
    val screenX: Float,
    val screenY: Float,
    val distance: Float,
    val dirX: Float,
    val dirY: Float,
    val dirZ: Float,
    var isFront: Boolean
)
