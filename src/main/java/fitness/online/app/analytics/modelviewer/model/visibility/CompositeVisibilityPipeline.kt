/*
 * Chooses which muscle markers to show over a 3D model, returning at most maxMarkerCount
 * annotations from each compute call. Each call projects candidate nodes that lie near the
 * camera's view direction into the viewport and keeps one node per muscle id. That choice favours
 * the node picked on earlier calls unless another is clearly nearer. The survivors are then
 * ray-cast through the mesh occluder, and the output is filled with unoccluded markers before
 * occluded ones, visiting detail levels in an order set by the focus level. Pinned muscles skip
 * the facing and viewport tests and are forced into the output. On the first call that selects
 * anything, left and right markers are also balanced.
 */
package fitness.online.app.analytics.modelviewer.model.visibility

import android.util.SparseArray
import androidx.collection.MutableObjectList
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.inverse
import fitness.online.app.analytics.modelviewer.annotation.ModelAnnotation
import fitness.online.app.analytics.modelviewer.model.MuscleNode
import fitness.online.app.analytics.modelviewer.model.NodeSide
import fitness.online.app.analytics.modelviewer.model.visibility.occlusion.MeshRaycastOcclusionEvaluator
import fitness.online.app.analytics.modelviewer.model.visibility.occlusion.VisibilityOcclusionContext
import fitness.online.app.analytics.modelviewer.model.visibility.occlusion.VisibilityOcclusionStrategy
import fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh.MeshRaycastOccluder
import io.github.sceneview.node.CameraNode
import io.github.sceneview.node.ModelNode
import io.github.sceneview.utils.worldToScreen
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Muscle ids index 200-slot arrays directly, so a candidate id outside 0..199 that reaches the
 * annotation stage raises an index error; only pinned ids are range-checked.
 */
internal class CompositeVisibilityPipeline(
    private val maxMarkerCount: Int,
) {
    companion object {}

    init {
        // maxMarkerCount caps the output and sizes the selection list and the sticky map.
        require(maxMarkerCount > 0) { "Output markers count must be positive, given $maxMarkerCount" }
    }

    /**
     * minX and minY stay 0, and compute resets maxX and maxY to the viewport size, so a point is
     * visible when it lies within 0..width and 0..height, edges included.
     */
    private var maxX = 0f
    private var minX = 0f
    private var maxY = 0f
    private var minY = 0f
    /**
     * Shift applied to every projected point as a fraction of the viewport: X gains
     * offsetXFactor*width and Y loses offsetYFactor*height, so 0.1 on a 1000-px-wide view adds 100
     * px; the shifted point is both tested and stored.
     */
    var offsetXFactor = 0f
    var offsetYFactor = 0f
    /**
     * Holds every annotation built in a call; after the per-muscle choice, its first selectedCount
     * slots hold one chosen annotation per muscle id.
     */
    private val annotations = MutableObjectList<ModelAnnotation>(200)
    /**
     * Output list; compute returns this same instance, so its contents change on the next call.
     */
    private val selected = ArrayList<ModelAnnotation>(maxMarkerCount)
    /**
     * Per-muscle-id scratch flags, reused for deduplication during the sticky choice and again to
     * track ids already in the output while pinning.
     */
    private val chosenMuscles = BooleanArray(200)
    private var selectedCount = 0
    /**
     * Node chosen for each muscle id on earlier calls; an empty map marks the first run, which
     * turns on left/right balancing.
     */
    val stickyByMuscleId = SparseArray<Sticky>(maxMarkerCount)
    /**
     * Per muscle id, the index arrays hold the annotation of the closest node and of the node
     * matching the sticky one (-1 means none), and the distance arrays hold their distances
     * (infinity means none).
     */
    private val nearestIndex = IntArray(200)
    private val stickyIndex = IntArray(200)
    private val nearestDistance = FloatArray(200)
    private val stickyDistance = FloatArray(200)
    /**
     * Holds the first left-side and right-side annotation seen for each muscle id; filled only
     * while no sticky choice exists and cleared after balancing, they supply the mirror node to
     * swap in.
     */
    val leftByMuscle = arrayOfNulls<ModelAnnotation>(200)
    val rightByMuscle = arrayOfNulls<ModelAnnotation>(200)
    /**
     * Order in which level buckets 0..2 (levels 1..3) are visited, set from focusNodesLevel at the
     * start of compute.
     */
    private val focusOrder = IntArray(3)
    /**
     * Deduplicated annotation indices grouped by level bucket, with countByLevel giving the used
     * length of each row.
     */
    private val indicesByLevel = Array(3) { IntArray(200) }
    private val countByLevel = IntArray(3)
    /**
     * Per-level annotation indices split by the ray-cast result, each row kept in ascending
     * distance by insertSorted, with the count arrays giving used lengths.
     */
    private val frontIndices = Array(3) { IntArray(200) }
    private val backIndices = Array(3) { IntArray(200) }
    private val frontCounts = IntArray(3)
    private val backCounts = IntArray(3)

    /**
     * Appends annotations to selected, visiting buckets in focusOrder and each bucket in stored
     * order, until the count reaches maxMarkerCount. start is the number already in selected, so
     * the back-bucket call continues after the front ones. Example: max 5, buckets holding 3 and 4
     * entries → all 3 from the first, 2 from the second, returns 5.
     */
    private fun collectFromBuckets(
        buckets: Array<IntArray>,
        counts: IntArray,
        start: Int,
    ): Int {
        var count = start
        var levelIndex = 0
        while (levelIndex < focusOrder.size && count < maxMarkerCount) {
            val level = focusOrder[levelIndex]
            val levelCount = counts[level]
            var indexPosition = 0
            while (indexPosition < levelCount && count < maxMarkerCount) {
                selected += annotations[buckets[level][indexPosition]]
                count += 1
                indexPosition += 1
            }
            levelIndex += 1
        }
        return count
    }

    // Inserts the annotation index into `order`, keeping it sorted by ascending distance.
    private fun insertSorted(
        sortedCount: Int,
        annotationIndex: Int,
        order: IntArray,
    ): Int {
        // Entries with a strictly greater distance shift one slot right and the new index fills
        // the gap, so equal distances keep arrival order: distances [1, 3, 5] plus 4 give [1, 3,
        // 4, 5] and return 4.
        val distance = annotations[annotationIndex].distance
        var insertPosition = sortedCount
        var scan = sortedCount - 1
        while (scan >= 0) {
            val currentIndex = order[scan]
            if (distance < annotations[currentIndex].distance) {
                order[scan + 1] = currentIndex
                insertPosition = scan
                scan -= 1
            } else {
                break
            }
        }
        order[insertPosition] = annotationIndex
        return sortedCount + 1
    }

    /**
     * Stores each output annotation as the sticky node for its muscle id, including mirror nodes
     * swapped in by balancing, so later calls prefer those exact nodes.
     */
    private fun rememberSelection() {
        for (slot in selected.indices) {
            val annotation = selected[slot]
            val muscleId = annotation.annotationId
            stickyByMuscleId.put(
                muscleId,
                Sticky(
                    muscleNode = annotation.muscleNode,
                    lastDistance = annotation.distance,
                ),
            )
        }
    }
    /**
     * Viewport size taken from the view on each compute; -1 until the first call.
     */
    private var viewportWidth = -1f
    private var viewportHeight = -1f
    /**
     * Pinned flags by muscle id, set by setPinnedMuscleIds and read on every compute.
     */
    private val pinnedMuscles = BooleanArray(200)
    private val occlusionEvaluator = MeshRaycastOcclusionEvaluator()
    private var occlusionStrategy: VisibilityOcclusionStrategy = VisibilityOcclusionStrategy.MESH_RAYCAST

    /**
     * lastDistance is refreshed in place when the same node is chosen again; otherwise the whole
     * entry is replaced.
     */
    data class Sticky(
        val muscleNode: MuscleNode,
        var lastDistance: Float,
    )

    /**
     * Returns an empty list when the camera has no view, the viewport has no area, there are no
     * candidates, the camera sits at the model's position, or no candidate passes the facing and
     * viewport tests.
     */
    fun compute(
        cameraNode: CameraNode,
        modelNode: ModelNode,
        candidates: List<MuscleNode>,
        focusNodesLevel: Int,
        meshOccluder: MeshRaycastOccluder,
    ): List<ModelAnnotation> {
        val view = cameraNode.view ?: return emptyList()
        // The bounds are the view's viewport, as the camera renders into it.
        viewportWidth = view.viewport.width.toFloat()
        viewportHeight = view.viewport.height.toFloat()
        maxX = viewportWidth
        maxY = viewportHeight
        if (viewportWidth <= 0f || viewportHeight <= 0f || candidates.isEmpty()) return emptyList()

        /**
         * The view axis runs from the camera to the model node's world position and is normalised
         * below.
         */
        val cameraPosition = cameraNode.worldPosition

        val targetPosition = modelNode.worldPosition
        val viewAxis = Float3(
            targetPosition.x - cameraPosition.x,
            targetPosition.y - cameraPosition.y,
            targetPosition.z - cameraPosition.z
        )
        val viewDistanceSquared =
            viewAxis.x * viewAxis.x + viewAxis.y * viewAxis.y + viewAxis.z * viewAxis.z
        /**
         * A camera exactly at the model position leaves no direction to normalise, so nothing is
         * computed.
         */
        if (viewDistanceSquared == 0f) {
            return emptyList()
        }
        val viewDistance = sqrt(viewDistanceSquared)
        val viewDirection = Float3(
            viewAxis.x / viewDistance,
            viewAxis.y / viewDistance,
            viewAxis.z / viewDistance,
        )
        /**
         * Read before the selection loop fills stickyByMuscleId; it decides whether mirror tables
         * are filled and whether balancing runs.
         */
        val noStickyYet = stickyByMuscleId.size() == 0
        /**
         * When any muscle is pinned, the ray-cast loop classifies every level instead of stopping
         * early.
         */
        var hasPinnedMuscles = false
        for (index in 0 until pinnedMuscles.size) {
            if (pinnedMuscles[index]) {
                hasPinnedMuscles = true
                break
            }
        }
        /**
         * Focus level 2 visits levels 2, 3, 1; level 3 visits 3, 2, 1; any other value visits 1,
         * 2, 3.
         */
        when (focusNodesLevel) {
            2 -> {
                focusOrder[0] = 1
                focusOrder[1] = 2
                focusOrder[2] = 0
            }

            3 -> {
                focusOrder[0] = 2
                focusOrder[1] = 1
                focusOrder[2] = 0
            }

            else -> {
                focusOrder[0] = 0
                focusOrder[1] = 1
                focusOrder[2] = 2
            }
        }

        /**
         * Resets per-call scratch; the sticky map and pinned flags carry over between calls.
         */
        annotations.clear()
        selected.clear()
        chosenMuscles.fill(false)
        nearestIndex.fill(-1)
        stickyIndex.fill(-1)
        nearestDistance.fill(Float.POSITIVE_INFINITY)
        stickyDistance.fill(Float.POSITIVE_INFINITY)
        countByLevel.fill(0)
        frontCounts.fill(0)
        backCounts.fill(0)

        var candidateIndex = 0
        val candidateCount = candidates.size
        while (candidateIndex < candidateCount) {
            val candidate = candidates[candidateIndex]
            val candidateId = candidate.id
            val isPinned = candidateId in pinnedMuscles.indices && pinnedMuscles[candidateId]
            val mWorld = candidate.node.worldPosition
            val dx = mWorld.x - cameraPosition.x
            val dy = mWorld.y - cameraPosition.y
            val dz = mWorld.z - cameraPosition.z
            val distanceSquared = dx * dx + dy * dy + dz * dz
            // The negated greater-than also skips a NaN distance, not only a node exactly at the
            // camera.
            if (!(distanceSquared > 0f)) {
                candidateIndex += 1
                continue
            }
            val distance = sqrt(distanceSquared)

            val inverseDistance = 1f / distance
            val directionX = dx * inverseDistance
            val directionY = dy * inverseDistance
            val directionZ = dz * inverseDistance

            // Only points roughly in the camera's viewing direction count as front.
            val dot =
                viewDirection.x * directionX + viewDirection.y * directionY + viewDirection.z * directionZ
            // 0.25 is the cosine of about 75.5 degrees, so a node is front when its direction lies
            // within roughly that angle of the view axis.
            val isFront = dot > 0.25f
            // Pinned nodes are projected and kept even when off-axis or off screen.
            if (isPinned || isFront) {
                val screenPoint = view.worldToScreen(mWorld)
                val boundedScreenX = screenPoint.x + offsetXFactor * viewportWidth
                val boundedScreenY = screenPoint.y - offsetYFactor * viewportHeight

                val inViewport =
                    boundedScreenX >= minX && boundedScreenX <= maxX && boundedScreenY >= minY && boundedScreenY <= maxY
                if (isPinned || inViewport) {
                    // isFront starts true here; the ray-cast step overwrites it for every
                    // annotation it classifies.
                    annotations.add(
                        ModelAnnotation(
                            annotationId = candidateId,
                            muscleNode = candidate,
                            screenX = boundedScreenX,
                            screenY = boundedScreenY,
                            distance = distance,
                            dirX = directionX,
                            dirY = directionY,
                            dirZ = directionZ,
                            isFront = true,
                        )
                    )
                    // The first left and right annotation per muscle id is kept so balancing can
                    // later swap a selected node for its mirror.
                    if (noStickyYet) {
                        val annotation = annotations.last()
                        when (annotation.muscleNode.side) {
                            NodeSide.LEFT -> if (leftByMuscle[annotation.annotationId] == null) {
                                leftByMuscle[annotation.annotationId] = annotation
                            }

                            NodeSide.RIGHT -> if (rightByMuscle[annotation.annotationId] == null) {
                                rightByMuscle[annotation.annotationId] = annotation
                            }

                            else -> Unit
                        }
                    }
                }
            }
            candidateIndex += 1
        }

        if (annotations.isEmpty()) return emptyList()

        var annotationIndex = 0
        val annotationCount = annotations.size
        while (annotationIndex < annotationCount) {
            val annotation = annotations[annotationIndex]
            val muscleId = annotation.annotationId
            val distance = annotation.distance

            // Strict less-than keeps the earliest annotation when two nodes of one muscle have
            // equal distance.
            if (distance < nearestDistance[muscleId]) {
                nearestDistance[muscleId] = distance
                nearestIndex[muscleId] = annotationIndex
            }

            // A sticky entry counts only when its exact node is among this call's annotations;
            // otherwise stickyIndex stays -1 and the nearest node wins.
            val sticky = stickyByMuscleId[muscleId]
            if (sticky != null && annotation.muscleNode.equalsNode(sticky.muscleNode)) {
                stickyIndex[muscleId] = annotationIndex
                stickyDistance[muscleId] = distance
            }
            annotationIndex += 1
        }

        chosenMuscles.fill(false)
        selectedCount = 0

        annotationIndex = 0
        while (annotationIndex < annotationCount) {
            val annotation = annotations[annotationIndex]
            val annotationId = annotation.annotationId
            val muscleDistance = annotation.distance
            if (!chosenMuscles[annotationId]) {
                val stickyChoiceIndex = stickyIndex[annotationId]
                val nearestChoiceIndex = nearestIndex[annotationId]

                // Keep the previously chosen node unless the nearest one is clearly closer.
                val bestIndex = when {
                    stickyChoiceIndex == -1 -> nearestChoiceIndex
                    // With the sticky node at 1.10, a nearest node at 1.00 does not switch (1.12
                    // is not below 1.10), while one at 0.95 does (1.07 < 1.10).
                    nearestDistance[annotationId] + 0.12f < stickyDistance[annotationId] -> nearestChoiceIndex
                    else -> stickyChoiceIndex
                }

                // A muscle's annotation is accepted only when the scan reaches its bestIndex;
                // other occurrences of the same id are passed over.
                if (bestIndex == annotationIndex) {
                    if (selectedCount != annotationIndex) {
                        // In-place compaction: selectedCount never exceeds annotationIndex, and
                        // the overwritten slot holds an annotation either already copied lower or
                        // not any muscle's best, so slots below selectedCount end with one
                        // annotation per muscle id.
                        annotations[selectedCount] = annotation
                    }
                    // The sticky entry is replaced when the chosen node differs from the
                    // remembered one; otherwise only its distance is refreshed.
                    val currentSticky = stickyByMuscleId[annotationId]
                    if (currentSticky == null || !currentSticky.muscleNode.equalsNode(annotation.muscleNode)) {
                        stickyByMuscleId.put(
                            annotationId,
                            Sticky(
                                muscleNode = annotation.muscleNode,
                                lastDistance = muscleDistance,
                            ),
                        )
                    } else {
                        currentSticky.lastDistance = muscleDistance
                    }
                    chosenMuscles[annotationId] = true
                    selectedCount += 1
                }
            }
            annotationIndex += 1
        }

        if (selectedCount == 0) {
            return emptyList()
        }

        countByLevel.fill(0)
        var selectedIndex = 0
        while (selectedIndex < selectedCount) {
            val annotation = annotations[selectedIndex]
            // Levels below 1 join the level-1 bucket and levels above 3 join level 3, so level 5
            // maps to bucket 2.
            val levelIndex = annotation.muscleNode.level.coerceIn(1, 3) - 1
            val position = countByLevel[levelIndex]
            indicesByLevel[levelIndex][position] = selectedIndex
            countByLevel[levelIndex] = position + 1
            selectedIndex += 1
        }
        /**
         * The evaluator gets both the model's world transform and its inverse for ray casting.
         */
        val worldTransform = modelNode.worldTransform
        val occlusionContext = VisibilityOcclusionContext(
            meshOccluder = meshOccluder,
            modelWorldTransform = worldTransform,
            worldToModel = inverse(worldTransform),
        )
        return when (occlusionStrategy) {
            VisibilityOcclusionStrategy.MESH_RAYCAST -> {
                frontCounts.fill(0)
                backCounts.fill(0)
                var classifiedCount = 0
                var levelIndex = 0
                while (levelIndex < focusOrder.size) {
                    val level = focusOrder[levelIndex]
                    val levelCount = countByLevel[level]
                    var indexPosition = 0
                    while (indexPosition < levelCount) {
                        val annotationIndex = indicesByLevel[level][indexPosition]
                        val annotation = annotations[annotationIndex]
                        // Ray casting follows focus order, so once enough front-facing markers are
                        // found, later levels are never tested.
                        val isFrontFacing = occlusionEvaluator.isFrontFacing(
                            annotation = annotation,
                            cameraPos = cameraPosition,
                            context = occlusionContext,
                        )
                        if (isFrontFacing) {
                            annotation.isFront = true
                            frontCounts[level] =
                                insertSorted(frontCounts[level], annotationIndex, frontIndices[level])
                            classifiedCount += 1
                        } else {
                            annotation.isFront = false
                            backCounts[level] =
                                insertSorted(backCounts[level], annotationIndex, backIndices[level])
                        }
                        indexPosition += 1
                    }
                    // Checked only after a whole level, so a level is never split; classifiedCount
                    // counts front-facing hits only. With pinned muscles present, every level is
                    // classified, so a pinned annotation has isFront set before being forced in.
                    if (!hasPinnedMuscles && classifiedCount >= maxMarkerCount) {
                        break
                    }
                    levelIndex += 1
                }
                // Pinned annotations are looked up in the deduplicated slots rather than the
                // buckets, which may skip levels.
                val sourceSelectedCount = selectedCount
                var selectedOutputCount = 0
                // Front markers fill the output first, across levels in focus order; back-facing
                // ones only fill leftover slots.
                selectedOutputCount = collectFromBuckets(frontIndices, frontCounts, selectedOutputCount)
                if (selectedOutputCount < maxMarkerCount) {
                    selectedOutputCount = collectFromBuckets(backIndices, backCounts, selectedOutputCount)
                }
                var pinnedIndex = 0
                // The loop stops at the first pinned flag, so the block inside runs at most once
                // per call and handles all pinned muscles together.
                while (pinnedIndex < pinnedMuscles.size) {
                    if (!pinnedMuscles[pinnedIndex]) {
                        pinnedIndex += 1
                        continue
                    }
                    // Rebuilding the flags from the output keeps pinned muscles already shown from
                    // being added twice.
                    chosenMuscles.fill(false)
                    for (index in 0 until selectedOutputCount) {
                        chosenMuscles[selected[index].annotationId] = true
                    }
                    // Pinned muscles replace the farthest non-pinned markers when the output is full.
                    for (annotationIndex in 0 until sourceSelectedCount) {
                        val annotation = annotations[annotationIndex]
                        val annotationId = annotation.annotationId
                        if (!chosenMuscles[annotationId] && pinnedMuscles[annotationId]) {
                            // The scan starts at the output's end, which holds the last collected
                            // markers: with output [A, B pinned, C] full, pinned D replaces C. If
                            // every entry is pinned, the remaining pinned muscles are dropped.
                            if (selected.size >= maxMarkerCount) {
                                var replaceIndex = -1
                                var scan = selected.lastIndex
                                while (scan >= 0) {
                                    val probe = selected[scan]
                                    if (!pinnedMuscles[probe.annotationId]) {
                                        replaceIndex = scan
                                        break
                                    }
                                    scan -= 1
                                }
                                if (replaceIndex == -1) {
                                    break
                                }
                                chosenMuscles[selected[replaceIndex].annotationId] = false
                                selected[replaceIndex] = annotation
                                chosenMuscles[annotationId] = true
                            } else {
                                // Appending only happens below maxMarkerCount, so the output never
                                // grows past it.
                                selected += annotation
                                chosenMuscles[annotationId] = true
                            }
                        }
                    }
                    break
                }
                var leftCount = 0
                var rightCount = 0

                // On the first run, balance left and right markers by swapping to the mirrored node.
                if (noStickyYet && selected.isNotEmpty()) {
                    var index = 0
                    val selectedListCount = selected.size
                    while (index < selectedListCount) {
                        when (selected[index].muscleNode.side) {
                            NodeSide.LEFT -> leftCount += 1
                            NodeSide.RIGHT -> rightCount += 1
                            else -> Unit
                        }
                        index += 1
                    }

                    var replaced = 0
                    // Each pass swaps one marker on the larger side for its mirror, moving both
                    // counts by one, until the sides differ by at most 1: 4 left and 1 right
                    // become 3 and 2 after one swap.
                    while (abs(leftCount - rightCount) > 1 && replaced < selectedListCount) {
                        val preferLeft = leftCount > rightCount

                        index = 0
                        while (index < selected.size) {
                            val item = selected[index]
                            val muscleId = item.annotationId
                            val side = item.muscleNode.side
                            // Only markers on the larger side whose muscle id has a recorded node
                            // on the other side can swap; the output holds one entry per id, so
                            // the mirror is never already in it.
                            val sideNeedsReplacement = (preferLeft && side == NodeSide.LEFT) ||
                                    (!preferLeft && side == NodeSide.RIGHT)
                            val replacement = if (!sideNeedsReplacement) {
                                null
                            } else {
                                when (side) {
                                    NodeSide.LEFT -> rightByMuscle[muscleId]
                                    NodeSide.RIGHT -> leftByMuscle[muscleId]
                                    else -> null
                                }
                            }

                            if (replacement != null) {
                                // The mirror inherits the replaced marker's occlusion flag, since
                                // the mirror itself may never have been ray-cast.
                                replacement.isFront = item.isFront
                                selected[index] = replacement
                                if (preferLeft) {
                                    leftCount -= 1
                                    rightCount += 1
                                } else {
                                    rightCount -= 1
                                    leftCount += 1
                                }
                                replaced += 1
                                break
                            }
                            index += 1
                        }
                        // No swappable marker was found, so balancing stops and the remaining
                        // imbalance stays.
                        if (index >= selected.size) {
                            break
                        }
                    }
                    // Sticky entries now point at the balanced nodes, and the mirror tables are
                    // cleared because only this first run uses them.
                    rememberSelection()
                    var i = 0
                    while (i < leftByMuscle.size) {
                        leftByMuscle[i] = null
                        rightByMuscle[i] = null
                        i += 1
                    }
                }
                // Returns the internal list itself rather than a copy.
                return selected
            }

        }
    }

    /**
     * Takes effect on the next compute call.
     */
    fun setOcclusionStrategy(strategy: VisibilityOcclusionStrategy) {
        occlusionStrategy = strategy
    }

    /**
     * Replaces the whole pinned set; ids outside 0..199 are ignored, and an empty set clears all
     * pinning.
     */
    fun setPinnedMuscleIds(ids: Set<Int>) {
        pinnedMuscles.fill(false)
        ids.forEach { muscleId ->
            if (muscleId in pinnedMuscles.indices) {
                pinnedMuscles[muscleId] = true
            }
        }
    }

}
