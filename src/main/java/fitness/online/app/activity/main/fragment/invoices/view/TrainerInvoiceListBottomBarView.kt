/*
 * Shows paid invoices in a bottom panel that opens and closes when the root is tapped. Collapsing
 * slides the root down by the list's height and hides the list when the slide ends. Expanding
 * shows the list, turns the arrow to 180 degrees and slides the root back to zero. Callers set the
 * rows, the progress bar and overall visibility separately.
 */
package fitness.online.app.activity.main.fragment.invoices.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.activity.main.fragment.invoices.adapter.PaidInvoiceDelegateItem
import fitness.online.app.activity.main.fragment.invoices.adapter.paidInvoiceDelegate
import fitness.online.app.databinding.LayoutInvoiceBottomBarBinding
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.util.viewbinding.inflate
import javax.inject.Inject

class TrainerInvoiceListBottomBarView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : Hilt_TrainerInvoiceListBottomBarView(context, attrs, defStyleAttr) {

	private val binding = LayoutInvoiceBottomBarBinding::class.inflate(
		LayoutInflater.from(this.context),
		this,
		true
	)

	private var contentHeight = 0f

	@Inject
	lateinit var priceFormatter: PriceFormatterWithLocale

	/**
	 * The adapter is built while the view is constructed, so priceFormatter must already be
	 * injected by then; the layout editor preview gets an adapter without the invoice delegate.
	 */
	private val adapter = if (isInEditMode) AdapterWithDiff()
	else AdapterWithDiff(paidInvoiceDelegate(priceFormatter))

	init {
		binding.apply {
			with(recyclerView) {
				visibility = View.GONE
				itemAnimator = null
				layoutManager = LinearLayoutManager(context)
				setHasFixedSize(true)
				adapter =
					this@TrainerInvoiceListBottomBarView.adapter
			}
			root.setOnClickListener {
				// Whether the list is visible is the only open/closed state, so a tap while it
				// shows collapses the panel.
				if (recyclerView.isVisible) {
					collapse()
				} else {
					recyclerView.isVisible = true
					arrow.animate().rotation(180f)
					root.animate().translationY(0f).start()
				}
			}
		}

		collapse()
	}

	fun setPaidInvoices(items: List<PaidInvoiceDelegateItem>) {
		adapter.setItems(items)
	}

	fun setShowLoading(value: Boolean) {
		binding.progressBar.isVisible = value
	}

	fun setVisible(value: Boolean) {
		binding.root.isVisible = value
	}

	private fun collapse() {
		binding.arrow.animate().rotation(0f)
		// The height is read when collapsing: from init the list is GONE with height 0, so the
		// root starts unshifted; after opening a list 400 px tall, the root slides down 400 px.
		contentHeight = binding.recyclerView.height.toFloat()
		binding.root
			.animate()
			.translationY(contentHeight)
			.withEndAction { binding.recyclerView.visibility = View.GONE }
			.start()
	}
}
