package fitness.online.app.wearprotocol.base.json

import kotlin.reflect.KType

/**
 * A converter for JSON that handles serialization and deserialization for protocol messages.
 */
interface WearProtocolJsonConverter {

    /**
     * Decodes a byte array into an object of type [T].
     *
     * @param bytes The byte array to decode.
     * @param type The type of the object to create.
     *
     * @return The decoded object of type [T].
     */
    fun <T> decodeFromBytes(bytes: ByteArray, type: KType): Result<T>

    /**
     * Encodes an object of type [T] into a byte array.
     *
     * @param value The object to encode.
     * @param type The type of the object.
     *
     * @return The encoded byte array representation of the object.
     */
    fun <T> encodeToBytes(value: T, type: KType): Result<ByteArray>
}
