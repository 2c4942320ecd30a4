/*
 * Passes confirm-menu events through two hot shared flows keyed by tab. One flow carries active or
 * inactive updates and the other carries clicks, and readers get only read-only Flow views.
 */
package fitness.online.app.activity.main.fragment.addInvoice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class AddInvoiceSharedParentMenuItemState {
    /**
     * Created with no replay or buffer, so emit suspends until every current collector takes the
     * value, and a value emitted before collection starts is lost.
     */
    private val confirmMenuItemActiveSource = MutableSharedFlow<TabConfirmInvoiceMenuItem>()
    private val confirmMenuItemClickedSource = MutableSharedFlow<AddInvoiceViewPagerTab>()

    private val confirmMenuItemActiveFlow: Flow<TabConfirmInvoiceMenuItem> = confirmMenuItemActiveSource
    private val confirmMenuItemClickedFlow: Flow<AddInvoiceViewPagerTab> = confirmMenuItemClickedSource

    fun getConfirmMenuItemClicked(): Flow<AddInvoiceViewPagerTab> = confirmMenuItemClickedFlow

    fun isConfirmMenuItemActive(): Flow<TabConfirmInvoiceMenuItem> = confirmMenuItemActiveFlow

    suspend fun onConfirmMenuItemClicked(tab: AddInvoiceViewPagerTab) {
        confirmMenuItemClickedSource.emit(tab)
    }

    suspend fun updateConfirmMenuItem(tab: AddInvoiceViewPagerTab, isActive: Boolean) {
        confirmMenuItemActiveSource.emit(
            TabConfirmInvoiceMenuItem(
                tab = tab,
                isActive = isActive
            )
        )
    }
}
