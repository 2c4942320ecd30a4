/*
 * One advice entry: a title, optional text and a drawable resource id for its icon.
 */
package fitness.online.app.recycler.data.dashboard

import androidx.annotation.DrawableRes

data class TrainingDashboardAdviceItem(
    val title: String,
    val text: String?,
    @DrawableRes val iconResId: Int
)
