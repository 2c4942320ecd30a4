/*
 * Context shortcuts for dimension resources: getDimension gives the scaled float,
 * getDimensionPixel the rounded pixel size.
 */
package fitness.online.app.uiKit.utils.extensions

import android.content.Context

import androidx.annotation.DimenRes

fun Context.getDimension(@DimenRes dpRes: Int): Float {
    return resources.getDimension(dpRes)
}

fun Context.getDimensionPixel(@DimenRes dpRes: Int): Int {
    return resources.getDimensionPixelSize(dpRes)
}
