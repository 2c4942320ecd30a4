// Stand-in for kotlin-math (dev.romainguy.kotlin.math, not served on Maven Central): only what the app calls.
package dev.romainguy.kotlin.math

import kotlin.math.sqrt

/** A 2-component vector (a screen point). */
data class Float2(var x: Float = 0f, var y: Float = 0f)

/** A 3-component vector (also a point). */
data class Float3(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f) {

    /** Component by index: 0 is x, 1 is y, 2 is z. */
    operator fun get(index: Int): Float = when (index) {
        0 -> x
        1 -> y
        2 -> z
        else -> throw IllegalArgumentException("index must be in 0..2")
    }

    operator fun plus(v: Float3) = Float3(x + v.x, y + v.y, z + v.z)
    operator fun minus(v: Float3) = Float3(x - v.x, y - v.y, z - v.z)
    operator fun times(v: Float) = Float3(x * v, y * v, z * v)
    operator fun unaryMinus() = Float3(-x, -y, -z)
}

/** A 4-component vector; w is 1 for a point and 0 for a direction. */
data class Float4(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f, var w: Float = 0f) {
    constructor(v: Float3, w: Float = 0f) : this(v.x, v.y, v.z, w)
}

fun dot(a: Float3, b: Float3) = a.x * b.x + a.y * b.y + a.z * b.z

fun cross(a: Float3, b: Float3) = Float3(
    a.y * b.z - a.z * b.y,
    a.z * b.x - a.x * b.z,
    a.x * b.y - a.y * b.x,
)

fun length(v: Float3) = sqrt(dot(v, v))

/** The vector scaled to length 1. */
fun normalize(v: Float3): Float3 {
    val l = 1f / length(v)
    return Float3(v.x * l, v.y * l, v.z * l)
}
