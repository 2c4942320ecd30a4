package fitness.online.app.data.local.muscle

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import fitness.online.app.core.domain.model.analytics.Muscle
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.storage.StorageGsonFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads the muscle hierarchy from muscle_source_list.json in the assets folder.
 *
 * All data is static and hardcoded in the JSON file.
 * No network or database operations needed.
 */
class MuscleLocalDataSource(
    private val contextHolder: AppContextHolder,
    private val resources: ResourcesFacade,
) {
    private val gson: Gson = StorageGsonFactory.create()

    /**
     * Data model matching JSON structure.
     */
    data class MuscleData(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("level")
        val level: Int,
        @SerializedName("children")
        val children: List<MuscleData>?
    )

    /**
     * Loads and returns all muscle groups with their children hierarchy.
     *
     * @return List of muscles with all levels properly nested, or an empty list on error
     */
    suspend fun loadMuscleData(): List<Muscle> = withContext(Dispatchers.IO) {
        runCatching {
            val json = contextHolder.requireContext()
                .assets
                .open("muscle_source_list.json")
                .bufferedReader()
                .use { it.readText() }

            // The anonymous TypeToken keeps the List element type, which erasure would otherwise
            // lose.
            val type = object : TypeToken<List<MuscleData>>() {}.type
            val rawData: List<MuscleData> = gson.fromJson(json, type)

            // Top-level muscles get no parent, and each child gets its parent's id.
            rawData.map { it.toMuscle(parentId = null) }
        }.getOrElse { throwable ->
            Timber.e(throwable, "Error loading muscle data")
            // A missing asset or malformed JSON yields an empty list, which callers cannot tell
            // apart from an empty file.
            emptyList()
        }
    }

    /**
     * Gets all muscle groups in a flat list (all levels).
     *
     * @return Flat list of all muscles from all levels
     */
    suspend fun getAllMusclesFlat(): List<Muscle> {
        // The asset is read and parsed again on every call.
        val allMuscles = loadMuscleData()
        val flatList = mutableListOf<Muscle>()

        fun addFlattened(muscle: Muscle) {
            // Children are cleared so each muscle appears once, with every parent placed before
            // its descendants.
            flatList.add(muscle.copy(children = emptyList()))
            muscle.children.forEach { addFlattened(it) }
        }

        allMuscles.forEach { addFlattened(it) }
        return flatList
    }

    /**
     * Conversion helper.
     */
    private fun MuscleData.toMuscle(parentId: Int?): Muscle {
        // Names are resolved by id through MuscleNameProvider, so the JSON name field is not used.
        return Muscle(
            id = id,
            name = MuscleNameProvider.getMuscleName(resources, id),
            shortName = MuscleNameProvider.getMuscleShortName(resources, id),
            level = level,
            parentId = parentId,
            children = children?.map { it.toMuscle(parentId = id) } ?: emptyList()
        )
    }
}
