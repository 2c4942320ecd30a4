/*
 * Value holder for a header: a required title and an optional, nullable action text.
 */
package fitness.online.app.recycler.item

data class HeaderWithActionData(
    val title: String,
    val action: String?
)
