/*
 * Finds a person model's muscle marker nodes and turns a list of markers into visible, hittable
 * muscle nodes. `initialize` reads each empty node name such as `id_12_L_...`, renames the node to
 * its bare numeric id and stores it with its side in `emptyNodes`.
 * `activateAndGetMuscleNodesForMarkers` then matches those numeric names against marker ids. It
 * shows only the matching nodes and builds a `MuscleNode` for each, with a layer level and an
 * optional hide-trigger level taken from fixed id sets. Because of the renaming, `initialize` must
 * run before activation and only once per model. A second pass would find names that match neither
 * pattern and would drop every node.
 */
package fitness.online.app.analytics.modelviewer.model.managers

import android.util.ArraySet

import androidx.collection.mutableIntSetOf

import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.analytics.modelviewer.model.MuscleEmptyNode
import fitness.online.app.analytics.modelviewer.model.MuscleNode
import fitness.online.app.analytics.modelviewer.model.NodeSide

import io.github.sceneview.node.ModelNode

import java.util.Locale

/**
 * Manager for handling muscle-specific operations
 * Manages muscle node discovery, activation, and evaluation
 */
class PersonNodeMuscleManager() {

    /**
     * Ids in these three sets give a muscle's layer level 1, 2 or 3; an id found in none of them
     * defaults to level 1.
     */
    private val layerOneMuscleIds = mutableIntSetOf(
        2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 14, 18, 19, 20, 22, 23, 24, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
        36, 37, 38, 39, 40, 41, 42, 43, 45, 46, 47, 48, 49, 50, 51, 53, 55,
        57, 58, 59, 62, 63, 64, 65, 66, 67, 68, 70, 71, 72, 73, 74, 75,
        76, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93
    )

    private val layerTwoMuscleIds = mutableIntSetOf(
        8, 15, 16, 17, 21, 54, 60, 61, 69, 77
    )

    private val layerThreeMuscleIds = mutableIntSetOf(
        25, 52
    )


    /**
     * Ids in these two sets give the hide-trigger level 2 or 3 independently of the layer level.
     * For example, id 4 is layer 1 with trigger 2, and id 54 is layer 2 with trigger 3.
     */
    private val levelTwoMuscleIds = mutableIntSetOf(
        4, 5, 6, 11, 12, 13, 19, 24, 28, 55, 58, 59, 66, 67, 68, 76
    )

    private val levelThreeMuscleIds = mutableIntSetOf(
        23, 54
    )



    /**
     * Filled by `initialize` and read by activation; while empty, activation returns an empty set.
     */
    var emptyNodes: Set<MuscleEmptyNode> = emptySet()

    /**
     * Activate specific muscle nodes based on marked markers and evaluate them
     * @return Set of MuscleNode objects for the activated nodes
     */
    fun activateAndGetMuscleNodesForMarkers(
        modelMarkers: List<MuscleModelMarker>
    ): Set<MuscleNode> {
        // If two markers share an id, the later one in the list wins.
        val markersById = modelMarkers.associateBy { it.id }
        // The marker count is only an initial capacity hint.
        val result = ArraySet<MuscleNode>(modelMarkers.size)

        emptyNodes.forEach { muscleEmptyNode ->
            val marker = muscleEmptyNode.node.name?.toIntOrNull()?.let { id -> markersById[id] }
            // Node names parse as integers only because `initialize` renamed them to the bare id.
            val isMarked = marker != null
            // Unmatched nodes are hidden and made non-hittable, so each call replaces the previous
            // activation instead of adding to it.
            muscleEmptyNode.node.isVisible = isMarked
            muscleEmptyNode.node.isHittable = isMarked
            if (marker != null) {
                val muscleId = marker.id
                val side = muscleEmptyNode.side

                // Evaluate level based on the layer set containing the muscle
                // Evaluate hide trigger level - when to hide this muscle
                val level = when {
                    // Checked in order and the first set containing the id decides.
                    layerOneMuscleIds.contains(muscleId) -> 1
                    layerTwoMuscleIds.contains(muscleId) -> 2
                    layerThreeMuscleIds.contains(muscleId) -> 3
                    else -> 1
                }
                // Null means no hide trigger is set for this muscle.
                val hideTriggerLevel = when {
                    levelTwoMuscleIds.contains(muscleId) -> 2
                    levelThreeMuscleIds.contains(muscleId) -> 3
                    else -> { null }
                }

                val muscleNode = MuscleNode(
                    marker.id,
                    marker.text,
                    level,
                    hideTriggerLevel,
                    muscleEmptyNode.node,
                    side
                )
                // Left and right nodes of the same id each produce their own `MuscleNode`.
                result.add(muscleNode)
            }
        }
        return result
    }

    /**
     * Initialize muscle management by finding and storing all empty nodes
     * @param modelNode The root ModelNode of the model
     */
    fun initialize(modelNode: ModelNode) {
        // For example, "ID_12_l_biceps" matches case-insensitively, giving id 12 and side "l",
        // which is uppercased below to LEFT.
        val pattern = Regex("id_(\\d+)_([LR])_.*", RegexOption.IGNORE_CASE)
        // Case-sensitive and not anchored: "id_7" or "x_id_7_X" yields 7 with side UNKNOWN; names
        // matching neither pattern are skipped.
        val fallbackPattern = Regex("id_(\\d+)")
        val emptyNodeCollector = mutableSetOf<MuscleEmptyNode>()

        modelNode.emptyNodes.forEach { node ->
            val name = node.name ?: return@forEach
            val match = pattern.find(name)
            if (match == null) {
                fallbackPattern.find(name)?.groupValues?.getOrNull(1)?.toIntOrNull()?.let {
                    node.name = it.toString()
                    emptyNodeCollector.add(MuscleEmptyNode(node, NodeSide.UNKNOWN))
                }
                return@forEach
            }

            // The group is always digits, so this fails only when the number is too large for an
            // Int, and the node is then skipped.
            val muscleId = match.groupValues.getOrNull(1)?.toIntOrNull() ?: return@forEach
            val sideString = match.groupValues.getOrNull(2)?.uppercase(Locale.ROOT)

            val side = when (sideString) {
                LEFT_MUSCLE_SUFFIX -> NodeSide.LEFT
                RIGHT_MUSCLE_SUFFIX -> NodeSide.RIGHT
                else -> NodeSide.UNKNOWN
            }

            // Renamed to the bare id, e.g. "12", which activation later parses back into an
            // integer.
            node.name = muscleId.toString()
            emptyNodeCollector.add(MuscleEmptyNode(node, side))
        }

        // Replaces, rather than merges with, any set from an earlier call.
        emptyNodes = emptyNodeCollector.toSet()
    }

    companion object {
        /**
         * Compared against the side group after it has been uppercased, so "l" and "r" match as
         * well.
         */
        private const val LEFT_MUSCLE_SUFFIX = "L"
        private const val RIGHT_MUSCLE_SUFFIX = "R"
    }
}
