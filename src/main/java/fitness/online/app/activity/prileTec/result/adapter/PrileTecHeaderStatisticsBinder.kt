/*
 * Fills the header's four plan-versus-done rows (repetitions, weight, minutes and seconds), each
 * with a circular percentage bar, a caption and an attention view. bind takes the target and done
 * totals. For each metric it hides the row when both values are at most zero; otherwise it formats
 * both numbers, computes a percentage with calculatePercent and passes everything to
 * bindProgressRow. bindProgressRow chooses between a warning state, used when no planned string is
 * given, and a normal state that sets the bar's percentage. In the normal state the bar animates
 * from zero only when isFirstBind was true at construction.
 */
package fitness.online.app.activity.prileTec.result.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import fitness.online.app.R
import fitness.online.app.activity.prileTec.domain.TotalDoneWorkoutResultData
import fitness.online.app.activity.prileTec.domain.TotalTargetWorkoutResultData
import fitness.online.app.databinding.ItemPrileTecHeaderBinding
import fitness.online.app.uiKit.components.UiKitProgressColorCalculator
import fitness.online.app.util.StringUtils
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.view.progressBar.circular.CirclePercentageBar

import java.text.DecimalFormat

import strings.autoSpace

class PrileTecHeaderStatisticsBinder(
    private val binding: ItemPrileTecHeaderBinding,
    private val formatter: MeasurementUnitsFormatter,
    private val localeHelper: LocaleHelper,
    private val isFirstBind: Boolean
) {
    private val context: Context
        get() = binding.root.context
    /**
     * Minutes and seconds are formatted with at most two fractional digits and no trailing zeros:
     * 12.0 gives "12", 7.5 gives "7.5" and 3.14159 gives "3.14".
     */
    private val decimalFormat = DecimalFormat("#.##")
    /**
     * This is looked up once per binder, and the header bind function builds a new binder on every
     * bind.
     */
    private val unitsSeparator: String = formatter.unitsSeparator()

    // Процент выполнения от плана; null, если план не задан
    private fun calculatePercent(actual: Float, expected: Float): Int? {
        if (expected <= 0f) {
            return null
        }
        // The result truncates toward zero and has no upper cap: 45 of 60 gives 75, 2 of 3 gives
        // 66 (66.67 truncated), and 90 of 60 gives 150.
        return (actual / expected * 100).toInt()
    }

    /**
     * expected alone decides the state, and percent is read only in the normal state, where a null
     * percent leaves the bar's current value untouched.
     */
    private fun bindProgressRow(
        progressBar: CirclePercentageBar,
        progressTextView: TextView,
        attentionViews: View,
        title: String,
        actual: String,
        expected: String?,
        percent: Int?
    ) {
        // Если поле планируемого не заполнено, то показываем предупреждение
        if (expected == null) {
            // In the warning state the bar shows 0 percent, the colour progressColor returns for
            // 0.5, and the attention string as its text. The caption pairs the actual value with
            // the unknown string, and for the Korean locale the title is appended after that
            // unknown string.
            attentionViews.visibility = View.VISIBLE
            progressBar.percentage = 0
            progressBar.customColor = UiKitProgressColorCalculator.progressColor(0.5f)
            progressBar.customText = progressBar.context.getString(R.string.workout_results_attention)
            progressTextView.text = context.getString(R.string.workout_results_of,
                actual.autoSpace(title), context.getString(R.string.workout_results_unknown)
                    .run { if (LocaleHelper.getLocaleType() == LocaleHelper.LocalType.Korea) "$this $title" else this })
        } else {
            if (percent != null) {
                // On the first bind the bar starts at 0 and animates to percent; on later binds it
                // is set directly, so a rebind does not replay the animation.
                if (isFirstBind) {
                    progressBar.percentage = 0
                    progressBar.setPercentageAnimated(percent, 400, null)
                } else {
                    progressBar.percentage = percent
                }
            }
            progressTextView.text = context.getString(R.string.workout_results_of_the_expected,
                actual.autoSpace(title), expected.autoSpace(title))
            attentionViews.visibility = View.GONE
        }
    }

    fun bind(
        workoutTargetData: TotalTargetWorkoutResultData,
        workoutTotalDoneData: TotalDoneWorkoutResultData
    ) {
        // Линейные повторы
        workoutTargetData.repsTarget.let { expectedCount ->
            workoutTotalDoneData.totalRepsDone.let { actualCount ->
                binding.run {
                    // A row disappears only when both plan and result are zero or negative. A
                    // result without a plan, e.g. 10 reps done against a target of 0, still shows
                    // the row, in the warning state, because expected becomes null.
                    if (expectedCount <= 0 && actualCount <= 0) {
                        repsContainer.visibility = View.GONE
                    } else {
                        val percent = calculatePercent(
                            actualCount.toFloat(),
                            expectedCount.toFloat()
                        )
                        repsContainer.visibility = View.VISIBLE
                        bindProgressRow(
                            progressBar = repsProgress,
                            progressTextView = repsProgressText,
                            attentionViews = repsAttention,
                            title = context.getString(R.string.lbl_repeat),
                            actual = StringUtils.getNumberString(actualCount, localeHelper).autoSpace(unitsSeparator),
                            expected = if (expectedCount > 0) StringUtils.getNumberString(expectedCount, localeHelper).autoSpace(unitsSeparator) else null,
                            percent = percent
                        )
                    }
                }
            }
        }
        // Вес
        workoutTargetData.weightTarget.userValue.let { expectedWeight ->
            workoutTotalDoneData.totalWeightLifted.userValue.let { actualWeight ->
                val hasPercentWeightType = workoutTargetData.containsExerciseWithPercentWeightType
                binding.run {
                    if (expectedWeight <= 0.0 && actualWeight <= 0.0) {
                        weightContainer.visibility = View.GONE
                    } else {
                        // Если разметка весов не была заполнена в тренировке,
                        // то отображаем количество килограмм в плане как весь вес выполнения
                        val title = formatter.getUserWeightLabel()
                        // The done weight is formatted differently depending on the plan:
                        // formatter.formatUserWeightValue when expectedWeight is exactly 0.0,
                        // otherwise StringUtils.getNumberString.
                        val actualWeightStr = if (expectedWeight == 0.0) {
                            formatter.formatUserWeightValue(actualWeight).autoSpace(unitsSeparator)
                        } else {
                            StringUtils.getNumberString(actualWeight).autoSpace(unitsSeparator)
                        }
                        // A workout containing a percent-weight exercise gets no expected string
                        // even with a positive plan, which forces the warning state. percent is
                        // still computed, but bindProgressRow does not read it in that state.
                        val expectedWeightStr = if (expectedWeight > 0.0 && !hasPercentWeightType) {
                            StringUtils.getNumberString(expectedWeight).autoSpace(unitsSeparator)
                        } else {
                            null
                        }
                        val percent = calculatePercent(
                            actualWeight.toFloat(),
                            expectedWeight.toFloat()
                        )
                        weightContainer.visibility = View.VISIBLE
                        // Only in this case is the attention text replaced with the percent-weight
                        // message, which the warning state then shows.
                        if (hasPercentWeightType) {
                            weightAttention.text =
                                context.getString(R.string.workout_results_has_percent_weight_type_excercise)
                        }
                        bindProgressRow(
                            progressBar = weightProgress,
                            progressTextView = weightProgressText,
                            attentionViews = weightAttention,
                            title = title,
                            actual = actualWeightStr,
                            expected = expectedWeightStr,
                            percent = percent
                        )
                    }
                }
            }
        }

        // Минуты
        workoutTargetData.minutesTarget.let { expectedMinutes ->
            workoutTotalDoneData.totalMinutesDone.let { actualMinutes ->
                binding.run {
                    // Minutes are Floats, passed to calculatePercent as they are. For example, 30
                    // done of 45 planned gives percent 66 and the caption values "30" and "45"
                    // through decimalFormat.
                    if (expectedMinutes <= 0 && actualMinutes <= 0) {
                        minutesContainer.visibility = View.GONE
                    } else {
                        val title = context.getString(R.string.lbl_minute)
                        val actualStr = decimalFormat.format(actualMinutes).autoSpace(unitsSeparator)
                        val expectedStr =
                            if (expectedMinutes > 0) decimalFormat.format(expectedMinutes).autoSpace(unitsSeparator) else null
                        val percent = calculatePercent(actualMinutes, expectedMinutes)
                        minutesContainer.visibility = View.VISIBLE
                        bindProgressRow(
                            progressBar = minutesProgress,
                            progressTextView = minutesProgressText,
                            attentionViews = minutesAttention,
                            title = title,
                            actual = actualStr,
                            expected = expectedStr,
                            percent = percent
                        )
                    }
                }
            }
        }

        // Секунды
        workoutTargetData.secondsTarget.let { expectedSeconds ->
            workoutTotalDoneData.totalSecondsDone.let { actualSeconds ->
                binding.run {
                    // Seconds follow the same path as minutes, with their own views and the
                    // seconds label.
                    if (expectedSeconds <= 0 && actualSeconds <= 0) {
                        secondsContainer.visibility = View.GONE
                    } else {
                        val title = context.getString(R.string.lbl_sec)
                        val actualStr = decimalFormat.format(actualSeconds).autoSpace(unitsSeparator)
                        val expectedStr =
                            if (expectedSeconds > 0) decimalFormat.format(expectedSeconds).autoSpace(unitsSeparator) else null
                        val percent = calculatePercent(actualSeconds, expectedSeconds)
                        secondsContainer.visibility = View.VISIBLE
                        bindProgressRow(
                            progressBar = secondsProgress,
                            progressTextView = secondsProgressText,
                            attentionViews = secondsAttention,
                            title = title,
                            actual = actualStr,
                            expected = expectedStr,
                            percent = percent
                        )
                    }
                }
            }
        }
    }
}
