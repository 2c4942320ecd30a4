/*
 * Tabs of the invoice pager with their title string resources; entry order is the page order used
 * by position lookups.
 */
package fitness.online.app.activity.main.fragment.addInvoice

import androidx.annotation.StringRes
import fitness.online.app.R

enum class AddInvoiceViewPagerTab(@StringRes val tabTitleRes: Int) {
	SELECT(R.string.from_price_list),
	CUSTOM(R.string.custom_order)
}
