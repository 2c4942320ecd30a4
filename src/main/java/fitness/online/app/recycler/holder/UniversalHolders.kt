/*
 * Maps each item class of a UniversalAdapter to the holder that draws it, and defines several of
 * those holders. viewType finds the index of the first class the item belongs to, and create turns
 * that index back into a factory, so both read the same list in the same order. Each holder
 * attaches its click listeners once in init. The listeners read the holder's item when tapped, so
 * a recycled holder reports the row it shows now. Each bind casts the item to the class that this
 * table pairs with the holder.
 */
package fitness.online.app.recycler.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.trimf.recycler.item.BaseItem
import fitness.online.app.activity.zenviLio.delegates.bindTemplate
import fitness.online.app.databinding.ItemEmptyBinding
import fitness.online.app.databinding.ItemPaymentMethodBinding
import fitness.online.app.recycler.item.PaymentMethodItem
import fitness.online.app.databinding.ItemHeaderBinding
import fitness.online.app.databinding.ItemReactedUserBinding
import fitness.online.app.databinding.ItemSelectorImageTitleBinding
import fitness.online.app.databinding.ItemSelectorImageTwoTextsBinding
import fitness.online.app.databinding.ItemTrainingInfoBinding
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.item.EmptyItem
import fitness.online.app.recycler.item.HeaderItem
import fitness.online.app.recycler.item.ReactedUserItem
import fitness.online.app.recycler.item.SelectorImageTitleItem
import fitness.online.app.recycler.item.SelectorImageTwoTextsItem
import fitness.online.app.recycler.item.TrainingInfoGroupItem

/**
 * The rows a [UniversalAdapter] draws, one holder per item class; the view type of a row is the
 * index of its item's class here. An item of any other class gets a blank row.
 */
object UniversalHolders {

    /**
     * viewType takes the first match, so a subclass must come before any superclass listed here,
     * or its rows get the superclass holder. Moving an entry also renumbers the view types. The
     * three widget classes that share WidgetCardTextHolder still get separate view types.
     */
    private val holders: List<Pair<Class<*>, (LayoutInflater, ViewGroup) -> UniversalAdapter.ItemHolder>> = listOf(
        fitness.online.app.recycler.item.dashboard.TrainingDashboardWidgetTitleItem::class.java to { i, p -> fitness.online.app.recycler.holder.dashboard.WidgetTitleHolder(fitness.online.app.databinding.ItemDashboardWidgetTitleBinding.inflate(i, p, false)) },
        fitness.online.app.recycler.item.dashboard.TrainingDashboardCalendarItem::class.java to { i, p -> fitness.online.app.recycler.holder.dashboard.WidgetCalendarHolder(fitness.online.app.databinding.ItemDashboardCalendarBinding.inflate(i, p, false)) },
        fitness.online.app.recycler.item.dashboard.WidgetPieItem::class.java to { i, p -> fitness.online.app.recycler.holder.dashboard.WidgetCardTextHolder(fitness.online.app.databinding.ItemWidgetCardTextBinding.inflate(i, p, false)) },
        fitness.online.app.recycler.item.dashboard.WidgetWorkoutLockedItem::class.java to { i, p -> fitness.online.app.recycler.holder.dashboard.WidgetWorkoutChartLockedHolder(fitness.online.app.databinding.ItemWidgetWorkoutChartLockedBinding.inflate(i, p, false)) },
        fitness.online.app.recycler.item.dashboard.WidgetWorkoutChartItem::class.java to { i, p -> fitness.online.app.recycler.holder.dashboard.WidgetCardTextHolder(fitness.online.app.databinding.ItemWidgetCardTextBinding.inflate(i, p, false)) },
        fitness.online.app.recycler.item.dashboard.WidgetMeasurementItem::class.java to { i, p -> fitness.online.app.recycler.holder.dashboard.WidgetCardTextHolder(fitness.online.app.databinding.ItemWidgetCardTextBinding.inflate(i, p, false)) },
        SelectorImageTitleItem::class.java to { i, p -> SelectorImageTitleHolder(ItemSelectorImageTitleBinding.inflate(i, p, false)) },
        SelectorImageTwoTextsItem::class.java to { i, p -> SelectorImageTwoTextsHolder(ItemSelectorImageTwoTextsBinding.inflate(i, p, false)) },
        TrainingInfoGroupItem::class.java to { i, p -> TrainingInfoGroupHolder(ItemTrainingInfoBinding.inflate(i, p, false)) },
        HeaderItem::class.java to { i, p -> HeaderHolder(ItemHeaderBinding.inflate(i, p, false)) },
        EmptyItem::class.java to { i, p -> EmptyHolder(ItemEmptyBinding.inflate(i, p, false)) },
        ReactedUserItem::class.java to { i, p -> ReactedUserHolder(ItemReactedUserBinding.inflate(i, p, false)) },
        PaymentMethodItem::class.java to { i, p -> PaymentMethodHolder(ItemPaymentMethodBinding.inflate(i, p, false)) },
        fitness.online.app.recycler.item.dashboard.EditWidgetDashboardItem::class.java to { i, p -> fitness.online.app.recycler.holder.dashboard.EditWidgetDashboardHolder(fitness.online.app.databinding.ItemEditWidgetDashboardBinding.inflate(i, p, false)) },
        fitness.online.app.recycler.item.dashboard.EditWidgetGroupItem::class.java to { i, p -> fitness.online.app.recycler.holder.dashboard.EditWidgetGroupHolder(fitness.online.app.databinding.ItemEditWidgetGroupBinding.inflate(i, p, false)) },
        fitness.online.app.recycler.item.service.EditServiceItem::class.java to { i, p -> fitness.online.app.recycler.holder.service.EditServiceHolder(fitness.online.app.databinding.ItemEditServiceBinding.inflate(i, p, false)) },
    )

    /**
     * A null item or an unlisted class gives -1. For example, a HeaderItem that matches none of
     * the nine classes before it gets 9.
     */
    fun viewType(item: BaseItem<*>?): Int = holders.indexOfFirst { it.first.isInstance(item) }

    /**
     * -1, or any index past the list, has no factory, so getOrNull gives null and the row becomes
     * a blank FrameLayout instead of throwing. Index 9 inflates ItemHeaderBinding into a
     * HeaderHolder. The parent is passed only for layout params, since the view is not attached.
     */
    fun create(parent: ViewGroup, viewType: Int): UniversalAdapter.ItemHolder =
        holders.getOrNull(viewType)?.second?.invoke(LayoutInflater.from(parent.context), parent)
            ?: UniversalAdapter.ItemHolder(FrameLayout(parent.context))
}

/** A choice row; a tap confirms the choice. */
class SelectorImageTitleHolder(private val binding: ItemSelectorImageTitleBinding) : UniversalAdapter.ItemHolder(binding.root) {
    init {
        // The safe cast and the nullable listener make a tap with no item, an item of another
        // class or no listener do nothing.
        binding.root.setOnClickListener { (item as? SelectorImageTitleItem)?.listener?.confirmSelection() }
    }

    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        // The unchecked cast holds only while viewType sends just SelectorImageTitleItem rows to
        // this holder.
        val data = (item as SelectorImageTitleItem).data
        binding.title.text = data.title
        binding.image.setImageResource(data.image)
    }
}

/** A choice row with a description; a tap passes the row to its item's click. */
class SelectorImageTwoTextsHolder(private val binding: ItemSelectorImageTwoTextsBinding) : UniversalAdapter.ItemHolder(binding.root) {
    init {
        // onClick receives the item itself, so one callback can tell which row was tapped.
        binding.root.setOnClickListener { (item as? SelectorImageTwoTextsItem)?.let { it.onClick(it) } }
    }

    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        val data = (item as SelectorImageTwoTextsItem).data
        binding.title.text = data.title
        binding.description.text = data.description
        binding.image.setImageResource(data.image)
    }
}

/** A template's card; a tap passes the row to its item's click. */
class TrainingInfoGroupHolder(private val binding: ItemTrainingInfoBinding) : UniversalAdapter.ItemHolder(binding.root) {
    init {
        // As with the other holders, the tapped row is passed to its own callback.
        binding.root.setOnClickListener { (item as? TrainingInfoGroupItem)?.let { it.onItemClicked(it) } }
    }

    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        // The card is filled by the shared bindTemplate extension from the group's training
        // template.
        binding.bindTemplate((item as TrainingInfoGroupItem).data.trainingTemplate)
    }
}

class HeaderHolder(private val binding: ItemHeaderBinding) : UniversalAdapter.ItemHolder(binding.root) {
    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        // A header item's data is the title text itself.
        binding.title.text = (item as HeaderItem).data
    }
}

class EmptyHolder(private val binding: ItemEmptyBinding) : UniversalAdapter.ItemHolder(binding.root) {
    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        val data = (item as EmptyItem).data
        // Copies the legacy item's title, description and image into an EmptyDataDelegateItem, so
        // both kinds of list share one binder. A null part there hides its view.
        bindEmptyData(binding, EmptyDataDelegateItem(data.title, data.description, data.image))
    }
}

/** A payment method: its title and details, and one button (copy or delete) that its item's listener gets. */
class PaymentMethodHolder(private val binding: ItemPaymentMethodBinding) : UniversalAdapter.ItemHolder(binding.root) {
    init {
        // The holder only forwards the tap; the item's listener decides what the button does.
        binding.ivButton.setOnClickListener { (item as? PaymentMethodItem)?.let { it.listener.button(it) } }
    }

    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        val data = (item as PaymentMethodItem).data
        binding.tvTitle.text = data.paymentMethod.title
        binding.tvDetails.text = data.paymentMethod.details
        // The icon comes from the item, so the same button view can show either action.
        binding.ivButton.setImageResource(data.buttonIconRes)
    }
}
