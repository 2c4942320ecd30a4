/*
 * Maps AlternativeMediaAsset.PublishStatus to and from its string form in Gson JSON, writing the
 * status's stringValue and reading it back through fromStringValue.
 */
package fitness.online.app.core.serialization.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import java.lang.reflect.Type

internal class AlternativeMediaAssetEnumTypeAdapter : JsonSerializer<AlternativeMediaAsset.PublishStatus>,
                                                      JsonDeserializer<AlternativeMediaAsset.PublishStatus> {

  override fun serialize(
    src: AlternativeMediaAsset.PublishStatus?,
    typeOfSrc: Type?,
    context: JsonSerializationContext,
  ): JsonElement {
    // A null status is written as JSON null, because the context turns a null string into
    // JsonNull.
    return context.serialize(src?.stringValue)
  }

  override fun deserialize(
    json: JsonElement,
    typeOfT: Type?,
    context:
    JsonDeserializationContext?,
  ): AlternativeMediaAsset.PublishStatus {

    // json.asString takes the element's text. Which status, if any, a given string yields is
    // decided by fromStringValue.
    return AlternativeMediaAsset.PublishStatus.fromStringValue(json.asString)
  }
}
