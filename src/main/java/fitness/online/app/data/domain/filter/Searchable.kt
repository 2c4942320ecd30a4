/*
 * Lets an item decide for itself whether a text query matches it.
 */
package fitness.online.app.data.domain.filter

interface Searchable {

    fun matchesQuery(query: String): Boolean
}
