package fitness.online.app.fit.band.device.helper

import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Single
import java.util.UUID

/**
 * Writes [writeBytes] to one characteristic of a connected band: the services are discovered,
 * the characteristic is looked up by [serviceUuid] and [characteristicUuid], then written.
 */
class WriteCharacteristicComposeFunction(
    val serviceUuid: UUID,
    val characteristicUuid: UUID,
    val writeBytes: ByteArray,
) {

    fun apply(connection: RxBleConnection): Single<ByteArray> =
        connection.discoverServices()
            .flatMap { services -> services.getCharacteristic(serviceUuid, characteristicUuid) }
            .flatMap { characteristic -> connection.writeCharacteristic(characteristic, writeBytes) }

    companion object {
        fun fromConnectionAndApply(
            connection: RxBleConnection,
            serviceUuid: UUID,
            characteristicUuid: UUID,
            writeBytes: ByteArray,
        ): Single<ByteArray> = WriteCharacteristicComposeFunction(serviceUuid, characteristicUuid, writeBytes).apply(connection)
    }
}
