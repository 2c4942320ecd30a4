package fitness.online.app.fit.band.device.controller.xiaomi

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.helpers.ValueInterpreter
import fitness.online.app.fit.band.profile.BandProfile
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Reads a Mi Band's step count over a GATT [connection].
 */
class MiBandController(private val connection: RxBleConnection) {

    /** The record's second value (at offset 9 of a 13-byte record), as the band last reported it. */
    val valueSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    fun readSteps(): Single<Int> =
        connection.readCharacteristic(BandProfile.Characteristic.UUID_REALTIME_STEPS).map(::parseSteps)

    /**
     * A 4-byte record is the step count alone; a 13-byte record holds it at offset 1 and the
     * value for [valueSubject] at offset 9. Anything else counts as no steps.
     */
    fun parseSteps(value: ByteArray): Int = when (value.size) {
        4 -> ValueInterpreter.getIntValue(value, ValueInterpreter.FORMAT_UINT32, 0)
        13 -> ValueInterpreter.getIntValue(value, ValueInterpreter.FORMAT_UINT16, 1).also {
            ValueInterpreter.getIntValue(value, ValueInterpreter.FORMAT_UINT16, 9)
                .let { second -> valueSubject.onNext(second) }
        }
        else -> 0
    }
}
