// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.math

import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4
import dev.romainguy.kotlin.math.Mat4
import dev.romainguy.kotlin.math.Quaternion
import dev.romainguy.kotlin.math.rotation
import dev.romainguy.kotlin.math.scale
import dev.romainguy.kotlin.math.translation

/** A model transform; Transform() is the identity. */
typealias Transform = Mat4

/** Scales first, then rotates, then translates. */
fun Transform(position: Float3, quaternion: Quaternion, scale: Float3): Transform =
    translation(position) * rotation(quaternion) * scale(scale)

/** Reads 16 values in column-major order (as Filament and glTF store them). */
fun FloatArray.toTransform(): Transform = Transform(
    Float4(this[0], this[1], this[2], this[3]),
    Float4(this[4], this[5], this[6], this[7]),
    Float4(this[8], this[9], this[10], this[11]),
    Float4(this[12], this[13], this[14], this[15]),
)
