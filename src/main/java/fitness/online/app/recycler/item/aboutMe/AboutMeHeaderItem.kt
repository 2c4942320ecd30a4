/*
 * Wraps about-me header data as a list item; as a data class, its equals and hashCode come from
 * the wrapped data value.
 */
package fitness.online.app.recycler.item.aboutMe

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.aboutMe.AboutMeHeaderData

data class AboutMeHeaderItem(
    val data: AboutMeHeaderData
) : BaseItem<AboutMeHeaderData>(data)
