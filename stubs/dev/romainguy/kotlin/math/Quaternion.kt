// Stand-in for kotlin-math (dev.romainguy.kotlin.math, not served on Maven Central): only what the app calls.
package dev.romainguy.kotlin.math

/** A rotation as x, y, z (vector part) and w (scalar part); Quaternion() is no rotation. */
data class Quaternion(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f, var w: Float = 1f)
