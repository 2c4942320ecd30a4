/*
 * Small helpers for custom views: they find the view tree's lifecycle, read styled attributes as
 * nullable values, and forward dimension and compound-drawable calls to Context and TextView.
 */
package fitness.online.app.uiKit.utils.extensions

import android.content.res.TypedArray
import android.view.View
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StyleableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * Returns null when neither this view nor any ancestor has a view-tree LifecycleOwner set.
 */
fun View.findLifecycleAndScope(): Pair<Lifecycle, LifecycleCoroutineScope>? {
    val owner = findViewTreeLifecycleOwner()
    return if (owner != null) {
        owner.lifecycle to owner.lifecycleScope
    } else {
        null
    }
}

/**
 * Zero also means "absent" here, so an attribute that is present but resolves to color 0 (fully
 * transparent black) also returns null.
 */
fun TypedArray.getColorOrNull(@StyleableRes index: Int): Int? = getColor(index, DEFAULT_VALUE).takeIf { it != DEFAULT_VALUE }
/**
 * Resource id 0 is not a valid resource id, so null here means the attribute is missing or is not
 * a reference.
 */
fun TypedArray.getResourceIdOrNull(@StyleableRes index: Int): Int? = getResourceId(index, DEFAULT_VALUE).takeIf { it != DEFAULT_VALUE }

val View.isRtl get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Uses the identity hash, so overridden hashCode has no effect; two distinct views can still
 * produce the same string.
 */
fun View.toIdentityHashCodeString() = System.identityHashCode(this).toString()
@Dimension fun View.getDimension(@DimenRes dpRes: Int) = context.getDimension(dpRes)
@Dimension fun View.getDimensionPixel(@DimenRes dpRes: Int) = context.getDimensionPixel(dpRes)
/**
 * Relative positions: on RTL layouts start is drawn on the right. A 0 id leaves its side empty, so
 * each setter also clears the other sides.
 */
fun TextView.setCompoundDrawableStart(@DrawableRes drawableRes: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
fun TextView.setCompoundDrawableEnd(@DrawableRes drawableRes: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
fun TextView.setCompoundDrawableBottom(@DrawableRes drawableRes: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, drawableRes)
fun TextView.setCompoundDrawableTop(@DrawableRes drawableRes: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableRes, 0, 0)
fun TextView.setCompoundDrawableStartEnd(@DrawableRes startDrawableRes: Int, @DrawableRes endDrawableRes: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawableRes, 0, endDrawableRes, 0)

/**
 * Sentinel shared by both nullable TypedArray readers above.
 */
private const val DEFAULT_VALUE = 0
