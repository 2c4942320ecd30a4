package fitness.online.app.analytics.modelviewer.model.managers

import fitness.online.app.analytics.modelviewer.model.MuscleNode

import java.util.ArrayList

/**
 * Manages muscle node visibility based on layer state
 */
class PersonNodeVisibilityManager(
    private val layerManager: PersonNodeLayerManager
) {
    private var muscleNodes: Set<MuscleNode> = emptySet()
    private var pinnedMuscleIds: Set<Int> = emptySet()
    
    // Performance optimization: Cache for visible nodes
    var cachedVisibleNodes: ArrayList<MuscleNode>? = null
    
    /**
     * Setting the nodes also recomputes and caches visibility immediately.
     */
    fun setMuscleNodes(value: Set<MuscleNode>) {
        muscleNodes = value
        cachedVisibleNodes = null // Invalidate cache when nodes change
        updateMuscleVisibility()
    }
    
    fun setPinnedMuscleIds(ids: Set<Int>) {
        val newSet = ids.toSet()
        // The cache is dropped only when the contents differ, so passing an equal set keeps the
        // cached result.
        if (pinnedMuscleIds != newSet) {
            pinnedMuscleIds = newSet
            cachedVisibleNodes = null // Invalidate cache when pinned IDs change
        }
    }
    
    fun updateMuscleVisibility(): List<MuscleNode> {
        // Return cached result if available and nodes haven't changed
        cachedVisibleNodes?.let { return it }
        
        // The empty result is not cached.
        if (muscleNodes.isEmpty()) {
            return emptyList()
        }
        
        val alpha = layerManager.layerAlphaArray
        // Example: alpha[0] of 1.0 gives level 1. alpha[0] of 0.2 with alpha[1] of 0.8 gives level
        // 2. Both at or below 0.5 gives level 3.
        val currentAlphaLevel = if (alpha[0] > 0.5) {
            1
        } else if ( alpha[1] > 0.5) {
            2
        } else {
            3
        }

        // Pre-allocate with estimated capacity
        val nodesToShow = ArrayList<MuscleNode>(muscleNodes.size / 2)
        
        // Every node is hidden here. The returned list only names the nodes to show, and nothing
        // here sets isVisible back to true.
        muscleNodes.forEach { muscleNode ->
            muscleNode.node.isVisible = false
            
            // Check if this muscle is pinned
            if (muscleNode.id in pinnedMuscleIds) {
                nodesToShow.add(muscleNode)
                return@forEach
            }
            
            // Calculate if muscle should be visible based on its level and the current layer transparency
            val shouldShow = muscleNode.level in (1..3) &&
                    muscleNode.level <= currentAlphaLevel &&
                    muscleNode.hideTriggerLevel?.let { currentAlphaLevel < it } ?: true
            
            if (shouldShow) {
                nodesToShow.add(muscleNode)
            }
        }
        
        // Cache the result
        cachedVisibleNodes = nodesToShow
        return nodesToShow
    }
    
    fun getMuscleNodes(): Set<MuscleNode> = muscleNodes

    companion object
}
