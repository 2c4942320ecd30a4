/*
 * Loads a drawable and wraps it in a ShadowDrawable that takes the shared shadow color and radius
 * resources, with an optional tint.
 */
package fitness.online.app.uiKit.utils.extensions

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import fitness.online.app.R
import fitness.online.app.uiKit.utils.drawable.ShadowDrawable

fun Resources.getDrawableWithShadow(@DrawableRes drawableResId: Int, @ColorRes tintColorResId: Int?): Drawable? {
    // A null theme loads the drawable without theme attributes; if the result is null, the
    // function returns null instead of a wrapper.
    val drawable = ResourcesCompat.getDrawable(this, drawableResId, null)
    return drawable?.let {
        // Both shadow offsets are fixed at zero; tintColor stays null when no tint id is given,
        // otherwise it is the resolved color int.
        ShadowDrawable(
            sourceDrawable = drawable,
            shadowColor = ResourcesCompat.getColor(this, R.color.shadow_color, null),
            shadowDx = 0f,
            shadowDy = 0f,
            shadowRadius = getDimension(R.dimen.shadow_radius),
            tintColor = tintColorResId?.let { ResourcesCompat.getColor(this, it, null) }
        )
    }
}
