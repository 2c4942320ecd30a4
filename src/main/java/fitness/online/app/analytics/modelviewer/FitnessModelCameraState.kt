/*
 * Holds a camera pose as an eye point, a look-at target and a two-value shift, and converts it to
 * and from flat float arrays and Float3 positions. toFloatArray and fromFloatArray share one index
 * layout, so changing either order breaks round-tripping.
 */
package fitness.online.app.analytics.modelviewer

import dev.romainguy.kotlin.math.Float3

data class FitnessModelCameraState(
  val eyeX: Float,
  val eyeY: Float,
  val eyeZ: Float,
  val targetX: Float,
  val targetY: Float,
  val targetZ: Float,
  val shiftX: Float,
  val shiftY: Float,
) {

  fun toEyePosition(): Float3 = Float3(
    x = eyeX,
    y = eyeY,
    z = eyeZ,
  )

  fun toTargetPosition(): Float3 = Float3(
    x = targetX,
    y = targetY,
    z = targetZ,
  )

  /**
   * The order is eye, then target, then shift, matching the indexes fromFloatArray reads.
   */
  fun toFloatArray(): FloatArray = floatArrayOf(
    eyeX,
    eyeY,
    eyeZ,
    targetX,
    targetY,
    targetZ,
    shiftX,
    shiftY
  )

  companion object {

    /**
     *  Accepts 6 values (without shift) or 8 values; missing shift values default to 0.
     */
    fun fromFloatArray(values: FloatArray?): FitnessModelCameraState? {
      // For example, a 6-value array gets shiftX and shiftY of 0. A null array or any other size,
      // such as 7, returns null instead of throwing.
      return if (
        values != null &&
        (values.size == 6 || values.size == 8)
      ) {
        FitnessModelCameraState(
          eyeX = values[0],
          eyeY = values[1],
          eyeZ = values[2],
          targetX = values[3],
          targetY = values[4],
          targetZ = values[5],
          shiftX = if (6 < values.size) values[6] else 0f,
          shiftY = if (7 < values.size) values[7] else 0f
        )
      } else {
        null
      }
    }

    fun fromPositions(
      eye: Float3,
      target: Float3,
      shiftX: Float,
      shiftY: Float,
    ): FitnessModelCameraState {
      return FitnessModelCameraState(
        eyeX = eye.x,
        eyeY = eye.y,
        eyeZ = eye.z,
        targetX = target.x,
        targetY = target.y,
        targetZ = target.z,
        shiftX = shiftX,
        shiftY = shiftY
      )
    }

  }

}
