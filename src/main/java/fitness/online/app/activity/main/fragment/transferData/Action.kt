/*
 * Events for the data transfer feature: refresh, tapping an exchange entry, the permission answer
 * and tapping band info.
 */
package fitness.online.app.activity.main.fragment.transferData

import fitness.online.app.activity.main.fragment.transferData.adapter.ExchangeDataSourceDelegateItem

sealed interface Action {
    data object RefreshRequested : Action
    data class ClickExchangeListItem(val item: ExchangeDataSourceDelegateItem) : Action
    data class PermissionResult(val isGranted: Boolean) : Action
    data object ClickBandInfo : Action
}
