package fitness.online.app.recycler.data

import androidx.annotation.DrawableRes

/**
 * A choice row with a picture and a title (e.g. "in the gym" / "at home").
 *
 * @param afterOtherChoice true when another choice row comes before this one in the list.
 */
data class SelectorImageTitleData(
    val title: String,
    @DrawableRes val image: Int,
    val afterOtherChoice: Boolean
)
