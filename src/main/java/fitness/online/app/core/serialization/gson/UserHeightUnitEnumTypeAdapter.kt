/*
 * Gson serializer and deserializer for UserHeightUnit. They use the enum's stringValue as its JSON
 * form and fromStringValue to read it back.
 */
package fitness.online.app.core.serialization.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import java.lang.reflect.Type

class UserHeightUnitEnumTypeAdapter : JsonSerializer<UserHeightUnit>,
  JsonDeserializer<UserHeightUnit> {

  override fun serialize(
    src: UserHeightUnit?,
    typeOfSrc: Type?,
    context: JsonSerializationContext,
  ): JsonElement {
    // A null unit becomes JSON null, because serializing a null string yields JsonNull.
    return context.serialize(src?.stringValue)
  }

  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?,
  ): UserHeightUnit? {
    if (json != null) {
      // asString reads the element as text, so a JSON number such as 2 is passed on as the string
      // "2".
      return UserHeightUnit.fromStringValue(json.asString)
    }
    return null
  }
}
