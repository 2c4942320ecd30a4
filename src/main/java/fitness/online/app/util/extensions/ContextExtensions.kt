/*
 * Thin Context helpers that load colors, drawables, color state lists and a LayoutInflater from
 * resources; one variant throws instead of returning null.
 */
package fitness.online.app.util.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

fun Context.getColorCompat(@ColorRes colorResId: Int): Int = getColor(colorResId)

fun Context.getDrawableCompat(@DrawableRes drawableId: Int): Drawable? = getDrawable(drawableId)

/**
 * Resolves against this context's theme, so themed attributes in the color resource take effect.
 */
fun Context.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList? =
    ResourcesCompat.getColorStateList(resources, colorRes, theme)

/**
 * Turns a null drawable into an IllegalArgumentException naming the id, so callers always get a
 * non-null Drawable.
 */
fun Context.requireDrawableCompat(@DrawableRes drawableId: Int): Drawable =
    getDrawable(drawableId) ?: throw IllegalArgumentException("Drawable $drawableId not loaded properly")

fun Context.layoutInflater(): LayoutInflater {
    val inflater = LayoutInflater.from(this)
    return inflater
}
