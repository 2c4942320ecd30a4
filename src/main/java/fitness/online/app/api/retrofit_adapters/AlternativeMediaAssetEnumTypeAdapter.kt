/*
 * Maps PublishStatus to and from its string form for Gson. Serialization writes the enum's
 * stringValue, and a null status goes to context.serialize as null. Deserialization reads the
 * element as a string and resolves it with PublishStatus.fromStringValue.
 */
package fitness.online.app.api.retrofit_adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset.PublishStatus
import java.lang.reflect.Type

class AlternativeMediaAssetEnumTypeAdapter : JsonSerializer<PublishStatus>,
    JsonDeserializer<PublishStatus> {
    override fun serialize(
        src: PublishStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext,
    ): JsonElement {
        return context.serialize(src?.stringValue)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): PublishStatus {
        return PublishStatus.fromStringValue(json.asString)
    }
}
