/*
 * Holds optional criteria for fetching a list of users: paging, a search term, min/max ranges for
 * age and body measurements, a photo-only flag, gender and location. Every field defaults to null.
 */
package fitness.online.app.data.repository.users

class UsersFetchFilter(
    val page: Int? = null,
    val limit: Int? = null,
    val term: String? = null,
    val minAge: Int? = null,
    val maxAge: Int? = null,
    val minWeight: Int? = null,
    val maxWeight: Int? = null,
    val minHeight: Int? = null,
    val maxHeight: Int? = null,
    val minWaist: Int? = null,
    val maxWaist: Int? = null,
    val minBust: Int? = null,
    val maxBust: Int? = null,
    val minHips: Int? = null,
    val maxHips: Int? = null,
    val withPhotoOnly: Boolean? = null,
    val gender: Int? = null,
    val countryId: Long? = null,
    val cityId: Long? = null
)
