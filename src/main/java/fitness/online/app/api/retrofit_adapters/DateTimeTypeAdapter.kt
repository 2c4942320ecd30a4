/*
 * Converts Joda DateTime values to and from JSON strings for Gson. Reading accepts either a JSON
 * null or an ISO date with an optional time part. Writing emits either null or a full ISO
 * date-time string.
 */
package fitness.online.app.api.retrofit_adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import fitness.online.app.util.extensions.unsafeLazy
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

@Deprecated("Please, remove after migrate to DTO models")
class DateTimeTypeAdapter : TypeAdapter<DateTime?>() {
    /**
     * Both formatters are built on first access rather than when the adapter is constructed.
     */
    private val parseFormatter: Lazy<DateTimeFormatter> = unsafeLazy(ISODateTimeFormat::dateOptionalTimeParser)
    private val printFormatter: Lazy<DateTimeFormatter> = unsafeLazy(ISODateTimeFormat::dateTime)

    override fun read(`in`: JsonReader): DateTime? {
        return if (`in`.peek() == JsonToken.NULL) {
            // The null token must be consumed so that the reader moves past it before the next
            // value is read.
            `in`.nextNull()
            null
        } else {
            val str = `in`.nextString()
            // Both date-only strings and full date-time strings are accepted. A malformed string
            // makes Joda throw IllegalArgumentException, which propagates out of read.
            parseFormatter.value.parseDateTime(str)
        }
    }

    override fun write(out: JsonWriter, date: DateTime?) {
        if (null == date) {
            out.nullValue()
        } else {
            val formatted = printFormatter.value.print(date)
            out.value(formatted)
        }
    }
}
