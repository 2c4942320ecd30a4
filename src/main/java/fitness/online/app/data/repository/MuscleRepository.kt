/*
 * Serves muscle data from a local source, caching the hierarchy and an id-keyed map in memory
 * after their first load so later calls skip the source.
 */
package fitness.online.app.data.repository

import fitness.online.app.core.domain.model.analytics.Muscle
import fitness.online.app.data.local.muscle.MuscleLocalDataSource

class MuscleRepository(
    private val localDataSource: MuscleLocalDataSource,
) {

    internal var cachedMuscleMap: LinkedHashMap<Int, Muscle>? = null
    internal var cachedMuscleHierarchy: List<Muscle>? = null


    suspend fun getAllMuscles(): List<Muscle> {
        return localDataSource.getAllMusclesFlat()
    }

    /**
     * Never loads: returns an empty list until getMuscleHierarchy has filled the cache.
     */
    fun getCachedMuscleHierarchy(): List<Muscle> {
        return cachedMuscleHierarchy.orEmpty()
    }

    suspend fun getMuscleHierarchy(): List<Muscle> {
        cachedMuscleHierarchy?.let { return it }
        val hierarchy = localDataSource.loadMuscleData()
        cachedMuscleHierarchy = hierarchy
        return hierarchy
    }

    suspend fun getMuscleMap(): Map<Int, Muscle> {
        cachedMuscleMap?.let { return it }

        // Built from the flat list in its order; if two muscles share an id, associateBy keeps the
        // later muscle at the earlier one's position.
        val map = getAllMuscles()
            .associateBy { it.id }
            .let { LinkedHashMap(it) }

        cachedMuscleMap = map
        return map
    }
}
