/*
 * Gson serializer and deserializer for UserWeightUnit. The JSON form is the enum's stringValue,
 * and reading goes through fromStringValue.
 */
package fitness.online.app.core.serialization.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import java.lang.reflect.Type

class UserWeightUnitEnumTypeAdapter : JsonSerializer<UserWeightUnit>,
  JsonDeserializer<UserWeightUnit> {

  override fun serialize(
    src: UserWeightUnit?,
    typeOfSrc: Type?,
    context: JsonSerializationContext,
  ): JsonElement {
    // Serializing a null unit gives JsonNull, because the context is handed a null string.
    return context.serialize(src?.stringValue)
  }

  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?,
  ): UserWeightUnit? {
    if (json != null) {
      // A primitive element of any kind is read as text first, so the JSON number 1 reaches
      // fromStringValue as "1".
      return UserWeightUnit.fromStringValue(json.asString)
    }
    return null
  }
}
