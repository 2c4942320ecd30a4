/*
 * Keeps items whose own check accepts a text query; an empty query returns the list unchanged.
 */
package fitness.online.app.data.domain.filter

class QueryFilterStrategy<T : Searchable> : FilterStrategy<T, String> {

    override fun filter(data: List<T>, query: String): List<T> {
        return if (query.isEmpty()) {
            data
        } else {
            data.filter { it.matchesQuery(query) }
        }
    }
}
