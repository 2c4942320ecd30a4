/*
 * Wraps about-me text data as a list item whose equality follows the wrapped data value.
 */
package fitness.online.app.recycler.item.aboutMe

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.aboutMe.AboutMeTextContentData

data class AboutMeTextContentItem(
    val data: AboutMeTextContentData
) : BaseItem<AboutMeTextContentData>(data) {
    /**
     * Hashes only the text content, so two items with the same content hash alike even when other
     * data fields differ, while the generated equals still compares the whole data.
     */
    override fun hashCode(): Int {
        return data.content.hashCode()
    }
}
