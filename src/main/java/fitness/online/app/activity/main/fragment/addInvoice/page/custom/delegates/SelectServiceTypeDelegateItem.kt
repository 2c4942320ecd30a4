/*
 * Holds the display data for one selectable trainer service type row: its icon, texts, selection
 * and bottom-view flags, and the service type reported back on click.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.custom.delegates

import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SelectServiceTypeDelegateItem(
    override val id: String,
    val title: String,
    val subtitle: String,
    val iconResId: Int,
    val isSelected: Boolean,
    val showBottomDeleter: Boolean,
    val serviceType: TrainerServiceType
) : AdapterDelegateItem
