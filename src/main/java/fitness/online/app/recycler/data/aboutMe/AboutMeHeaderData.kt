/*
 * Pairs a title id with an icon id for one header entry.
 */
package fitness.online.app.recycler.data.aboutMe

data class AboutMeHeaderData(
    val titleId: Int,
    val iconId: Int,
)
