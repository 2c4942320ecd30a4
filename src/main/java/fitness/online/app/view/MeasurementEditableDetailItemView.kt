package fitness.online.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import fitness.online.app.R
import fitness.online.app.databinding.ViewMeasurementEditableDetailItemBinding
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One editable row of the measurement form: the parameter's title and a number field.
 * The field is rewritten only when the value differs from what it holds, so typing is not undone
 * by the state it produces.
 */
class MeasurementEditableDetailItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = ViewMeasurementEditableDetailItemBinding.inflate(LayoutInflater.from(context), this)

    val editText: EditText
        get() = binding.etValue

    init {
        orientation = HORIZONTAL
    }

    fun doOnTextChanged(action: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        binding.etValue.doOnTextChanged(action)
    }

    fun setImeOptions(imeOptions: Int) {
        binding.etValue.imeOptions = imeOptions
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        binding.etValue.setOnEditorActionListener(listener)
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean =
        binding.etValue.requestFocus(direction, previouslyFocusedRect)

    fun setupTitle(title: String?) {
        binding.tvTitle.text = title
    }

    /** A value that must be filled in: its title is marked while it is zero. */
    fun setupRequiredValue(value: Double) {
        setupValue(value)
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(context, if (value > 0.0) R.color.textPrimary else R.color.red)
        )
    }

    fun setupValue(value: Double) {
        val shown = binding.etValue.text?.toString()?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
        if (shown == value) return
        binding.etValue.setText(
            if (value > 0.0) BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() else ""
        )
    }
}
