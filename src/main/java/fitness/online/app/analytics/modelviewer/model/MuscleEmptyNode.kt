/*
 * Pairs an empty model node with the side it belongs to.
 */
package fitness.online.app.analytics.modelviewer.model

import io.github.sceneview.node.ModelNode

data class MuscleEmptyNode(val node: ModelNode.EmptyNode, val side: NodeSide)
