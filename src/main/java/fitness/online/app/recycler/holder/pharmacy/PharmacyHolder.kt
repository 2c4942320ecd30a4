package fitness.online.app.recycler.holder.pharmacy

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.databinding.ItemCoursePharmacyBinding
import fitness.online.app.recycler.item.pharmacy.PharmacyItem
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Shows a [PharmacyItem]: the handbook pharmacy's title, the day it is taken on and the comment; a
 * tap and a long press go to the item's listeners.
 */
class PharmacyHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemCoursePharmacyBinding.bind(view)

    var item: PharmacyItem? = null
        private set

    init {
        view.setOnClickListener { item?.data?.let { it.onClickListener(it) } }
        view.setOnLongClickListener { item?.data?.let { it.onLongClickListener(it) }; true }
    }

    fun bind(item: PharmacyItem) {
        this.item = item
        val pharmacy = item.data.pharmacy
        binding.title.text = item.data.handbook.title
        binding.date.text = pharmacy.useDate.atZone(ZoneId.systemDefault()).toLocalDate()
            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        binding.comment.text = pharmacy.comment
        binding.comment.isVisible = !pharmacy.comment.isNullOrBlank()
    }
}
