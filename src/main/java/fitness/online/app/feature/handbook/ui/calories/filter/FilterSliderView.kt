/*
 * Shows one numeric range filter as a title, a checkbox, a range slider and a text label with the
 * current range. The owner pushes a ViewState through render(), which fills in every view while
 * the ready flag is off, so the changes it makes are not reported back. When the user toggles the
 * checkbox or releases the slider, a RangeChanged with the current range and checked flag goes to
 * onAction. While the thumbs are being dragged, the view only re-renders itself with the new
 * values and the filter switched on, without calling onAction. render() must run once before any
 * input is handled, because the listeners read the lateinit state and ready starts out false.
 */
package fitness.online.app.feature.handbook.ui.calories.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.google.android.material.slider.RangeSlider

import fitness.online.app.R
import fitness.online.app.databinding.ViewSliderFilterBinding
import fitness.online.app.util.extensions.toggleOnClick
import fitness.online.app.util.orZero
import fitness.online.app.util.viewbinding.getColor
import fitness.online.app.util.viewbinding.inflate

class FilterSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    sealed interface Action {

        data class RangeChanged(
            val from: Float,
            val to: Float,
            val isChecked: Boolean
        ) : Action
    }

    data class ViewState(
        val title: String,
        val from: Float,
        val to: Float,
        val min: Float,
        val max: Float,
        val isEnabled: Boolean,
        val isBottomLineVisible: Boolean,
    )

    // Suppresses listener callbacks while render() updates the views.
    private var ready = false

    /**
     * Holds the last state passed to render(); onRangeSliderChanged copies it, so it is always set
     * before the ready flag lets any listener through.
     */
    private lateinit var state: ViewState

    /**
     * Receives RangeChanged from user input only; the default ignores it.
     */
    var onAction: (Action) -> Unit = {}

    private val binding: ViewSliderFilterBinding = inflate(
        ViewSliderFilterBinding::class,
        LayoutInflater.from(this.context),
        this,
        true
    ).apply {
        // A checkbox toggle by the user reports the slider's current range together with the new
        // checked flag.
        checkbox.setOnCheckedChangeListener { _, _ -> if (ready) notifyRangeChanged() }
        rangeSlider.addOnSliderTouchListener(
            object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {
                }

                // A report is sent once, when the thumb is released, not on every step of a drag.
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    if (ready) notifyRangeChanged()
                }
            }
        )
        // Per-step changes during a drag only redraw the label and colours locally.
        rangeSlider.addOnChangeListener { _, _, _ ->
            if (ready) onRangeSliderChanged()
        }
        title.toggleOnClick(checkbox)
    }

    private fun onRangeSliderChanged() {
        val fromToPair = getCurrentRangeValues()
        val from = fromToPair.first
        val to = fromToPair.second
        // Moving a thumb switches the filter on; render() then checks the checkbox with ready off,
        // so that check sends no second report.
        val stateToUpdate = state.copy(
            from = from,
            to = to,
            isEnabled = true
        )
        render(stateToUpdate)
    }

    /**
     * getOrNull keeps this from throwing when the slider holds fewer than two values.
     */
    private fun getCurrentRangeValues(): Pair<Float, Float> {
        val from =
            binding.rangeSlider.values.getOrNull(0).orZero()
        val to =
            binding.rangeSlider.values.getOrNull(1).orZero()
        return from to to
    }

    private fun notifyRangeChanged() {
        val fromToPair = getCurrentRangeValues()
        val from = fromToPair.first
        val to = fromToPair.second
        onAction(Action.RangeChanged(from = from, to = to, isChecked = binding.checkbox.isChecked))
    }

    fun render(newState: ViewState) {
        val from = newState.from
        val to = newState.to
        val isEnabled = newState.isEnabled
        // Turned off so that the checkbox and slider updates below do not fire notifyRangeChanged
        // or onRangeSliderChanged.
        ready = false
        state = newState
        with(binding) {
            title.text = newState.title
            bottomLine.isVisible = newState.isBottomLineVisible
            // The checkbox is only written when its value differs, so an unchanged state does not
            // toggle it.
            if (checkbox.isChecked != isEnabled) {
                checkbox.isChecked = isEnabled
            }
            val rangeColor = if (isEnabled) {
                getColor(R.color.textColorPrimary)
            } else {
                getColor(R.color.rangebar_bg_unactive)
            }
            tvRange.setTextColor(rangeColor)
            rangeSlider.isActivated = isEnabled
            // Both ends are cut to whole numbers for display; for example, from 12.7 to 40.2 is
            // passed to the template as 12 and 40.
            tvRange.text = resources.getString(
                R.string.range_int_template,
                from.toInt(), to.toInt()
            )
            val rangeValues = getCurrentRangeValues()
            val fromValue =
                rangeValues.first
            val toValue =
                rangeValues.second
            // The bounds and values are reset only when the slider does not already hold exactly
            // this pair. During a drag the re-rendered state matches the slider, so the thumbs are
            // not moved under the user's finger. The bounds are set before the values.
            if (rangeSlider.values.size != 2 || from != fromValue || to != toValue) {
                rangeSlider.valueFrom = newState.min
                rangeSlider.valueTo = newState.max
                rangeSlider.setValues(from, to)
            }
        }
        // Listeners may now forward user input again.
        ready = true
    }

}
