package fitness.online.app.util.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base for helpers whose properties live in a [Storage], each under its property name.
 */
open class StoragePropertyDelegate(
    protected val storage: Storage,
) {

    protected fun key(property: KProperty<*>): String = property.name

    /**
     * A property whose missing entry reads as [defaultValue].
     */
    protected fun <T : Any> default(defaultValue: T): ReadWriteProperty<Any, T> =
        object : ReadWriteProperty<Any, T> {
            override fun getValue(thisRef: Any, property: KProperty<*>): T =
                storage.get(key(property), defaultValue.javaClass) ?: defaultValue

            override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
                storage.put(key(property), value)
            }
        }

}
