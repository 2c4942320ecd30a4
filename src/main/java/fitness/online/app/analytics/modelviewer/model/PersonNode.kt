/*
 * Drives a muscle model on a SceneView ModelNode by combining material, palette, layer, muscle and
 * visibility managers that share the node's engine. The layer manager wraps the material manager,
 * and the visibility manager wraps that same layer manager instance. The suspend initialize call
 * sets up materials, binds the palette texture and sampler, prepares muscle nodes and stores the
 * optional occluder. After that, marker, alpha and pinning updates flow through these managers.
 * The destroy call tears everything down, finishing with the model node.
 */
package fitness.online.app.analytics.modelviewer.model

import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.analytics.modelviewer.MuscleModelType
import fitness.online.app.analytics.modelviewer.model.managers.PersonNodeLayerManager
import fitness.online.app.analytics.modelviewer.model.managers.PersonNodeMaterialManager
import fitness.online.app.analytics.modelviewer.model.managers.PersonNodeMuscleManager
import fitness.online.app.analytics.modelviewer.model.managers.PersonNodePaletteManager
import fitness.online.app.analytics.modelviewer.model.managers.PersonNodeVisibilityManager
import fitness.online.app.analytics.modelviewer.model.material.MaterialFactory
import fitness.online.app.analytics.modelviewer.model.material.setMaterialAlpha
import fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh.MeshRaycastOccluder
import io.github.sceneview.node.ModelNode
import io.github.sceneview.safeDestroyTexture

class PersonNode(
    materialFactory: MaterialFactory,
    val modelType: MuscleModelType,
    val modelNode: ModelNode,
) {
    private val materialManager = PersonNodeMaterialManager(
        modelNode.engine,
        materialFactory,
        modelType
    )
    val paletteManager = PersonNodePaletteManager(modelNode.engine)
    val layerManager = PersonNodeLayerManager(materialManager)
    private val muscleManager = PersonNodeMuscleManager()
    private val visibilityManager = PersonNodeVisibilityManager(layerManager)
    /**
     * Stays null until initialize runs, and also after initialize if null is passed; only this
     * class can assign it.
     */
    var meshOccluder: MeshRaycastOccluder? = null
        private set

    fun destroy() {
        // Materials and the palette texture are released before the model node that uses them,
        // which is destroyed last.
        materialManager.destroy(modelNode)
        // Уничтожаем текстуру палитры
        modelNode.engine.safeDestroyTexture(paletteManager.paletteTexture)
        muscleManager.emptyNodes = emptySet()
        modelNode.destroy()
    }


    fun setLayerAlpha(alpha: Float, layer: Int) {
        // Out-of-range input is clamped rather than rejected, for example 1.4 becomes 1.0 and -0.2
        // becomes 0.0.
        val clampedAlpha = alpha.coerceIn(0f, 1f)
        // Слои нумеруются с 1, в массиве хранятся первые три
        if (layer in 1..3) {
            // Layer 3 is only recorded in the array, because the when below changes no material
            // for it; layers outside 1..3 skip this step but still clear the visibility cache.
            layerManager.layerAlphaArray[layer - 1] = clampedAlpha
        }
        when (layer) {
            1 -> {
                // Layer 1 drives two materials at once, and a material that cannot be found is
                // skipped through the safe call.
                materialManager.getMaterial("Torso")?.setMaterialAlpha(clampedAlpha)
                materialManager.getMaterial("Limbs")?.setMaterialAlpha(clampedAlpha)
            }
            2 -> materialManager.getMaterial("Level_2")?.setMaterialAlpha(clampedAlpha)
        }
        // Сбрасываем закэшированную видимость после смены прозрачности
        visibilityManager.cachedVisibleNodes = null
    }

    suspend fun initialize(meshOccluder: MeshRaycastOccluder?) {
        // Materials are initialized before the palette texture is bound to them.
        materialManager.initialize(modelNode)
        materialManager.setPaletteTexture(paletteManager.paletteTexture, paletteManager.paletteSampler)
        muscleManager.initialize(modelNode)
        this.meshOccluder = meshOccluder
    }

    /**
     * Устанавливает маркеры модели.
     * Обновляет цвета мышц и передаёт активные ноды мышц в visibilityManager.
     */
    fun setMarkers(modelMarkers: List<MuscleModelMarker>) {
        // Ограничиваем мышцы: только IDs в пределах [0, 256)
        val limitedMarkers = modelMarkers.filter { it.id in 0 until 256 }
        // Обновляем цвета мышц через paletteManager
        // Ключ: ID из MuscleModelMarker.id, Значение: цвет
        paletteManager.setMuscleColors(limitedMarkers.associate { it.id to it.areaColor })

        // Делаем видимыми (через visibilityManager)
        this.visibilityManager.setMuscleNodes(muscleManager.activateAndGetMuscleNodesForMarkers(modelMarkers))
    }

    /**
     * Обновляет видимость мышц.
     */
    fun updateMuscleVisibility(): List<MuscleNode> {
        // Returns whatever list the visibility manager computes, without changing it.
        return visibilityManager.updateMuscleVisibility()
    }

    /**
     * Устанавливает ID закреплённых мышц.
     */
    fun setPinnedMuscleIds(ids: Set<Int>) {
        // Passes the ids straight to the visibility manager without filtering them, unlike
        // setMarkers, which limits palette ids to 0..255.
        visibilityManager.setPinnedMuscleIds(ids)
    }

}
