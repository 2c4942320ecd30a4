/*
 * Holds a labelled muscle node with its level and optional hide trigger level.
 */
package fitness.online.app.analytics.modelviewer.model

import io.github.sceneview.node.ModelNode

class MuscleNode(
	val id: Int,
	val text: CharSequence,
	val level: Int,
	val hideTriggerLevel: Int?,
	val node: ModelNode.EmptyNode,
	val side: NodeSide
) {
	/**
	 * Two nodes match on id and side alone; text, level and node are not compared, and null never
	 * matches.
	 */
	fun equalsNode(other: MuscleNode?): Boolean {
		if (other == null) return false
		if (this === other) return true
		if (id != other.id) return false
		return side == other.side
	}
}
