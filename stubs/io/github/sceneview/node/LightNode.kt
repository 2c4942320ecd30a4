// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.node

import com.google.android.filament.Engine
import com.google.android.filament.LightManager
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4

/** A light: keeps its type, intensity, colour and direction. */
open class LightNode(
    engine: Engine,
    val type: LightManager.Type,
    apply: LightManager.Builder.() -> Unit = {},
) : Node(engine) {
    private val builder = LightManager.Builder(type).apply(apply)

    var intensity: Float = builder.intensity
    var color: Float4 = builder.color.let { Float4(it[0], it[1], it[2], 1f) }
    var lightDirection: Float3 = builder.direction.let { Float3(it[0], it[1], it[2]) }
}
