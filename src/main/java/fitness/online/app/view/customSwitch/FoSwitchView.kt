package fitness.online.app.view.customSwitch

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A two-sided switch: two labels side by side, exactly one of them selected. Tapping a side
 * selects it and tells the [listener]; setting the side from code with [selectSide] does not.
 */
class FoSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    sealed class SelectedSwitchSide {
        object LEFT : SelectedSwitchSide()
        object RIGHT : SelectedSwitchSide()
    }

    interface Listener {
        fun onSideChanged(side: SelectedSwitchSide)
    }

    var listener: Listener? = null

    var selectedSide: SelectedSwitchSide = SelectedSwitchSide.LEFT
        private set

    private val leftView = createSideView()
    private val rightView = createSideView()

    init {
        orientation = HORIZONTAL
        addView(leftView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        leftView.setOnClickListener { onSideClicked(SelectedSwitchSide.LEFT) }
        rightView.setOnClickListener { onSideClicked(SelectedSwitchSide.RIGHT) }
        renderSelection()
    }

    fun setSideTexts(leftText: CharSequence, rightText: CharSequence) {
        leftView.text = leftText
        rightView.text = rightText
    }

    fun selectSide(side: SelectedSwitchSide) {
        selectedSide = side
        renderSelection()
    }

    // A tap on the side already selected changes nothing and is not reported.
    private fun onSideClicked(side: SelectedSwitchSide) {
        if (side == selectedSide) return
        selectSide(side)
        listener?.onSideChanged(side)
    }

    private fun renderSelection() {
        leftView.isSelected = selectedSide == SelectedSwitchSide.LEFT
        rightView.isSelected = selectedSide == SelectedSwitchSide.RIGHT
    }

    private fun createSideView() = TextView(context).apply {
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
