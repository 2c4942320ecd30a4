/*
 * Builds step-count requests for a Huami band and reads its replies, choosing by the which code
 * given at construction. Codes 0 and 1 encode commands 22 and 29 with empty payloads through the
 * controller's encoder. Any other code decodes incoming bytes and turns a steps reply into an
 * observable holding one count, or into an empty one.
 */
package app.band.huami

import com.polidea.rxandroidble2.RxBleConnection
import fitness.online.app.fit.band.device.controller.HuamiBandController
import fitness.online.app.util.ArrayUtil
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.internal.operators.observable.ObservableJust
import timber.log.Timber

class HuamiStepsReplyHandler(private val controller: HuamiBandController, private val connection: RxBleConnection, private val which: Int) :
    (Any?) -> Any? {
    override operator fun invoke(p1: Any?) = when (which) {
        0 -> controller.encoder.encode(connection.a(), 22, byteArrayOf(), true)
        1 -> controller.encoder.encode(connection.a(), 29, byteArrayOf(), true)
        else -> {
            // Returns null when the decoder gives null. Replies that carry no step count give an
            // empty observable.
            val result = controller.decoder.decode(p1 as ByteArray, true)
            if (result != null) {
                var steps: Int? = null
                when (result.command) {
                    // A command 21 reply whose payload starts with 3 is answered at once with
                    // command 21 and payload 4. The write is fire-and-forget, failures are only
                    // logged, and the reply yields no steps.
                    21 -> if (result.payload[0] == 3.toByte()) HuamiBandController.writeChunks(
                        connection,
                        controller.encoder.encode(
                            connection.a(),
                            21,
                            byteArrayOf(4),
                            true
                        ).chunks
                    )
                        .subscribe({ }, { Timber.e(it, "Failed to answer the band's steps reply") })

                    22 -> {
                        val payload = result.payload
                        when (payload[0]) {
                            4.toByte() -> if (payload.size != 15) {
                                Timber.e("Unexpected steps reply payload length: ${payload.size}")
                            } else {
                                // With the required 15 bytes, length is 13, so bytes 2 through 14
                                // go to parseSteps.
                                val length = minOf(15, payload.size) - 2
                                steps = controller.parseSteps(
                                    if (length > 0) payload.copyOfRange(2, 2 + length) else ArrayUtil.EMPTY_BYTE_ARRAY
                                )
                            }

                            6.toByte() -> Timber.i("Band acknowledged realtime steps, status: ${payload[1]}, enabled: ${payload[2]}")

                            // Subtype 7 replies carry the same 13 count bytes, starting one byte
                            // earlier: with 14 bytes, length is 13 and the range is bytes 1
                            // through 13.
                            7.toByte() -> if (payload.size != 14) {
                                Timber.e("Unexpected steps reply payload length ${payload.size}")
                            } else {
                                val length = minOf(14, payload.size) - 1
                                steps = controller.parseSteps(
                                    if (length > 0) payload.copyOfRange(1, 1 + length) else ArrayUtil.EMPTY_BYTE_ARRAY
                                )
                            }
                        }
                    }
                }
                val item = steps
                if (item != null) {
                    ObjectHelper.requireNonNull(item, "item is null")
                    ObservableJust(item)
                } else ObservableEmpty.INSTANCE
            } else null
        }
    }
}
