package fitness.online.app.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import fitness.online.app.R
import fitness.online.app.recycler.data.ButtonData

/**
 * A column of buttons, one for each [ButtonData]: GREEN and RED are filled, BORDER_GREEN is a green
 * outline. A tap on any of them reports its data.
 */
class MultiButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setButtons(buttons: List<ButtonData>, onButtonClicked: (ButtonData) -> Unit) {
        removeAllViews()
        buttons.forEach { data ->
            val button = MaterialButton(context).apply {
                text = data.text
                isAllCaps = false
                val green = ContextCompat.getColor(context, R.color.green)
                when (data.type) {
                    ButtonData.ButtonType.GREEN, ButtonData.ButtonType.RED -> {
                        val fill = if (data.type == ButtonData.ButtonType.GREEN) green else ContextCompat.getColor(context, R.color.red)
                        backgroundTintList = ColorStateList.valueOf(fill)
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                    ButtonData.ButtonType.BORDER_GREEN -> {
                        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
                        strokeColor = ColorStateList.valueOf(green)
                        strokeWidth = (resources.displayMetrics.density).toInt().coerceAtLeast(1)
                        setTextColor(green)
                    }
                }
                setOnClickListener { onButtonClicked(data) }
            }
            addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
