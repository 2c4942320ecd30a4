/*
 * Drives a settings screen listing external fitness data sources through an Orbit container
 * holding a refreshing flag and a list of rows. On creation it checks Bluetooth permissions,
 * asking the screen to request them if missing and loading otherwise. Actions reload the list or
 * post navigation effects. Loading awaits the fit client's Rx call and maps each source to a row.
 */
package fitness.online.app.activity.main.fragment.transferData

import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.transferData.adapter.ExchangeDataSourceDelegateItem
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.fit.GlobalFitClient
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.PermissionsHelper
import fitness.online.app.util.permissions.BluetoothPermissionInteractor
import kotlinx.coroutines.rx2.await
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class SettingsExchangeDataSourcesViewModel(
    private val bluetoothPermissionInteractor: BluetoothPermissionInteractor,
    private val globalFitClient: GlobalFitClient,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Starts refreshing with no items, so a spinner shows until the first load finishes; the block
     * runs once when the container is created.
     */
    override val container = container<ViewState, SideEffect>(
        ViewState(isRefreshing = true, items = emptyList())
    ) {
        checkPermissions()
    }

    private fun checkPermissions() = intent {
        // Without permissions nothing is loaded here, so the state stays refreshing until a
        // PermissionResult action arrives.
        if (!PermissionsHelper.hasPermissions(bluetoothPermissionInteractor.context)) {
            intent { postSideEffect(Navigation.RequestBluetoothPermission) }
        } else {
            loadDataSources()
        }
    }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.RefreshRequested -> loadDataSources()
            is Action.PermissionResult -> {
                // Reloads whether or not permission was granted, so a refusal still ends the
                // initial refreshing state.
                loadDataSources()
                if (!action.isGranted) {
                    Timber.w("User declined permission, use adb to check why")
                }
            }
            is Action.ClickBandInfo -> intent {
                postSideEffect(Navigation.OpenBandInfoDetail)
            }
            is Action.ClickExchangeListItem -> intent {
                postSideEffect(Navigation.OpenConnectScreen(action.item.sourceId))
            }
        }
    }

    private fun loadDataSources() = intent {
        reduce { state.copy(isRefreshing = true) }
        coRunCatching {
            val items = globalFitClient.getAllClientDataAsync().await()
                .map { (sourceId, userData) ->
                    Timber.i("Mapping source: $sourceId ${userData.name}")
                    ExchangeDataSourceDelegateItem(
                        sourceId = sourceId,
                        sourceName = userData.name,
                        sourceIconRes = userData.iconResId.toInt(),
                        sourceDescription = userData.description?.takeIf { it.isNotBlank() }
                    )
                }
            // With zero sources, the list holds one placeholder row instead of being empty.
            val listItems = items.ifEmpty {
               listOf(
                   EmptyDataDelegateItem(
                       titleRes = R.string.empty_transfer_data,
                       imageRes = R.drawable.ic_bg_trainings
                   )
               )
            }
            reduce { state.copy(items = listItems, isRefreshing = false) }
        }.onFailure {
            Timber.e(it, "Failed to load data sources")
            postSideEffect(ViewEffect.ShowError(it))
            reduce { state.copy(isRefreshing = false) }
        }
    }
}
