package fitness.online.app.wearprotocol.base.message.impl

import fitness.online.app.wearprotocol.base.WearMessage
import fitness.online.app.wearprotocol.base.json.WearProtocolJsonConverter
import fitness.online.app.wearprotocol.base.message.WearMessageSerializer
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class WearMessageSerializerImpl(
    private val json: WearProtocolJsonConverter,
) : WearMessageSerializer {

    /**
     * @param type make sure to pass real class, not WearMessage, to be able to serialize/deserialize properly
     */
    override fun <T : WearMessage> decodeFromBytes(bytes: ByteArray, type: KType): Result<T> {
        // This check runs outside the converter's runCatching, so passing WearMessage throws
        // IllegalArgumentException instead of returning a failed Result.
        require(type != typeOf<WearMessage>()) { "Do not pass argument as WearMessage, we accept only concrete types like WorkoutMessage" }
        return json.decodeFromBytes(bytes = bytes, type = type)
    }

    /**
     * @param type make sure to pass real class, not WearMessage, to be able to serialize/deserialize properly
     */
    override fun <T : WearMessage> encodeToBytes(command: T, type: KType): Result<ByteArray> {
        // Only the exact WearMessage type is rejected; any other type reaches the converter
        // unchanged.
        require(type != typeOf<WearMessage>()) { "Do not pass argument as WearMessage, we accept only concrete types like WorkoutMessage" }
        return json.encodeToBytes(value = command, type = type)
    }

}
