/*
 * A LinearLayout that inflates a title and value row into itself and styles it once, at
 * construction, from the InvoiceRowView XML attributes. After that, callers can replace the value
 * text and recolor either text through resource ids.
 */
package fitness.online.app.activity.main.fragment.invoices.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import fitness.online.app.R
import fitness.online.app.databinding.ViewInvoiceRowBinding
import fitness.online.app.util.viewbinding.getContextColor
import fitness.online.app.util.viewbinding.inflate

class InvoiceRowView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * Property initializers run before the init block below, so the binding already exists when
	 * init sets the title and colors.
	 */
	private val binding: ViewInvoiceRowBinding =
		ViewInvoiceRowBinding::class.inflate(LayoutInflater.from(this.context), this, true)

	val rowValueTextView: TextView
		get() = binding.rowValue

	init {
		val typedArray = context.theme.obtainStyledAttributes(
			attrs, R.styleable.InvoiceRowView, 0, 0
		)
		// getText returns null when the attribute is absent, and the title from the inflated
		// layout is then kept.
		val titleText = typedArray.getText(R.styleable.InvoiceRowView_row_title)
		// A color of 0 means the attribute was not set
		val titleColor = typedArray.getColor(R.styleable.InvoiceRowView_row_title_color, 0).takeIf { it != 0 }
		// Because 0 stands for unset, an explicit fully transparent color of 0 is ignored too.
		val valueColor = typedArray.getColor(R.styleable.InvoiceRowView_row_value_color, 0).takeIf { it != 0 }

		if (titleText != null) {
			binding.rowTitle.text = titleText
		}
		if (titleColor != null) {
			binding.rowTitle.setTextColor(titleColor)
		}
		if (valueColor != null) {
			binding.rowValue.setTextColor(valueColor)
		}
		// The TypedArray is recycled only after every attribute has been read, since it must not
		// be used afterwards.
		typedArray.recycle()
	}

	fun setRowTitleColorRes(@ColorRes colorRes: Int) {
		binding.rowTitle.setTextColor(binding.getContextColor(colorRes))
	}

	/**
	 * The Int is passed to TextView.setText as a string resource id, not shown as a number.
	 */
	fun setRowValue(valueRes: Int) {
		binding.rowValue.setText(valueRes)
	}

	fun setRowValue(value: CharSequence) {
		binding.rowValue.text = value
	}

	fun setRowValueColorRes(@ColorRes colorRes: Int) {
		binding.rowValue.setTextColor(binding.getContextColor(colorRes))
	}
}
