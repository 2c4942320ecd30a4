/*
 * Binds one workout-result header row from an adapter-delegates list. It fills the date, duration
 * and overall percentage ring, an optional review, the calories, steps and pulse tiles and the
 * rest time, then hands the four plan-versus-done rows to PrileTecHeaderStatisticsBinder. The
 * shared firstBind ref is read at the start of each invoke and cleared at the end, so only the
 * first invocation animates rings from zero. Clicks leave through onAction with an
 * ActivityTrackingInfoType, or through onClick for the badges button, and the calories tooltip
 * request goes through toolTipController.
 */
package fitness.online.app.activity.prileTec.result.adapter

import android.view.View

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.R
import fitness.online.app.activity.prileTec.result.bottomsheet.ActivityTrackingInfoType
import fitness.online.app.databinding.ItemPrileTecHeaderBinding
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.util.extensions.removeDebounceOnClickListener
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.toolTip.ToolTipType
import fitness.online.app.util.units.MeasurementUnitsFormatter

import kotlin.jvm.internal.Ref

internal class PrileTecHeaderBindFunction(
    private val firstBind: Ref.BooleanRef,
    private val formatter: MeasurementUnitsFormatter,
    private val localeHelper: LocaleHelper,
    private val toolTipController: PrileTecToolTipController,
    private val onAction: (ActivityTrackingInfoType) -> Unit,
    private val onClick: () -> Unit,
) : (AdapterDelegateViewBindingViewHolder<PrileTecHeaderDelegateItem, ItemPrileTecHeaderBinding>) -> Unit {
    override fun invoke(adapterDelegateViewBindingViewHolder: AdapterDelegateViewBindingViewHolder<PrileTecHeaderDelegateItem, ItemPrileTecHeaderBinding>) {
        // The binder copies firstBind.element when it is built, so it must be created before the
        // flag is cleared at the end of invoke; if it were built afterwards, the statistics rings
        // would never animate.
        val binder = PrileTecHeaderStatisticsBinder(
            binding = adapterDelegateViewBindingViewHolder.binding,
            formatter = formatter,
            localeHelper = localeHelper,
            isFirstBind = firstBind.element,
        )

        adapterDelegateViewBindingViewHolder.binding.apply {
            val item = adapterDelegateViewBindingViewHolder.item
            val isFirstBind = firstBind.element
            totalProgress.apply {
                val dateFormatted = item.dateAndTimeFormatted
                val totalPercent = item.totalPercentage
                dateAndTime.text = dateFormatted
                textWorkoutDuration.text = item.durationFormatted
                dayOfWeek.text = item.dayTitleFormatted
                dateOfWeek.text = item.dayNumberFormatted

                // On the first bind the ring is reset to 0 and animated up to the total; later
                // binds set the value directly, so rebinding does not replay the animation.
                if (isFirstBind) {
                    percentage = 0
                    setPercentageAnimated(totalPercent, 400, null)
                } else {
                    percentage = totalPercent
                }
            }
        }

        // Отзыв
        adapterDelegateViewBindingViewHolder.binding.apply {
            val item = adapterDelegateViewBindingViewHolder.item
            // The review shows only when isShowReview is true and review is non-null. also returns
            // the non-null item, so the run block runs, and hides the text, only when takeIf
            // yields null.
            item.takeIf { it.isShowReview && it.review != null }
                ?.also {
                    reviewText.visibility = View.VISIBLE
                    reviewText.text = it.review
                } ?: run { reviewText.visibility = View.GONE }
        }

        adapterDelegateViewBindingViewHolder.binding.apply {
            val item = adapterDelegateViewBindingViewHolder.item
            val onCaloriesClick: () -> Unit = {
                onAction(ActivityTrackingInfoType.CALORIES)
            }
            val onPulseClick: () -> Unit = {
                onAction(ActivityTrackingInfoType.PULSE)
            }
            val onStepsClick: () -> Unit = {
                onAction(ActivityTrackingInfoType.STEPS)
            }
            val onBadgesClick: () -> Unit = { onClick() }
            // Subscribers and trial users see real values; everyone else sees "?" placeholders and
            // the badges button. Each branch sets visibility and click listeners explicitly, since
            // the same views are reused across binds.
            if (item.hasSubscriptionOrTrial) {
                badgesButton.visibility = View.GONE
                badgesButton.setOnClickListener(null)

                // While calories load, a progress indicator replaces the text; once loaded, a null
                // formatted value shows "-".
                if (item.isCaloriesLoading) {
                    caloriesProgress.visibility = View.VISIBLE
                    caloriesText.visibility = View.GONE
                } else {
                    caloriesProgress.visibility = View.GONE
                    caloriesText.visibility = View.VISIBLE
                    caloriesText.text = item.caloriesTextFormatted ?: "-"
                }

                val fitClientData = item.fitClientData
                // All four conditions must hold for the info icon and the tooltip request: fit
                // client data present, calories above 0, clientKey equal to "band", and
                // isCaloriesFromFitClient. For example, calories of 0 with clientKey "band" hides
                // the icon and removes its listener.
                if (fitClientData != null && fitClientData.calories > 0 && fitClientData.clientKey == "band" && item.isCaloriesFromFitClient) {
                    toolTipController.showToolTipDialog(
                        view = caloriesInfo,
                        toolTipType = ToolTipType.WORKOUT_RESULT_FIT_CALORIES,
                        pipPosition = ToolTipDialogPipPosition.BOTTOM,
                        model = TooltipModel.create()
                            .withIcon(R.drawable.ic_info_green)
                            .withTitle(R.string.tool_tip_workout_results_info_calories_title)
                            .withContent(R.string.tool_tip_workout_results_info_calories)
                    )

                    caloriesInfo.visibility = View.VISIBLE
                    caloriesInfo.setDefaultDebounceOnClickListener(onCaloriesClick)
                } else {
                    caloriesInfo.visibility = View.GONE
                    caloriesInfo.removeDebounceOnClickListener()
                }

                // A null steps value shows "-" and reveals a clickable info icon that reports
                // STEPS through onAction; a present value hides the icon and drops its listener.
                // Pulse below follows the same rule with PULSE.
                stepsText.text = item.stepsTextFormatted ?: "-"
                stepsInfo.visibility = if (item.stepsTextFormatted == null) View.VISIBLE else View.GONE
                if (item.stepsTextFormatted == null) {
                    stepsInfo.setDefaultDebounceOnClickListener(onStepsClick)
                } else {
                    stepsInfo.removeDebounceOnClickListener()
                }

                pulseText.text = item.pulseTextFormatted ?: "-"
                pulseInfo.visibility = if (item.pulseTextFormatted == null) View.VISIBLE else View.GONE
                if (item.pulseTextFormatted == null) {
                    pulseInfo.setDefaultDebounceOnClickListener(onPulseClick)
                } else {
                    pulseInfo.removeDebounceOnClickListener()
                }
            } else {
                caloriesText.text = "?"
                stepsText.text = "?"
                pulseText.text = "?"

                caloriesInfo.visibility = View.GONE
                caloriesInfo.setOnClickListener(null)

                stepsInfo.visibility = View.GONE
                stepsInfo.setOnClickListener(null)

                pulseInfo.visibility = View.GONE
                pulseInfo.setOnClickListener(null)

                // The calories text is forced visible and the indicator hidden, in case a previous
                // bind left the loading state on.
                caloriesText.visibility = View.VISIBLE
                caloriesProgress.visibility = View.GONE

                badgesButton.visibility = View.VISIBLE
                badgesButton.setDefaultDebounceOnClickListener { onBadgesClick() }
            }
        }

        // Отдых
        adapterDelegateViewBindingViewHolder.binding.apply {
            val item = adapterDelegateViewBindingViewHolder.item
            restContainer.visibility = View.VISIBLE
            restTimeText.text = item.restTimeFormatted
        }

        // Прогресс бары повторов, веса, минут, секунд
        binder.bind(
            workoutTargetData = adapterDelegateViewBindingViewHolder.item.workoutTargetData,
            workoutTotalDoneData = adapterDelegateViewBindingViewHolder.item.workoutTotalDoneData
        )
        // This is cleared only after everything above, including binder.bind, has read the flag.
        firstBind.element = false
    }
}
