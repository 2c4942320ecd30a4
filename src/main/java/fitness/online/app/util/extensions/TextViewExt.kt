package fitness.online.app.util.extensions

import android.widget.TextView
import androidx.annotation.ColorRes
import fitness.online.app.uiKit.utils.extensions.getColorCompat

/**
 * Установка цвета текста по идентификатору цвета
 */
fun TextView.textColor(@ColorRes resId: Int) {
    // The resource id is resolved to a color first, because setTextColor expects an ARGB value,
    // not an id.
    setTextColor(context.getColorCompat(resId))
}
