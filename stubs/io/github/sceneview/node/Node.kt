// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.node

import com.google.android.filament.Engine
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4
import io.github.sceneview.collision.CollisionSystem
import io.github.sceneview.math.Transform

/**
 * A scene node: its name, transform (position), visibility and hit-test flag, children, and the
 * collision system of the scene it was added to.
 */
open class Node(val engine: Engine) {
    open var name: String? = null
    open var isVisible: Boolean = true
    open var isHittable: Boolean = true
    open var transform: Transform = Transform()

    var parent: Node? = null
        internal set
    val childNodes: List<Node> get() = children
    private val children = mutableListOf<Node>()

    /** Set while the node belongs to a scene view. */
    var collisionSystem: CollisionSystem? = null
        internal set

    open var position: Float3
        get() = transform.w.let { Float3(it.x, it.y, it.z) }
        set(value) {
            transform = transform.copy(w = Float4(value, 1f))
        }

    open val worldTransform: Transform
        get() = parent?.let { it.worldTransform * transform } ?: transform

    open val worldPosition: Float3
        get() = worldTransform.w.let { Float3(it.x, it.y, it.z) }

    fun addChildNode(node: Node) {
        node.parent?.removeChildNode(node)
        children += node
        node.parent = this
        node.collisionSystem = collisionSystem
    }

    fun removeChildNode(node: Node) {
        if (children.remove(node)) {
            node.parent = null
            node.collisionSystem = null
        }
    }

    open fun destroy() {
        parent?.removeChildNode(this)
        collisionSystem = null
    }
}
