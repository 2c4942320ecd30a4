/*
 * Country entry with an id, display name, integer weight and optional ISO code.
 */
package fitness.online.app.core.domain.model.user

data class Country(
    val id: Long,
    val name: String,
    val weight: Int,
    val iso: String?,
)
