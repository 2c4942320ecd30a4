/*
 * Subtypes are registered first, each with a unique label, and then create builds one delegate
 * adapter per subtype, for the base type only. Reading parses the whole object into a tree, picks
 * the delegate by its label and converts the tree. Writing picks the delegate by the value's exact
 * class and adds the label. The delegate maps are copied when Gson asks for the adapter, so a
 * subtype registered after that is not seen.
 */
package fitness.online.app.util.gson.typeadapters

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic base type: the JSON object's [typeFieldName] value names the
 * registered subtype to use. The label stays in the object, so a subtype may declare the type
 * field itself.
 */
class RuntimeTypeAdapterFactory<T : Any>(
    private val baseType: Class<T>,
    private val typeFieldName: String = DEFAULT_TYPE_FIELD_NAME,
) : TypeAdapterFactory {

    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()
    /**
     * Kept in step with labelToSubtype by registerSubtype, one map for each lookup direction.
     */
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    /**
     * Each subtype and each label may be registered only once.
     */
    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // Both maps are checked before either is written, so they stay one-to-one. A repeated type
        // or label throws IllegalArgumentException and leaves the factory unchanged.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) {
            "types and labels must be unique"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Compares the exact class, so a subtype asked for directly returns null here and Gson
        // uses its ordinary adapter.
        if (type.rawType != baseType) return null
        val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)
        val labelToDelegate = LinkedHashMap<String, TypeAdapter<*>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        labelToSubtype.forEach { (label, subtype) ->
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
            labelToDelegate[label] = delegate
            subtypeToDelegate[subtype] = delegate
        }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val jsonElement = jsonElementAdapter.read(reader) ?: return null
                if (jsonElement.isJsonNull) return null
                // asJsonObject throws if the element is not an object. A missing or non-primitive
                // type field throws JsonParseException. For example, {"type":"a","x":1} with "a"
                // registered goes whole, label included, to that subtype's delegate.
                val label = jsonElement.asJsonObject.get(typeFieldName)
                    ?.takeIf { it.isJsonPrimitive }
                    ?.asString
                    ?: throw JsonParseException(
                        "cannot deserialize $baseType because it does not define a field named $typeFieldName"
                    )
                val delegate = labelToDelegate[label]
                    ?: throw JsonParseException(
                        "cannot deserialize $baseType subtype named $label; did you forget to register a subtype?"
                    )
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(jsonElement) as R
            }

            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                val srcType = value.javaClass
                // Lookup is by exact runtime class, so an instance of an unregistered subclass of
                // a registered subtype fails here.
                val label = subtypeToLabel[srcType]
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[srcType] as TypeAdapter<Any>?
                    ?: throw JsonParseException(
                        "cannot serialize ${srcType.name}; did you forget to register a subtype?"
                    )
                // asJsonObject throws if the delegate writes something other than an object.
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                // A type field written by the delegate keeps its value. Otherwise the registered
                // label is appended, so {"x":1} becomes {"x":1,"type":"a"}.
                if (!jsonObject.has(typeFieldName)) {
                    jsonObject.add(typeFieldName, JsonPrimitive(label))
                }
                jsonElementAdapter.write(out, jsonObject)
            }
        }.nullSafe()
    }

    companion object {
        const val DEFAULT_TYPE_FIELD_NAME = "type"
    }
}

/**
 * Builds the factory for the reified base type with the default type field name.
 */
inline fun <reified T : Any> RuntimeTypeAdapterFactory(): RuntimeTypeAdapterFactory<T> =
    RuntimeTypeAdapterFactory(T::class.java)
