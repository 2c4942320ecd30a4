/*
 * A stats block for the share card whose inner layout is chosen in XML. The constructor inflates
 * that layout, binds four required child views and applies an optional title attribute.
 * setStatData then fills in the text, the progress bar and the percentage label. It colors them
 * from the progress value, or uses an attention state when there is no progress value.
 */
package fitness.online.app.activity.prileTec.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.ViewCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import fitness.online.app.R
import fitness.online.app.activity.prileTec.share.ShareResultStatsData
import fitness.online.app.uiKit.components.UiKitProgressColorCalculator
import fitness.online.app.uiKit.utils.extensions.getColorCompat

class ShareStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val titleView: TextView
    val textView: TextView
    val progressIndicator: LinearProgressIndicator
    val progressValueView: TextView

    init {
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.ShareStatsView,
            defStyleAttr,
            0
        )
        // The layout attribute is mandatory: without it, getResourceIdOrThrow throws and the view
        // cannot be constructed.
        val layout = styledAttributes.getResourceIdOrThrow(R.styleable.ShareStatsView_v_share_stats_layout)
        styledAttributes.recycle()
        LayoutInflater.from(context).inflate(layout, this, true)
        // Every layout used here must contain tvTitle, tvText, progressBar and tvProgressValue, or
        // requireViewById throws.
        titleView = ViewCompat.requireViewById(this, R.id.tvTitle)
        textView = ViewCompat.requireViewById(this, R.id.tvText)
        progressIndicator = ViewCompat.requireViewById(this, R.id.progressBar)
        progressValueView = ViewCompat.requireViewById(this, R.id.tvProgressValue)
        attrs?.let {
            context.theme.obtainStyledAttributes(
                it,
                R.styleable.ShareStatsView, defStyleAttr, 0
            ).run {
                val title = getString(R.styleable.ShareStatsView_v_share_cow_title_text)
                title?.let {
                    setTitle(title)
                }
                recycle()
            }
        }
    }

    fun setStatData(data: ShareResultStatsData) {
        textView.text = data.text
        // With no progress value, the bar is filled to 100 and the indicator, track and label all
        // take the same orange color, with an attention text in the label.
        if (data.progress == null) {
            @ColorInt val colorStatus = context.getColorCompat(R.color.progressOrange)
            val colors = intArrayOf(colorStatus)
            progressValueView.text = context.getString(R.string.workout_results_attention)
            progressIndicator.progress = 100
            progressValueView.setTextColor(colorStatus)
            progressIndicator.setIndicatorColor(*colors)
            progressIndicator.trackColor = colorStatus
        } else {
            val progress = data.progress
            // The calculator expects a fraction from 0 to 1, so a progress of 75 is passed as
            // 0.75. The track color is then derived from the resulting indicator color.
            @ColorInt val colorStatus = UiKitProgressColorCalculator.progressColor(progress / 100.toFloat())
            val colors = intArrayOf(colorStatus)
            val colorTrack = UiKitProgressColorCalculator.trackColor(colorStatus)
            // If progress has a fractional part, toInt() drops it, so 62.9 would show as 62 on
            // both the bar and the label.
            progressIndicator.progress = progress.toInt()
            progressValueView.text = context.getString(
                R.string.training_day_progress_template,
                progress.toInt()
            )
            progressValueView.setTextColor(colorStatus)
            progressIndicator.setIndicatorColor(*colors)
            progressIndicator.trackColor = colorTrack
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
}
