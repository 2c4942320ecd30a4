package fitness.online.app.recycler.data

import androidx.annotation.DrawableRes

/**
 * A choice row with a picture, a title and a description under it.
 */
data class SelectorImageTwoTextsData(
    val title: String,
    val description: String,
    @DrawableRes val image: Int
)
