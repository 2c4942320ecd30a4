/*
 * Displays one tag chip. bind attaches a TagData, shows its title, registers the view's single
 * observer on it and paints its current selection. onObservableUpdate repaints only while the data
 * that reported a change is still the bound one.
 */
package fitness.online.app.view.tag

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.view.tag.TagViewObserver
import fitness.online.app.R
import java.util.Observable

/**
 * One tag chip: shows a [TagData]'s title and follows its selection, which the data reports to
 * its observers.
 */
class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private val observer = TagViewObserver(this)

    var tagData: TagData? = null
        private set

    init {
        gravity = Gravity.CENTER
        // This is 8 density-independent pixels converted to pixels. At density 2 that is 16,
        // giving 32 left and right and 16 top and bottom.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
    }

    fun bind(data: TagData) {
        // Detaching from the previous data keeps its later selection changes from reaching this
        // view after a rebind.
        tagData?.deleteObserver(observer)
        tagData = data
        text = data.title
        data.addObserver(observer)
        updateSelection(data.isSelected)
    }

    private fun updateSelection(selected: Boolean) {
        isSelected = selected
        setBackgroundColor(ContextCompat.getColor(context, if (selected) R.color.tagSelectedBackground else R.color.tagBackground))
    }

    companion object {
        /**
         * Called by the observer when the shown data changes.
         */
        @JvmStatic
        fun onObservableUpdate(tagView: TagView, observable: Observable) {
            (observable as? TagData)?.takeIf { it === tagView.tagData }?.let { tagView.updateSelection(it.isSelected) }
        }
    }
}
