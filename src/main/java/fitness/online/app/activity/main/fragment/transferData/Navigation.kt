/*
 * Side effects that navigate: band info detail, connecting with a client key, or requesting
 * Bluetooth permission.
 */
package fitness.online.app.activity.main.fragment.transferData

sealed interface Navigation : SideEffect {
    data object OpenBandInfoDetail : Navigation
    data class OpenConnectScreen(val clientKey: String) : Navigation
    data object RequestBluetoothPermission : Navigation
}
