// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.node

import com.google.android.filament.MaterialInstance
import com.google.android.filament.gltfio.FilamentAsset
import dev.romainguy.kotlin.math.Float3
import io.github.sceneview.model.ModelInstance
import io.github.sceneview.model.model

/**
 * A node showing one model instance: the asset's nodes with a mesh are [renderableNodes], the
 * others [emptyNodes]; each keeps its name, visibility and material instances.
 */
open class ModelNode(val modelInstance: ModelInstance) : Node(modelInstance.model.engine) {

    open inner class ChildNode(info: FilamentAsset.NodeInfo) : Node(this@ModelNode.engine) {
        val entity: Int = info.entity
        override var name: String? = info.name

        init {
            position = Float3(info.translation[0], info.translation[1], info.translation[2])
            this@ModelNode.addChildNode(this)
        }
    }

    inner class RenderableNode(info: FilamentAsset.NodeInfo) : ChildNode(info) {
        var materialInstances: List<MaterialInstance> = emptyList()
        val min: Float3 = info.min.let { Float3(it[0], it[1], it[2]) }
        val max: Float3 = info.max.let { Float3(it[0], it[1], it[2]) }
    }

    inner class EmptyNode(info: FilamentAsset.NodeInfo) : ChildNode(info)

    val renderableNodes: List<RenderableNode>
    val emptyNodes: List<EmptyNode>

    init {
        val nodes = modelInstance.model.nodes
        renderableNodes = nodes.filter { it.hasMesh }.map { RenderableNode(it) }
        emptyNodes = nodes.filterNot { it.hasMesh }.map { EmptyNode(it) }
    }

    /** The extent of the model's meshes. */
    val size: Float3
        get() = modelInstance.model.let {
            Float3(it.boundsMax[0] - it.boundsMin[0], it.boundsMax[1] - it.boundsMin[1], it.boundsMax[2] - it.boundsMin[2])
        }

    /** The model's bounds (local), as min and max corners. */
    val boundingBox: Pair<Float3, Float3>
        get() = modelInstance.model.let {
            Float3(it.boundsMin[0], it.boundsMin[1], it.boundsMin[2]) to Float3(it.boundsMax[0], it.boundsMax[1], it.boundsMax[2])
        }
}
