package fitness.online.app.recycler.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What a list shows in place of its rows while it has none: a title, a description and a picture.
 */
data class EmptyData(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val image: Int
)
