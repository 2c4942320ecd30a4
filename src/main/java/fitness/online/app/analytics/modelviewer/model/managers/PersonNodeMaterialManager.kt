/*
 * Gives each muscle-group renderable of a person model its own highlight material and render
 * priority, and later puts the model back as it was. `initialize` walks the renderable nodes, sets
 * their draw priority, asks `MaterialFactory` for a material per matching node and records the
 * node's previous materials. The two maps it fills are the shared state behind `getMaterial`,
 * `setPaletteTexture` and `destroy`, so those calls only act on something after `initialize` has
 * run. `destroy` hands the recorded materials back to the nodes, frees the created ones and
 * empties both maps.
 */
package fitness.online.app.analytics.modelviewer.model.managers

import com.google.android.filament.Engine
import com.google.android.filament.MaterialInstance

import fitness.online.app.analytics.modelviewer.MuscleModelType
import fitness.online.app.analytics.modelviewer.model.material.MaterialFactory
import fitness.online.app.analytics.modelviewer.model.material.setPaletteTexture

import io.github.sceneview.node.ModelNode
import io.github.sceneview.safeDestroyMaterialInstance

import timber.log.Timber

/**
 * Manages material lifecycle (creation, storage, palette updates)
 */
class PersonNodeMaterialManager(
    private val engine: Engine,
    private val materialFactory: MaterialFactory,
    modelType: MuscleModelType
) {
    /**
     * Created highlight materials keyed by node name; these are the only instances `destroy` frees
     * and `setPaletteTexture` updates.
     */
    private val materialInstancesByName = mutableMapOf<String, MaterialInstance>()
    /**
     * Materials a node had before highlighting, keyed by entity and recorded only the first time,
     * so a repeat call does not save highlight materials as originals.
     */
    private val originalMaterialsByEntity = mutableMapOf<Int, List<MaterialInstance>>()

    /**
     * Only renderable nodes whose name equals one of these strings get a priority and a highlight
     * material.
     */
    val availableMuscleGroups = setOf("Torso", "Limbs", "Level_2", "Level_3")

    /**
     * Lowercase model name passed to the material factory together with the muscle group.
     */
    private val modelTypeName = when (modelType) {
        MuscleModelType.MAN -> "man"
        MuscleModelType.WOMAN -> "woman"
    }

    /**
     * Every renderable node is made visible, including those outside `availableMuscleGroups`.
     */
    suspend fun initialize(modelNode: ModelNode) {
        modelNode.renderableNodes.forEach { renderableNode ->
            if (renderableNode.name in availableMuscleGroups) {
                renderableNode.name?.let {
                    with(engine.renderableManager) {
                        // Filament draws lower priority values first, so `Level_3` (0) goes before
                        // `Level_2` (1), which goes before `Torso` and `Limbs` (2).
                        val instance = getInstance(renderableNode.entity)
                        when (it) {
                            "Torso" -> setPriority(instance, 2)
                            "Limbs" -> setPriority(instance, 2)
                            "Level_2" -> setPriority(instance, 1)
                            "Level_3" -> setPriority(instance, 0)
                        }
                    }
                }
                createMuscleMaterial(renderableNode)
            }
            renderableNode.isVisible = true
        }
    }

    /**
     * Create and apply a highlight material for a muscle group node
     */
    private suspend fun createMuscleMaterial(
        renderableNode: ModelNode.RenderableNode
    ) {
        val nodeName = renderableNode.name ?: return
        // Text before the first underscore: "Level_2" gives "Level" and "Torso" gives "Torso";
        // `split` always returns at least one element, so the fallback never applies.
        val muscleGroup = nodeName.split("_").firstOrNull() ?: nodeName
        // Only the `Level_3` node gets an opaque material; the others get a transparent one.
        val newMaterial = if (nodeName == "Level_3") {
            materialFactory.createHighlightOpaqueMaterialInstance(
                modelTypeName,
                muscleGroup
            )
        } else {
            materialFactory.createHighlightTransparentMaterialInstance(
                modelTypeName,
                muscleGroup
            )
        }

        // On failure the node keeps its current materials and no original is recorded for it.
        if (newMaterial == null) {
            Timber.e(Throwable("Failed to create material for node: $nodeName"))
            return
        }

        // Store the material
        materialInstancesByName[nodeName] = newMaterial

        // Store original material for restoration
        if (!originalMaterialsByEntity.containsKey(renderableNode.entity)) {
            // Copied with `toList` so the saved list stays as it was when the node's materials are
            // replaced below.
            originalMaterialsByEntity[renderableNode.entity] = renderableNode.materialInstances.toList()
        }

        // Apply new material
        renderableNode.materialInstances = List(renderableNode.materialInstances.size) { newMaterial }
    }

    /**
     * Returns null before `initialize`, after `destroy`, or for a node whose material could not be
     * created.
     */
    fun getMaterial(nodeName: String): MaterialInstance? {
        return materialInstancesByName[nodeName]
    }

    /**
     * Restore original materials on the model's nodes and destroy the created ones
     */
    fun destroy(modelNode: ModelNode) {
        // Only nodes with a recorded original are reassigned; all others keep whatever they have.
        modelNode.renderableNodes.forEach { renderableNode ->
            originalMaterialsByEntity[renderableNode.entity]?.let {
                renderableNode.materialInstances = it
            }
        }
        // Freed only after the nodes have been switched back, so no node is left pointing at a
        // destroyed instance.
        materialInstancesByName.values.forEach {
            engine.safeDestroyMaterialInstance(it)
        }
        materialInstancesByName.clear()
        // Clearing both maps lets `initialize` record fresh originals on a later call.
        originalMaterialsByEntity.clear()
    }

    /**
     * Update palette texture across all managed materials
     */
    fun setPaletteTexture(
        paletteTexture: com.google.android.filament.Texture,
        paletteSampler: com.google.android.filament.TextureSampler
    ) {
        // Only the created highlight materials receive the palette; the saved originals are left
        // untouched.
        materialInstancesByName.values.forEach {
            materialInstances ->
            materialInstances.setPaletteTexture(paletteTexture, paletteSampler)
        }
    }
}
