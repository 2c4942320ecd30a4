/*
 * Converts between a JSON array of strings and a RealmList of RealmString wrappers for Gson.
 * Deserialization reads each element as a String through the context and wraps it. Serialization
 * passes each RealmString back to the context and collects the results in order, so the output
 * element shape depends on how the context serializes RealmString. Empty input returns a new empty
 * list or array at once.
 */
package fitness.online.app.api.retrofit_adapters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import fitness.online.app.model.pojo.realm.RealmString
import io.realm.RealmList
import java.lang.reflect.Type

/**
 * This adapter converts JSON string array to RealmList and vice versa
 */
@Deprecated("")
class RealmListStringConverter : JsonSerializer<RealmList<RealmString>>,
    JsonDeserializer<RealmList<RealmString>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RealmList<RealmString> {
        // asJsonArray throws IllegalStateException when the element is not a JSON array.
        val array = json.asJsonArray
        return if (array.size() == 0) {
            RealmList()
        } else {
            val intList = RealmList<RealmString>()
            for (element in array) {
                val value = context.deserialize<String>(element, String::class.java)
                intList.add(RealmString(value))
            }
            intList
        }
    }

    override fun serialize(
        src: RealmList<RealmString>,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return if (src.isEmpty()) {
            JsonArray()
        } else {
            // The capacity argument only presizes the backing storage; the array starts empty and
            // is filled by add.
            val result = JsonArray(src.size)
            // Each element is serialized by its runtime class, into an intermediate list that is
            // then copied into result in the same order.
            val list = src.map { context.serialize(it) }
            for (element in list) {
                result.add(element)
            }
            result
        }
    }
}
