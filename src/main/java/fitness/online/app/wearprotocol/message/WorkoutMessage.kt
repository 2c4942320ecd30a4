/*
 * Defines the watch's workout start/stop message and its hand-written kotlinx.serialization
 * serializers. The companions' serializer() functions return two private objects. One writes Type
 * as a plain string. The other writes the message as a structure of type plus optional dayId and
 * rebuilds it by reading elements by index, failing without a type.
 */
package fitness.online.app.wearprotocol.message

import fitness.online.app.wearprotocol.base.WearMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Watch request to start or stop a workout on the phone, as JSON, e.g. {"type":"start","dayId":42}.
 * [dayId] is the training day to start; STOP needs none.
 *
 * The serializers are found through the companions' serializer(), also by kotlinx.serialization's
 * lookup from a KType.
 */
data class WorkoutMessage(
    val type: Type,
    val dayId: Long? = null,
) : WearMessage {

    /**
     * Every WorkoutMessage has this same path. The phone's listener service picks an executor by
     * the path of the incoming event.
     */
    override val path: String
        get() = "/request/workout/message"

    override fun describe(): String = "WorkoutMessage(type=$type, dayId=$dayId)"

    /**
     * serialName is the wire text of each entry, separate from the Kotlin name, so START travels
     * as "start".
     */
    enum class Type(val serialName: String) {
        START("start"),
        STOP("stop");

        companion object {
            fun serializer(): KSerializer<Type> = WorkoutMessageTypeSerializer
        }
    }

    companion object {
        fun serializer(): KSerializer<WorkoutMessage> = WorkoutMessageSerializer
    }
}

/** Writes a [WorkoutMessage.Type] as its serial name; an unknown name fails to decode. */
private object WorkoutMessageTypeSerializer : KSerializer<WorkoutMessage.Type> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("fitness.online.app.wearprotocol.message.WorkoutMessage.Type", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: WorkoutMessage.Type) {
        encoder.encodeString(value.serialName)
    }

    override fun deserialize(decoder: Decoder): WorkoutMessage.Type {
        val name = decoder.decodeString()
        // Matching is exact and case-sensitive, so "START" or "Start" fails with a
        // SerializationException.
        return WorkoutMessage.Type.entries.firstOrNull { it.serialName == name }
            ?: throw SerializationException("Unknown WorkoutMessage.Type: $name")
    }
}

/** "type" is required; "dayId" may be missing or null. */
private object WorkoutMessageSerializer : KSerializer<WorkoutMessage> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("fitness.online.app.wearprotocol.message.WorkoutMessage") {
            element("type", WorkoutMessage.Type.serializer().descriptor)
            // isOptional lets input without dayId decode, and deserialize then leaves dayId null.
            element("dayId", Long.serializer().nullable.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: WorkoutMessage) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, WorkoutMessage.Type.serializer(), value.type)
            // dayId is passed even when null. With Json's default explicitNulls, a STOP therefore
            // encodes as {"type":"stop","dayId":null}.
            encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.dayId)
        }
    }

    override fun deserialize(decoder: Decoder): WorkoutMessage = decoder.decodeStructure(descriptor) {
        var type: WorkoutMessage.Type? = null
        var dayId: Long? = null
        while (true) {
            // Fields are read in whatever order the input gives them until DECODE_DONE.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> type = decodeSerializableElement(descriptor, 0, WorkoutMessage.Type.serializer())
                1 -> dayId = decodeNullableSerializableElement(descriptor, 1, Long.serializer())
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // type is checked only after the loop, since it may come after dayId in the input.
        // {"dayId":42} alone fails here.
        WorkoutMessage(type ?: throw SerializationException("Field 'type' is required"), dayId)
    }
}
