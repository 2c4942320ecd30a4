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

/** The inverse matrix (cofactors over the determinant); a singular matrix gives non-finite values. */
fun inverse(m: Mat4): Mat4 {
    val a = floatArrayOf(
        m.x.x, m.x.y, m.x.z, m.x.w, m.y.x, m.y.y, m.y.z, m.y.w,
        m.z.x, m.z.y, m.z.z, m.z.w, m.w.x, m.w.y, m.w.z, m.w.w,
    )
    val inv = FloatArray(16)
    inv[0] = a[5] * a[10] * a[15] - a[5] * a[11] * a[14] - a[9] * a[6] * a[15] + a[9] * a[7] * a[14] + a[13] * a[6] * a[11] - a[13] * a[7] * a[10]
    inv[4] = -a[4] * a[10] * a[15] + a[4] * a[11] * a[14] + a[8] * a[6] * a[15] - a[8] * a[7] * a[14] - a[12] * a[6] * a[11] + a[12] * a[7] * a[10]
    inv[8] = a[4] * a[9] * a[15] - a[4] * a[11] * a[13] - a[8] * a[5] * a[15] + a[8] * a[7] * a[13] + a[12] * a[5] * a[11] - a[12] * a[7] * a[9]
    inv[12] = -a[4] * a[9] * a[14] + a[4] * a[10] * a[13] + a[8] * a[5] * a[14] - a[8] * a[6] * a[13] - a[12] * a[5] * a[10] + a[12] * a[6] * a[9]
    inv[1] = -a[1] * a[10] * a[15] + a[1] * a[11] * a[14] + a[9] * a[2] * a[15] - a[9] * a[3] * a[14] - a[13] * a[2] * a[11] + a[13] * a[3] * a[10]
    inv[5] = a[0] * a[10] * a[15] - a[0] * a[11] * a[14] - a[8] * a[2] * a[15] + a[8] * a[3] * a[14] + a[12] * a[2] * a[11] - a[12] * a[3] * a[10]
    inv[9] = -a[0] * a[9] * a[15] + a[0] * a[11] * a[13] + a[8] * a[1] * a[15] - a[8] * a[3] * a[13] - a[12] * a[1] * a[11] + a[12] * a[3] * a[9]
    inv[13] = a[0] * a[9] * a[14] - a[0] * a[10] * a[13] - a[8] * a[1] * a[14] + a[8] * a[2] * a[13] + a[12] * a[1] * a[10] - a[12] * a[2] * a[9]
    inv[2] = a[1] * a[6] * a[15] - a[1] * a[7] * a[14] - a[5] * a[2] * a[15] + a[5] * a[3] * a[14] + a[13] * a[2] * a[7] - a[13] * a[3] * a[6]
    inv[6] = -a[0] * a[6] * a[15] + a[0] * a[7] * a[14] + a[4] * a[2] * a[15] - a[4] * a[3] * a[14] - a[12] * a[2] * a[7] + a[12] * a[3] * a[6]
    inv[10] = a[0] * a[5] * a[15] - a[0] * a[7] * a[13] - a[4] * a[1] * a[15] + a[4] * a[3] * a[13] + a[12] * a[1] * a[7] - a[12] * a[3] * a[5]
    inv[14] = -a[0] * a[5] * a[14] + a[0] * a[6] * a[13] + a[4] * a[1] * a[14] - a[4] * a[2] * a[13] - a[12] * a[1] * a[6] + a[12] * a[2] * a[5]
    inv[3] = -a[1] * a[6] * a[11] + a[1] * a[7] * a[10] + a[5] * a[2] * a[11] - a[5] * a[3] * a[10] - a[9] * a[2] * a[7] + a[9] * a[3] * a[6]
    inv[7] = a[0] * a[6] * a[11] - a[0] * a[7] * a[10] - a[4] * a[2] * a[11] + a[4] * a[3] * a[10] + a[8] * a[2] * a[7] - a[8] * a[3] * a[6]
    inv[11] = -a[0] * a[5] * a[11] + a[0] * a[7] * a[9] + a[4] * a[1] * a[11] - a[4] * a[3] * a[9] - a[8] * a[1] * a[7] + a[8] * a[3] * a[5]
    inv[15] = a[0] * a[5] * a[10] - a[0] * a[6] * a[9] - a[4] * a[1] * a[10] + a[4] * a[2] * a[9] + a[8] * a[1] * a[6] - a[8] * a[2] * a[5]
    val det = 1f / (a[0] * inv[0] + a[1] * inv[4] + a[2] * inv[8] + a[3] * inv[12])
    return Mat4(
        Float4(inv[0] * det, inv[1] * det, inv[2] * det, inv[3] * det),
        Float4(inv[4] * det, inv[5] * det, inv[6] * det, inv[7] * det),
        Float4(inv[8] * det, inv[9] * det, inv[10] * det, inv[11] * det),
        Float4(inv[12] * det, inv[13] * det, inv[14] * det, inv[15] * det),
    )
}
