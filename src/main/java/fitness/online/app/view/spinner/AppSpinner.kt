package fitness.online.app.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import fitness.online.app.R
import fitness.online.app.util.MultiActionFilter

/**
 * The toolbar spinner: a label showing the selected item which, when tapped, opens a drop-down
 * list of the items of the [modelProvider]. Picking a row selects it and tells the
 * [ItemSelectedListener]; [setSelection] from code does not.
 */
class AppSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface ItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    val textView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_16, 0)
    }

    /**
     * Taps closer together than its interval are ignored, so one double tap does not open and
     * close the list at once.
     */
    val actionFilter = MultiActionFilter(CLICK_INTERVAL_MS)

    var modelProvider: SpinnerModelProvider? = null
        private set

    var adapter: BaseAdapter? = null
        private set

    var selectedIndex: Int = 0
        private set

    private var itemSelectedListener: ItemSelectedListener? = null

    private var popup: ListPopupWindow? = null

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        setOnClickListener {
            val now = System.currentTimeMillis()
            if (actionFilter.lastActionTime + actionFilter.interval < now) {
                SpinnerActionRunnable(this).run()
                actionFilter.lastActionTime = now
            }
        }
    }

    fun setupDataModel(provider: SpinnerModelProvider) {
        popup?.dismiss()
        popup = null
        modelProvider = provider
        adapter = ItemsAdapter(provider)
        selectedIndex = 0
        refresh()
    }

    /**
     * Out-of-range positions are ignored.
     */
    fun setSelection(position: Int) {
        val items = modelProvider?.items ?: return
        if (position !in items.indices) return
        selectedIndex = position
        refresh()
    }

    fun setItemSelectedListener(listener: ItemSelectedListener?) {
        itemSelectedListener = listener
    }

    /**
     * Shows the label of the selected item again, for when the labels changed.
     */
    fun refresh() {
        val provider = modelProvider
        val item = provider?.items?.getOrNull(selectedIndex)
        textView.text = if (item != null) provider.getLabel(selectedIndex, item) else null
    }

    internal fun toggleDropDown() {
        popup?.let {
            it.dismiss()
            popup = null
            return
        }
        val listAdapter = adapter ?: return
        popup = ListPopupWindow(context).apply {
            anchorView = this@AppSpinner
            setAdapter(listAdapter)
            isModal = true
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                onItemPicked(position)
            }
            setOnDismissListener { popup = null }
            show()
        }
    }

    // Picking the row that is already selected only closes the list.
    private fun onItemPicked(position: Int) {
        if (position == selectedIndex) return
        selectedIndex = position
        refresh()
        itemSelectedListener?.onItemSelected(position)
    }

    override fun onDetachedFromWindow() {
        popup?.dismiss()
        popup = null
        super.onDetachedFromWindow()
    }

    private class ItemsAdapter(private val provider: SpinnerModelProvider) : BaseAdapter() {

        override fun getCount(): Int = provider.items.size

        override fun getItem(position: Int): Any = provider.items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView as? TextView ?: TextView(parent.context).apply {
                val padding = (ITEM_PADDING_DP * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }
            view.text = provider.getLabel(position, provider.items[position])
            return view
        }
    }

    private companion object {
        const val CLICK_INTERVAL_MS = 500L
        const val ITEM_PADDING_DP = 16
    }
}
