/*
 * Models a field update as either setting a value or removing it.
 */
package fitness.online.app.data.repository.users

sealed interface UpdateParam<out T> {
    data class Set<out T>(val value: T) : UpdateParam<T>
    data object Remove : UpdateParam<Nothing>
}
