/*
 * Names a city and links it to its country by id.
 */
package fitness.online.app.core.domain.model.user

data class City(
    val id: Long,
    val countryId: Long,
    val name: String,
)
