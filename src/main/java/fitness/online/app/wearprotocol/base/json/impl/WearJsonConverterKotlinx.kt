package fitness.online.app.wearprotocol.base.json.impl

import fitness.online.app.wearprotocol.base.json.WearProtocolJsonConverter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.KType

/**
 * Implementation of [WearProtocolJsonConverter] using Kotlinx.serialization JSON.
 *
 * @property json An instance of [Json] used for serialization and deserialization.
 */
class WearJsonConverterKotlinx(
    private val json: Json,
) : WearProtocolJsonConverter {

    /**
     * Decodes a byte array into an object of type [T].
     *
     * @see WearProtocolJsonConverter.decodeFromBytes
     */
    override fun <T> decodeFromBytes(bytes: ByteArray, type: KType): Result<T> {
        // Serializer lookup and parse errors come back as a failed Result instead of being thrown.
        return kotlin.runCatching {
            @Suppress("UNCHECKED_CAST")
            val serializer = json.serializersModule.serializer(type) as KSerializer<T>
            // Bytes are read as UTF-8; malformed sequences are replaced, not rejected.
            json.decodeFromString(serializer, bytes.decodeToString())
        }
    }

    /**
     * Encodes an object of type [T] into a byte array.
     *
     * @see WearProtocolJsonConverter.encodeToBytes
     */
    override fun <T> encodeToBytes(value: T, type: KType): Result<ByteArray> {
        return kotlin.runCatching {
            @Suppress("UNCHECKED_CAST")
            val serializer = json.serializersModule.serializer(type) as KSerializer<T>
            // Output is the UTF-8 encoding of the JSON text, the same form decodeFromBytes reads.
            json.encodeToString(serializer, value).encodeToByteArray()
        }
    }
}
