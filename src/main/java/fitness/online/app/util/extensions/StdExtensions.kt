/*
 * Stateless extension helpers. They cover ObjectList transforms that always build a new list,
 * null-aware zero checks on Double, Calendar and Instant conversions, a lazy delegate without
 * locking, and copy-on-write replacement of a list item.
 */
package fitness.online.app.util.extensions

import androidx.collection.MutableObjectList
import androidx.collection.ObjectList
import androidx.collection.mutableObjectListOf
import fitness.online.app.core.types.InstantPeriod
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.LinkedHashMap
import kotlin.LazyThreadSafetyMode

/**
 * Собирает map из элементов, для которых valueTransform вернул не null
 */
inline fun <T, K, V : Any> Iterable<T>.associateNotNull(
    keySelector: (T) -> K,
    valueTransform: (T) -> V?,
): Map<K, V> {
    val map = LinkedHashMap<K, V>()
    for (item in this) {
        // A null transform result skips the item before keySelector runs. A duplicate key
        // overwrites the earlier value but keeps that key's first insertion position.
        val value = valueTransform(item) ?: continue
        map[keySelector(item)] = value
    }
    return map
}

inline fun <E, R> ObjectList<E>.map(mapper: (E) -> R): ObjectList<R> {
    val result = MutableObjectList<R>()
    forEach { result.add(mapper(it)) }
    return result
}

inline fun <E, R> ObjectList<E>.mapIndexed(mapper: (Int, E) -> R): ObjectList<R> {
    val result = MutableObjectList<R>()
    forEachIndexed { index, element -> result.add(mapper(index, element)) }
    return result
}

inline fun <E> ObjectList<E>.filter(predicate: (E) -> Boolean): ObjectList<E> {
    val result = mutableObjectListOf<E>()

    for (index in 0 until size) {
        if (predicate(this[index])) {
            result.add(this[index])
        }
    }

    return result
}

inline fun <E> ObjectList<E>.ifEmpty(defaultValue: () -> ObjectList<E>): ObjectList<E> {
    // A non-empty receiver is returned as the same instance, not a copy.
    return if (size == 0) defaultValue() else this
}

fun <E> ObjectList<E>.getOrNull(index: Int): E? {
    // Any index outside 0 until size, including negatives, yields null instead of throwing.
    return if (index in 0 until size) this[index] else null
}

fun Double?.isZero(): Boolean {
    // A null receiver is not equal to 0.0, so isZero is false for null and isNotZero is true.
    return this == 0.0
}

fun Double?.isNotZero(): Boolean {
    return !isZero()
}

/**
 * Возвращает копию календаря, сдвинутую на [months] месяцев назад
 */
fun Calendar.moveMonthsBack(months: Int): Calendar {
    // The clone leaves the receiver unchanged. Calendar.add crosses year boundaries, so March
    // moved back 5 months gives October of the previous year.
    val calendar = clone() as Calendar
    calendar.add(Calendar.MONTH, -months)
    return calendar
}

@Throws(IllegalArgumentException::class)
operator fun Instant.rangeTo(other: Instant): InstantPeriod = InstantPeriod(this, other)

fun Instant.toLocalDateTime(zoneId: ZoneId): LocalDateTime = LocalDateTime.ofInstant(this, zoneId)

fun Calendar.toLocalDateTime(zoneId: ZoneId): LocalDateTime = toInstant().toLocalDateTime(zoneId)

fun <E> List<E>.toObjectList(): ObjectList<E> {
    return MutableObjectList<E>(size).apply { addAll(this@toObjectList) }
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> unsafeLazy(noinline initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * Обновляет элемент списка по индексу.
 * В случае, если индекс не валиден, список остается без изменений.
 */
fun <T> List<T>.updateItem(index: Int, newItem: T): List<T> {
    // An invalid index returns the receiver itself. A valid one returns a modified copy.
    return if (index !in indices) this else toMutableList().apply { set(index, newItem) }
}

/**
 * Обновляет элемент списка по предикату.
 * В случае, если ничего не найдено, список остается без изменений.
 */
fun <T> List<T>.updateItem(newItem: T, indexPredicate: (T) -> Boolean): List<T> {
    // indexOfFirst gives -1 when nothing matches, which fails the indices check, so the original
    // list returns. Only the first match is replaced.
    val index = indexOfFirst { indexPredicate(it) }
    return updateItem(index, newItem)
}
