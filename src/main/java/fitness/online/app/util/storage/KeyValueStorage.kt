/*
 * Declares a typed key-value store in which each Key subtype fixes its value type, so reads,
 * writes, removals and observation flows are type-checked against the key. Implementations supply
 * the storage and the flows. The single default method, setOrRemoveValue, turns a null value into
 * remove and any other value into setValue.
 */
package fitness.online.app.util.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass

interface KeyValueStorage {

    fun <T : Any> setValuesBatch(values: Map<Key<T>, T?>)

    fun <T> setValue(key: Key<T>, value: T)

    fun <T : Any> setOrRemoveValue(key: Key<T>, value: T?) {
        if (value == null) {
            remove(key)
        } else {
            setValue(key, value)
        }
    }

    fun <T> getValueOrDefault(key: Key<T>, defaultValue: T): T

    fun <T> getValueOrNull(key: Key<T>): T?

    fun <T> remove(key: Key<T>)

    fun <T> contains(key: Key<T>): Boolean

    fun getKeys(): List<Key<*>>

    /**
     * The nullable default lets observers see null when the key is absent, while observeKeyNonNull
     * always emits a T.
     */
    fun <T> observeKey(key: Key<T>, defaultValue: T?): StateFlow<T?>

    fun <T> observeKeyNonNull(key: Key<T>, defaultValue: T): StateFlow<T>

    fun <T> observeKeyChanges(key: Key<T>): Flow<T?>

    /**
     * The internal constructors stop code in other modules from building keys directly.
     */
    sealed class Key<T> {
        abstract val name: String

        data class StringKey internal constructor(override val name: String) : Key<String>()
        data class IntKey internal constructor(override val name: String) : Key<Int>()
        data class FloatKey internal constructor(override val name: String) : Key<Float>()
        data class LongKey internal constructor(override val name: String) : Key<Long>()
        data class BooleanKey internal constructor(override val name: String) : Key<Boolean>()
        data class StringSetKey internal constructor(override val name: String) : Key<Set<String>>()
        // Holds the value's KClass, which stays available at runtime even though the type
        // parameter Json is erased.
        data class JsonKey<Json : JsonPreference> internal constructor(override val name: String, val klass: KClass<Json>) : Key<Json>()
    }
}
