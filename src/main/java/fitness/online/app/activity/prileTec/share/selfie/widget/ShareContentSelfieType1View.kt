/*
 * Renders a workout result as a selfie-share overlay. setResultModel fills the date, course info,
 * three text metrics and three stats views from a ShareResultUiModel, then repositions the
 * duration metric and the stats group according to which items ended up visible. The duration
 * view's inflated layout params are captured once and copied on every call, so repeated calls
 * never build on an earlier call's adjustment. The course info uses an overlay-colour background
 * until activateBlur switches it off and turns on the blur view, and gradient visibility is
 * toggled on its own.
 */
package fitness.online.app.activity.prileTec.share.selfie.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import eightbitlab.com.blurview.BlurTarget
import fitness.online.app.R
import fitness.online.app.activity.prileTec.share.ShareResultUiModel
import fitness.online.app.activity.prileTec.share.standard.ShareStatsChainAnchor
import fitness.online.app.activity.prileTec.share.standard.ShareStatsChainBounds
import fitness.online.app.activity.prileTec.share.standard.rearrangeStatsViewsForCenteredGroup
import fitness.online.app.activity.prileTec.share.utils.activateShareBlur
import fitness.online.app.activity.prileTec.share.utils.setTextOrDisable
import fitness.online.app.activity.prileTec.share.utils.setupToView
import fitness.online.app.activity.prileTec.share.widget.ShareCourseInfoView
import fitness.online.app.databinding.ViewShareContentSelfie1Binding
import fitness.online.app.util.extensions.unsafeLazy
import fitness.online.app.util.viewbinding.inflate

class ShareContentSelfieType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShareContentSelfieView, ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = inflate<ViewShareContentSelfie1Binding>(
        inflater = LayoutInflater.from(context),
        attachToRoot = true
    )

    /**
     * Holds the duration view's params as inflated: the first read happens inside setResultModel
     * before any replacement params are assigned, so this keeps the XML constraints even after the
     * view receives a new LayoutParams object.
     */
    val durationLayoutParams = unsafeLazy {
        binding.viewMetricsDuration.layoutParams as LayoutParams
    }

    /**
     * Every call copies from this value, so if a later model shows calories again, the duration
     * view returns to its inflated constraints instead of staying centred.
     */
    private val defaultDurationLayoutParams: LayoutParams
        get() = durationLayoutParams.value

    init {
        binding.viewCourseInfo.setBackgroundType(ShareCourseInfoView.BackgroundType.OVERLAY_COLOR)
    }

    /**
     * Drops the course info's own overlay background, which init set, once the blur view is
     * activated against the given target.
     */
    override fun activateBlur(targetBlurView: BlurTarget) {
        binding.viewCourseInfo.setBackgroundType(ShareCourseInfoView.BackgroundType.NONE)
        binding.blurViewCourse.activateShareBlur(targetBlurView)
    }

    override fun setGradientVisibility(isVisible: Boolean) {
        binding.groupGradients.isVisible = isVisible
    }

    /**
     * Metric texts are set before the layout changes below, because the centring check and the
     * stats rearrangement both read the visibility these calls leave.
     */
    override fun setResultModel(model: ShareResultUiModel) {
        binding.tvDate.text = model.dateText

        binding.viewCourseInfo.setCourseData(model.courseInfo)

        binding.viewMetricsDuration.setTextOrDisable(model.durationText)

        binding.viewMetricsCalories.setTextOrDisable(model.caloriesText)

        binding.viewMetricsPulse.setTextOrDisable(model.pulseText)

        // Centre the duration metric when it is the only one shown
        val durationLayoutParams = LayoutParams(defaultDurationLayoutParams)
            .also { layoutParams ->
                if (
                    binding.viewMetricsCalories.isGone &&
                    binding.viewMetricsPulse.isGone
                ) {
                    // Reusing marginStart as marginEnd keeps the gaps symmetric: a 16px start
                    // margin gives 16px on both sides. Clearing endToStart drops the link to the
                    // neighbouring metric, so the two parent constraints with a bias of 0.5 decide
                    // the position.
                    val horizontalMargins = defaultDurationLayoutParams.marginStart
                    layoutParams.width = LayoutParams.WRAP_CONTENT
                    layoutParams.startToStart = LayoutParams.PARENT_ID
                    layoutParams.endToEnd = LayoutParams.PARENT_ID
                    layoutParams.endToStart = LayoutParams.UNSET
                    layoutParams.horizontalBias = 0.5f
                    layoutParams.marginEnd = horizontalMargins
                }
            }

        // This is assigned on every call, including when the centring branch was skipped, so the
        // view always gets a fresh copy of the inflated params.
        binding.viewMetricsDuration.layoutParams = durationLayoutParams

        model.repsStats.setupToView(binding.viewStatsReps)
        model.weightStats.setupToView(binding.viewStatsWeight)
        model.cardioStats.setupToView(binding.viewStatsCardio)

        // Lays out the reps, weight and cardio views as one group between the parent's start and
        // end, with the dp16 dimension as outer margins and dp14 between items. It runs after
        // setupToView so it works on each view's final state.
        rearrangeStatsViewsForCenteredGroup(
            statsViews = listOf(
                binding.viewStatsReps,
                binding.viewStatsWeight,
                binding.viewStatsCardio
            ),
            bounds = ShareStatsChainBounds(
                start = ShareStatsChainAnchor(
                    targetId = ConstraintSet.PARENT_ID,
                    side = ConstraintSet.START
                ),
                end = ShareStatsChainAnchor(
                    targetId = ConstraintSet.PARENT_ID,
                    side = ConstraintSet.END
                )
            ),
            outerStartMarginPx = resources.getDimensionPixelSize(R.dimen.dp16),
            innerGapPx = resources.getDimensionPixelSize(R.dimen.dp14),
            outerEndMarginPx = resources.getDimensionPixelSize(R.dimen.dp16)
        )
    }

    companion object
}
