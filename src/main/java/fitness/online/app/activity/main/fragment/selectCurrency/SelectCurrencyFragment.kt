/*
 * Shows the currencies the presenter offers in a private adapter, marks the current one and
 * scrolls it into view. The presenter hands over general recycler items, and only CurrencyItem
 * rows are kept. A tap calls the row's own listener, which stores the choice and asks the screen
 * to close. The fragment owns a StackProgressBar built on the layout's progress bar. It is created
 * with the view, dropped with it, and serves the view's progress calls in between.
 */
package fitness.online.app.activity.main.fragment.selectCurrency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.databinding.FragmentSelectCurrencyBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.recycler.item.CurrencyItem
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * Currency of the trainer's prices: one row per currency (code and name), the current one marked.
 * Opened from the settings.
 */
class SelectCurrencyFragment :
    BaseFragment<FragmentSelectCurrencyBinding, SelectCurrencyFragmentPresenter>(),
    SelectCurrencyFragmentContract.View {

    /**
     * Lives as long as the fragment; onDestroyView detaches it from the list.
     */
    private val adapter = CurrencyAdapter()

    /**
     * Set only between onViewCreated and onDestroyView; outside that window it is null.
     */
    private var stackProgressBar: StackProgressBar? = null

    override val title: String
        get() = getString(R.string.settings_currency)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectCurrencyBinding =
        FragmentSelectCurrencyBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SelectCurrencyFragmentPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        stackProgressBar = null
        super.onDestroyView()
    }

    override fun setItems(items: MutableList<BaseItem<*>>) {
        // Items of any other type are dropped, so the adapter only ever holds CurrencyItem rows.
        adapter.items = items.filterIsInstance<CurrencyItem>()
        // The current currency is scrolled into view.
        val selected = adapter.items.indexOfFirst { it.data.isSelected }
        if (selected >= 0) binding.recyclerView.scrollToPosition(selected)
    }

    override fun close() {
        popFragment()
    }

    /**
     * The return type is not nullable, so a call made while there is no view fails with this
     * message instead of returning an entry.
     */
    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        // A hide that comes after the view is gone is ignored.
        stackProgressBar?.hide(entry)
    }

    /**
     * Binds each CurrencyItem by hand: the title text, the check mark and the tap.
     */
    private class CurrencyAdapter : RecyclerView.Adapter<CurrencyAdapter.Holder>() {

        var items: List<CurrencyItem> = emptyList()
            set(value) {
                field = value
                // Any new list redraws every row.
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_currency, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val currency = item.data.currency
            // The code is followed by the platform's display name in the default locale; for
            // example, the euro row reads "EUR Euro" in an English locale.
            holder.title.text = "${currency.currencyCode} ${currency.displayName}"
            // INVISIBLE keeps the check's space on the rows that are not marked.
            holder.check.visibility = if (item.data.isSelected) View.VISIBLE else View.INVISIBLE
            // The tap goes to the listener carried by the item, which the presenter supplies.
            holder.itemView.setOnClickListener { item.listener.click(item) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)!!
            val check: View = view.findViewById(R.id.check)!!
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = SelectCurrencyFragment()
    }
}
