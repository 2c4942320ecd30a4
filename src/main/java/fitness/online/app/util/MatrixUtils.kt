package fitness.online.app.util

import android.graphics.Matrix
import kotlin.math.atan2
import kotlin.math.sqrt

object MatrixUtils {

    /**
     * Where a transform puts an image: the centre of the image in view coordinates, its rotation
     * in degrees (-180..180) and its scale.
     */
    data class TransformationData(
        val contentCenterX: Float,
        val contentCenterY: Float,
        val rotationDegrees: Float,
        val scale: Float,
    )

    /** Reads [matrix], as applied to an image of [imageWidth] x [imageHeight]. */
    @JvmStatic
    fun extractTransformationData(matrix: Matrix, imageWidth: Float, imageHeight: Float): TransformationData {
        val values = FloatArray(9)
        matrix.getValues(values)
        val center = floatArrayOf(imageWidth / 2f, imageHeight / 2f)
        matrix.mapPoints(center)
        val scaleX = values[Matrix.MSCALE_X]
        val skewY = values[Matrix.MSKEW_Y]
        return TransformationData(
            contentCenterX = center[0],
            contentCenterY = center[1],
            rotationDegrees = Math.toDegrees(atan2(skewY.toDouble(), scaleX.toDouble())).toFloat(),
            scale = sqrt(scaleX * scaleX + skewY * skewY),
        )
    }
}
