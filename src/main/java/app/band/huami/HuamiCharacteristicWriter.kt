/*
 * Turns an RxBleConnection into a one-argument function for reactive chains, with the branch fixed
 * by the which code given at construction. Code 3 sets up heart-rate notifications, 1 writes raw
 * bytes to the chunked-transfer characteristic, 0 and 2 send an encoded command's chunks, and
 * every other code works on a characteristic.
 */
package app.band.huami

import android.bluetooth.BluetoothGattCharacteristic
import app.delegates.ActionSwitchFunction
import com.polidea.rxandroidble2.RxBleConnection
import fitness.online.app.fit.band.device.controller.HuamiBandController
import fitness.online.app.fit.band.device.helper.SetupNotificationFunction
import fitness.online.app.fit.band.device.helper.WriteCharacteristicComposeFunction
import fitness.online.app.fit.band.profile.BandProfile
import fitness.online.app.fit.band.profile.command.EncodeResult
import app.callbacks3.RxMapperAdapter

class HuamiCharacteristicWriter(private val connection: RxBleConnection, private val which: Int) :
    (Any?) -> Any? {
    override operator fun invoke(p1: Any?) = when (which) {
        3 -> SetupNotificationFunction
            .fromConnectionAndApply(
                connection,
                BandProfile.Service.UUID_HEART_RATE,
                BandProfile.Characteristic.UUID_NOTIFICATION_HEART_RATE
            )

        // The argument must be a ByteArray here; any other type throws ClassCastException.
        1 -> WriteCharacteristicComposeFunction
            .fromConnectionAndApply(
                connection,
                BandProfile.Service.UUID_DATA,
                BandProfile.Characteristic.Huami.UUID_CHUNKED_TRANSFER_WRITE,
                p1 as ByteArray
            )

        // Codes 0 and 2 share this branch, and both expect an EncodeResult.
        2, 0 -> HuamiBandController.writeChunks(connection, (p1 as EncodeResult).chunks)

        else -> connection.d(p1 as BluetoothGattCharacteristic)
            .flatMap(RxMapperAdapter(ActionSwitchFunction(13), 23), Int.MAX_VALUE)
    }
}
