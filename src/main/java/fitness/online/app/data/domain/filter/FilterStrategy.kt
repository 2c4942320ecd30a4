/*
 * Narrows a list to the items that match a query.
 */
package fitness.online.app.data.domain.filter

interface FilterStrategy<T, Q> {

    fun filter(data: List<T>, query: Q): List<T>
}
