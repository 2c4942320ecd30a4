/*
 * Thin Context helpers that fetch colors, color state lists and drawables, read the layout
 * direction and obtain a LayoutInflater; each one hands straight off to the platform or AndroidX
 * call on this context.
 */
package fitness.online.app.uiKit.utils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

fun Context.getColorCompat(@ColorRes colorResId: Int): Int =
    getColor(colorResId)

/**
 * Resolves against this context's theme, so theme attributes inside the color state list take this
 * context's values.
 */
fun Context.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList? {
    return ResourcesCompat.getColorStateList(this.resources, colorRes, this.theme)
}

fun Context.getDrawableCompat(drawableId: Int): Drawable? =
    getDrawable(drawableId)

/**
 * Throws IllegalArgumentException naming the id when getDrawable yields null, for callers that
 * cannot work with a missing drawable.
 */
fun Context.requireDrawableCompat(drawableId: Int): Drawable =
    requireNotNull(getDrawable(drawableId)) {
        "Drawable $drawableId not loaded properly"
    }

fun Context.isRtlConfiguration(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

fun Context.layoutInflater(): LayoutInflater {
    return LayoutInflater.from(this)
}
