/*
 * A property delegate that calls initializer once, on first read, passing the owning object and
 * the property, and then returns the stored result. Assigning a value replaces the stored result,
 * and the initializer is skipped if it has not run yet.
 */
package fitness.online.app.util.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Computes the value on first read and keeps it (null included)
 */
class BundleExtractorDelegate<in R, T>(val initializer: (R, KProperty<*>) -> T) : ReadWriteProperty<R, T> {
    /**
     * A private sentinel meaning "not computed yet", so a computed null is still cached.
     */
    private object EMPTY

    private var cachedValue: Any? = EMPTY

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (cachedValue == EMPTY) {
            cachedValue = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return cachedValue as T
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        cachedValue = value
    }
}
