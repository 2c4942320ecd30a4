package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import fitness.online.app.R
import fitness.online.app.databinding.ViewMuscleTabMusclePercentageContainerBinding

/** A group's card sits on a light background, or on none. */
internal fun ViewMuscleTabMusclePercentageContainerBinding.showBackground(show: Boolean) {
    root.setBackgroundColor(if (show) Color.parseColor("#FFF2F2F2") else Color.TRANSPARENT)
}

/** The lock shows while the percentages are behind the subscription. */
internal fun ViewMuscleTabMusclePercentageContainerBinding.showLock(show: Boolean) {
    lockIcon.isVisible = show
}

/** A percentage row: the muscle's name and its share. */
internal fun View.setMuscleGroupPercentage(item: MuscleGroupPercentagesDelegateItem.MusclePercentageItem) {
    findViewById<TextView>(R.id.muscle_title)!!.text = item.title
    findViewById<TextView>(R.id.muscle_percentage)!!.text = item.percentage
}

internal fun TextView.setHtmlText(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
