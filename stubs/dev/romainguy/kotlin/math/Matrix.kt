// Stand-in for kotlin-math (dev.romainguy.kotlin.math, not served on Maven Central): only what the app calls.
package dev.romainguy.kotlin.math

import kotlin.math.sqrt

/** A 4x4 matrix stored as four columns; Mat4() is the identity. */
data class Mat4(
    var x: Float4 = Float4(x = 1f),
    var y: Float4 = Float4(y = 1f),
    var z: Float4 = Float4(z = 1f),
    var w: Float4 = Float4(w = 1f),
) {
    operator fun times(m: Mat4) = Mat4(this * m.x, this * m.y, this * m.z, this * m.w)

    operator fun times(v: Float4) = Float4(
        x.x * v.x + y.x * v.y + z.x * v.z + w.x * v.w,
        x.y * v.x + y.y * v.y + z.y * v.z + w.y * v.w,
        x.z * v.x + y.z * v.y + z.z * v.z + w.z * v.w,
        x.w * v.x + y.w * v.y + z.w * v.z + w.w * v.w,
    )
}

fun translation(t: Float3) = Mat4(w = Float4(t, 1f))

fun scale(s: Float3) = Mat4(Float4(x = s.x), Float4(y = s.y), Float4(z = s.z))

/** The rotation of the quaternion, normalized first. */
fun rotation(quaternion: Quaternion): Mat4 {
    val len = sqrt(
        quaternion.x * quaternion.x + quaternion.y * quaternion.y +
            quaternion.z * quaternion.z + quaternion.w * quaternion.w
    )
    val x = quaternion.x / len
    val y = quaternion.y / len
    val z = quaternion.z / len
    val w = quaternion.w / len
    return Mat4(
        Float4(1f - 2f * (y * y + z * z), 2f * (x * y + z * w), 2f * (x * z - y * w), 0f),
        Float4(2f * (x * y - z * w), 1f - 2f * (x * x + z * z), 2f * (y * z + x * w), 0f),
        Float4(2f * (x * z + y * w), 2f * (y * z - x * w), 1f - 2f * (x * x + y * y), 0f),
        Float4(0f, 0f, 0f, 1f),
    )
}
