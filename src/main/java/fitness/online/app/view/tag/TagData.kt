package fitness.online.app.view.tag

import fitness.online.app.feature.handbook.domain.model.HandbookFilterTag
import java.util.Observable

/**
 * One tag chip. A change of the selection is reported to the observers (the tag view showing it).
 */
class TagData(
    val filterTagId: Long,
    val title: String,
) : Observable() {

    var checked: Boolean = false

    private var selected: Boolean = false

    val isSelected: Boolean
        get() = selected

    fun setSelected(selected: Boolean) {
        if (this.selected == selected) return
        this.selected = selected
        setChanged()
        notifyObservers()
    }

    companion object {
        /**
         * A tag without a title has nothing to show, so it gives null.
         */
        fun fromFilterTag(tag: HandbookFilterTag): TagData? =
            if (tag.title.isBlank()) null else TagData(tag.filterTagId, tag.title)
    }
}
