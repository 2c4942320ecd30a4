package fitness.online.app.wearprotocol.base.message

import fitness.online.app.wearprotocol.base.WearMessage
import kotlin.reflect.KType

/**
 * Serializes messages to and from bytes to be sent via watch protocol messages sending API
 */
interface WearMessageSerializer {
    /**
     * type must be the concrete message type, never WearMessage itself.
     */
    fun <T : WearMessage> decodeFromBytes(bytes: ByteArray, type: KType): Result<T>
    fun <T : WearMessage> encodeToBytes(command: T, type: KType): Result<ByteArray>
}
