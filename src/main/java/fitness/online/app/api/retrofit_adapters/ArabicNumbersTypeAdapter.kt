/*
 * Gson adapter for nullable strings that converts digits through
 * StringUtils.convertNumbersFromArabic only when writing; reading returns the text unchanged.
 */
package fitness.online.app.api.retrofit_adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import fitness.online.app.util.StringUtils

/**
 * Converts numbers in specified string field to its latin representation
 */
class ArabicNumbersTypeAdapter : TypeAdapter<String?>() {
    override fun write(writer: JsonWriter, value: String?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(StringUtils.convertNumbersFromArabic(value))
        }
    }

    override fun read(reader: JsonReader): String? {
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            // nextString returns a number token as its text, but throws on booleans, objects or
            // arrays.
            reader.nextString()
        }
    }
}
