/*
 * Styles a MaterialButton from a ButtonData.ButtonType by mapping each type to color resources for
 * its background tint, stroke and text. The three functions are independent, so a full restyle
 * calls all three. Each when is exhaustive, so adding a type breaks compilation until it is mapped
 * here.
 */
package fitness.online.app.util.extensions

import android.content.res.Resources
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import fitness.online.app.R
import fitness.online.app.recycler.data.ButtonData

fun MaterialButton.setBackgroundResource(type: ButtonData.ButtonType) {
    val colorId = when (type) {
        ButtonData.ButtonType.GREEN -> R.color.button_green_color
        ButtonData.ButtonType.RED -> R.color.red
        ButtonData.ButtonType.BORDER_GREEN -> R.color.transparent
    }
    backgroundTintList = ContextCompat.getColorStateList(context, colorId)
}

fun MaterialButton.setStroke(type: ButtonData.ButtonType) {
    val color = when (type) {
        ButtonData.ButtonType.GREEN -> R.color.transparent
        ButtonData.ButtonType.RED -> R.color.transparent
        ButtonData.ButtonType.BORDER_GREEN -> R.color.accentDark
    }
    strokeColor = ContextCompat.getColorStateList(context, color)
    // 2 dp converted to pixels with the system display density and truncated. For example, a
    // density of 2.75 gives 5.5, which becomes 5 px.
    strokeWidth = (2 * Resources.getSystem().displayMetrics.density).toInt()
}

fun MaterialButton.setTextColor(type: ButtonData.ButtonType) {
    val colorId = when (type) {
        ButtonData.ButtonType.GREEN -> R.color.white
        ButtonData.ButtonType.RED -> R.color.white
        ButtonData.ButtonType.BORDER_GREEN -> R.color.accentDark
    }
    setTextColor(context.getColor(colorId))
}
