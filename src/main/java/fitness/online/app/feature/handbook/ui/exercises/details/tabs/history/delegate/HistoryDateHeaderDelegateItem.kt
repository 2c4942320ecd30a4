/*
 * One date header row, whose id comes from its timestamp.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal data class HistoryDateHeaderDelegateItem(
    val date: String,
    val dateTimestamp: Long,
) : AdapterDelegateItem {

    /**
     * The "date_header_" prefix keeps these strings distinct from calendar ones.
     */
    private val stableId = "date_header_$dateTimestamp".hashCode().toLong()

    override val id: Long
        get() = stableId

}
