package fitness.online.app.fit.band.device

import android.bluetooth.BluetoothDevice
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the fitness band the app talks to over Bluetooth GATT. The band connection itself is a
 * device host this build does not include, so no device is ever current here.
 */
@Singleton
class GattDeviceManager @Inject constructor() {

    @Volatile
    private var device: BluetoothDevice? = null

    /**
     * The connected band, or null when none is connected.
     */
    fun currentDevice(): BluetoothDevice? = device
}
