/*
 * Wraps a single text string as the content of one entry.
 */
package fitness.online.app.recycler.data.aboutMe

data class AboutMeTextContentData(
    val content: String
)
