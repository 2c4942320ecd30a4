/*
 * Immutable row model for one selectable service, holding its identity, display texts, the price
 * split into label and value, selection and divider flags, and an optional description.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select.delegates

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SelectServiceDelegateItem(
    override val id: String,
    val serviceId: Long,
    val serviceName: String,
    val priceLabel: TextUi,
    val priceValue: String,
    val isSelected: Boolean,
    val showBottomDivider: Boolean,
    val description: String?
) : AdapterDelegateItem
