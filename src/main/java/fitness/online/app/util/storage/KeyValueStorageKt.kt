/*
 * Builds typed keys from raw names and offers property delegates that bind one property to one key
 * of a receiver KeyValueStorage. Each delegate creates its key once, when it is constructed, and
 * then reads and writes storage on every property access. When nothing is stored, a read returns
 * the given default. The string and boolean getters use getValueOrNull with an elvis fallback, and
 * the long and int getters pass the default to getValueOrDefault.
 */
@file:JvmName("KeyValueStorageKt")

package fitness.online.app.util.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

fun stringPref(key: String) =
    KeyValueStorage.Key.StringKey(key)

fun KeyValueStorage.stringPrefDelegate(key: String, defaultValue: String) =
    object : ReadWriteProperty<Any, String> {
        private val prefKey = stringPref(key)

        // An absent key yields the default, so with default "" and nothing stored the property
        // reads "".
        override fun getValue(thisRef: Any, property: KProperty<*>) = getValueOrNull(prefKey) ?: defaultValue

        // The object's own setValue takes three parameters, so this two-argument call resolves to
        // the receiver's KeyValueStorage.setValue.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) = setValue(prefKey, value)
    }

fun KeyValueStorage.stringPrefDelegateNullable(key: String, defaultValue: String?) =
    object : ReadWriteProperty<Any, String?> {
        private val prefKey = stringPref(key)

        // If defaultValue is null, a missing key makes the property read null.
        override fun getValue(thisRef: Any, property: KProperty<*>) = getValueOrNull(prefKey) ?: defaultValue

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            // A null value removes the stored entry
            if (value != null) this@stringPrefDelegateNullable.setValue(prefKey, value)
            else this@stringPrefDelegateNullable.remove(prefKey)
        }
    }

fun longPref(key: String) =
    KeyValueStorage.Key.LongKey(key)

fun KeyValueStorage.longPrefDelegate(key: String, defaultValue: Long) =
    object : ReadWriteProperty<Any, Long> {
        private val prefKey = longPref(key)

        // Here the storage decides the fallback, not an elvis in the delegate.
        override fun getValue(thisRef: Any, property: KProperty<*>) = getValueOrDefault(prefKey, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) = setValue(prefKey, value)
    }

fun intPref(key: String) =
    KeyValueStorage.Key.IntKey(key)

fun KeyValueStorage.intPrefDelegate(key: String, defaultValue: Int) =
    object : ReadWriteProperty<Any, Int> {
        private val prefKey = intPref(key)

        override fun getValue(thisRef: Any, property: KProperty<*>) = getValueOrDefault(prefKey, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = setValue(prefKey, value)
    }

fun floatPref(key: String) =
    KeyValueStorage.Key.FloatKey(key)

fun booleanPref(key: String) =
    KeyValueStorage.Key.BooleanKey(key)

fun KeyValueStorage.booleanPrefDelegate(key: String, defaultValue: Boolean) =
    object : ReadWriteProperty<Any, Boolean> {
        private val prefKey = booleanPref(key)

        // A stored false is non-null, so it is returned as is: with default true and false stored,
        // the property reads false.
        override fun getValue(thisRef: Any, property: KProperty<*>) =
            getValueOrNull(prefKey) ?: defaultValue

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            setValue(prefKey, value)
    }

fun stringSetPref(key: String) =
    KeyValueStorage.Key.StringSetKey(key)

/**
 * The explicit KClass overload can be called where reified type parameters are unavailable.
 */
fun <T : JsonPreference> jsonPref(key: String, klass: KClass<T>) =
    KeyValueStorage.Key.JsonKey(key, klass)

/**
 * jsonPref<Foo>("k") builds the same key as jsonPref("k", Foo::class).
 */
inline fun <reified T : JsonPreference> jsonPref(key: String) =
    jsonPref(key, T::class)
