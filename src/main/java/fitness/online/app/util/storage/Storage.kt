package fitness.online.app.util.storage

import com.google.common.base.Optional
import io.reactivex.Observable

/**
 * String-keyed object storage with observable entries.
 */
interface Storage {

    fun <T : Any> get(key: String, type: Class<T>): T?

    /**
     * A null value removes the entry.
     */
    fun put(key: String, value: Any?)

    /**
     * Emits the current value first, then the value after each change of [key].
     */
    fun <T : Any> observe(key: String, type: Class<T>): Observable<Optional<T>>

    fun clear()
}
