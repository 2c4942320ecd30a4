/*
 * Fills the full-size selfie-share overlay from a ShareResultUiModel: date, course info, the
 * duration, calories and pulse texts, and three stats views placed in vertical slots below a
 * metrics barrier. It also shows an optional analytics pie chart. The chart appears only when the
 * model has a chart state, which is copied with a 14f arc and medium labels before being set on
 * the view. Blur activation swaps the course info's overlay background for the blur view, and
 * gradient visibility is toggled separately.
 */
package fitness.online.app.activity.prileTec.share.selfie.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import eightbitlab.com.blurview.BlurTarget
import fitness.online.app.activity.prileTec.share.ShareResultUiModel
import fitness.online.app.activity.prileTec.share.standard.rearrangeStatsViewsForVerticalSlots
import fitness.online.app.activity.prileTec.share.utils.activateShareBlur
import fitness.online.app.activity.prileTec.share.utils.setTextOrDisable
import fitness.online.app.activity.prileTec.share.utils.setupToView
import fitness.online.app.activity.prileTec.share.widget.ShareCourseInfoView
import fitness.online.app.databinding.ViewShareContentSelfie2Binding
import fitness.online.app.util.viewbinding.inflate
import fitness.online.app.view.charts.charts.MultilevelPieChartView
import fitness.online.app.view.charts.data.PieDataSet

class ShareContentSelfieType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShareContentSelfieView, ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = inflate<ViewShareContentSelfie2Binding>(
        inflater = LayoutInflater.from(context),
        attachToRoot = true
    )

    init {
        binding.viewCourseInfo.setBackgroundType(ShareCourseInfoView.BackgroundType.OVERLAY_COLOR)
    }

    override fun activateBlur(targetBlurView: BlurTarget) {
        binding.viewCourseInfo.setBackgroundType(ShareCourseInfoView.BackgroundType.NONE)
        binding.blurViewCourse.activateShareBlur(targetBlurView)
    }

    override fun setGradientVisibility(isVisible: Boolean) {
        binding.gradient.isVisible = isVisible
    }

    override fun setResultModel(model: ShareResultUiModel) {
        // Index 0 is reps, 1 is weight and 2 is cardio; the setupToView calls and the slot layout
        // both rely on this order.
        val statsMetricsView = arrayOf(
            binding.viewStatsReps,
            binding.viewStatsWeight,
            binding.viewStatsCardio
        )

        binding.tvDate.text = model.dateText

        binding.viewCourseInfo.setCourseData(model.courseInfo)

        binding.viewMetricsDuration.setTextOrDisable(model.durationText)

        binding.viewMetricsCalories.setTextOrDisable(model.caloriesText)

        binding.viewMetricsPulse.setTextOrDisable(model.pulseText)

        model.repsStats.setupToView(statsMetricsView[0])
        model.weightStats.setupToView(statsMetricsView[1])
        model.cardioStats.setupToView(statsMetricsView[2])

        // Called after setupToView so slots are assigned from each view's final state, starting
        // below barrierMetrics.
        rearrangeStatsViewsForVerticalSlots(
            statsViews = listOf(*statsMetricsView),
            topAnchorId = binding.barrierMetrics.id
        )

        binding.pieChartAnalytics.apply {
            // A null chart state hides the chart and leaves its previous pieChartState untouched.
            isVisible = model.analyticsPieChartState != null
            // Unlike the short layout, the label size here is fixed at MEDIUM whatever StringUtils
            // reports.
            val textSize = PieDataSet.LabelStyle.TextSize.MEDIUM

            // The copy keeps the model's state but uses a 14f half-arc width, COMPACT_ADAPTIVE
            // mode and one label style keyed 0 for both label and percentage text.
            model.analyticsPieChartState?.let { state ->
                MultilevelPieChartView.Mode.COMPACT_ADAPTIVE.let { mode ->
                    MultilevelPieChartView.State.copyWith(
                        state = state,
                        halfArcWidth = 14f,
                        labelStyleMap = mapOf(
                            0 to PieDataSet.LabelStyle(
                                labelTextSize = textSize,
                                percentTextSize = textSize,
                                textStyle = PieDataSet.LabelStyle.Style.REGULAR
                            )
                        ),
                        mode = mode
                    )
                }.apply {
                    // The outer state here is the model's chart state, so its percentFormatter is
                    // copied onto the new state before let assigns it to the chart.
                    percentFormatter = state.percentFormatter
                }.let { state ->
                    pieChartState = state
                }
            }
        }
    }
}
