package fitness.online.app.fit.band.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import fitness.online.app.App
import fitness.online.app.fit.band.profile.BandProfile
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the fitness band the app talks to over Bluetooth GATT: the band is one of the phone's
 * bonded devices that offers the band's data service; once paired with the app its address is kept
 * and every reader shares one connection to it.
 */
@Singleton
class GattDeviceManager @Inject constructor() {

    private val preferences by lazy { App.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }

    private val client: RxBleClient by lazy { RxBleClient.create(App.appContext) }

    private var sharedConnection: Pair<String, Observable<RxBleConnection>>? = null

    /** The address of the band paired with the app, or null. */
    var pairedAddress: String?
        get() = preferences.getString(KEY_ADDRESS, null)
        set(value) {
            preferences.edit().putString(KEY_ADDRESS, value).apply()
        }

    /**
     * The connected band, or null when none is paired.
     */
    fun currentDevice(): BluetoothDevice? = pairedAddress?.let { client.getBleDevice(it).bluetoothDevice }

    /** The first of the phone's bonded devices that offers the band's data service. */
    fun findBondedBand(): RxBleDevice? = client.bondedDevices.firstOrNull { device ->
        device.bluetoothDevice.uuids.orEmpty().any { it.uuid == BandProfile.Service.UUID_DATA }
    }

    /** One connection to the band at [address], shared by everyone subscribed to it. */
    @Synchronized
    fun connection(address: String): Observable<RxBleConnection> =
        sharedConnection?.takeIf { it.first == address }?.second
            ?: client.getBleDevice(address).establishConnection(false).replay(1).refCount()
                .also { sharedConnection = address to it }

    companion object {
        private const val PREFS_NAME = "band_device"
        private const val KEY_ADDRESS = "paired_address"
    }
}
