/*
 * Turns a completed exercise set into a history list item. createExerciseCompletedSetItem formats
 * the set's value with formatCompletedSetValue and builds the set-number and time strings. It
 * packs them with the header flags and listeners into ExerciseHistoryData, then wraps that in an
 * ExerciseHistoryItem. How the value is shown depends on the handbook exercise type. All number
 * formatting shares one DecimalFormat instance.
 */
package fitness.online.app.recycler.data.trainings

import android.content.Context
import android.text.Html
import fitness.online.app.R
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExercise
import fitness.online.app.recycler.item.ClickListener
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryItem
import fitness.online.app.util.StringUtils
import fitness.online.app.util.getExecutedHoursMinutes
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.util.units.UnitsHelper
import fitness.online.app.util.units.UnitsSeparator
import java.text.DecimalFormat

class ExerciseCompletedSetUiMapper(
    private val context: Context,
    private val unitsSeparator: UnitsSeparator,
    private val unitsFormatter: MeasurementUnitsFormatter,
    private val localeHelper: LocaleHelper
) {
    /**
     * Keeps at most two fraction digits and drops trailing zeros, so 12.5 gives "12.5", 3.0 gives
     * "3" and 1.256 gives "1.26"; the decimal separator follows the default locale.
     */
    private val decimalFormat = DecimalFormat("##.##")

    fun createExerciseCompletedSetItem(
        completedSet: ExerciseCompletedSet,
        activeExercise: ActiveTrainingDayExercise,
        showHeader: Boolean,
        curHeader: String,
        setNumber: Int,
        formattedCompletedAt: String?,
        clickListener: ClickListener<ExerciseCompletedSet>,
        deleteListener: ClickListener<ExerciseCompletedSet>?
    ): ExerciseHistoryItem {
        // The exercise type comes from the active exercise, not the set, so every set of one
        // exercise is formatted the same way.
        val formattedCompletedSetValue = formatCompletedSetValue(completedSet, activeExercise.activeExerciseHandbookType)
        // The set number is localized through StringUtils with the locale helper before it is put
        // into the template.
        val setNumberRepresentation = context
            .resources
            .getString(
                R.string.history_set_number_template,
                StringUtils.getNumberString(setNumber, localeHelper)
            )
        // A time string from the caller takes priority; only when it is null is the hours and
        // minutes value computed from the set.
        val formattedDateTime = formattedCompletedAt ?: getExecutedHoursMinutes(completedSet)
        // curHeader is always stored as date; showHeader alone decides whether the header is
        // displayed.
        val item = ExerciseHistoryData(
            record = completedSet,
            isShowHeader = showHeader,
            infoText = formattedCompletedSetValue,
            date = curHeader,
            setNumber = setNumberRepresentation,
            formattedCompletedAt = formattedDateTime,
            listener = clickListener,
            deleteListener = deleteListener
        )
        return ExerciseHistoryItem(item)
    }

    /**
     * Timed and repeat-only types give plain text; every other type, including weighted ones,
     * gives HTML-parsed spanned text.
     */
    fun formatCompletedSetValue(
        completedSet: ExerciseCompletedSet,
        dayExerciseType: HandbookExerciseType
    ): ExerciseCompletedSetFormattedValue {
        // The same numericValue is shown as minutes for cardio, seconds for FUNCTIONAL_SECONDS and
        // weight otherwise.
        val repeats = completedSet.completedRepeats
        val weight = completedSet.numericValue
        return when (dayExerciseType) {
            HandbookExerciseType.CARDIO -> ExerciseCompletedSetFormattedValue.StringText(
                decimalFormat.format(weight.toDouble())
                        + unitsSeparator.separator
                        + context.getString(R.string.lbl_minute)
            )
            HandbookExerciseType.FUNCTIONAL_SECONDS -> ExerciseCompletedSetFormattedValue.StringText(
                decimalFormat.format(weight.toDouble())
                        + unitsSeparator.separator
                        + context.getString(R.string.lbl_sec)
            )
            // Only the repeat count is shown here and numericValue is ignored; a null conversion
            // result becomes an empty string.
            HandbookExerciseType.FUNCTIONAL_REPEATS -> ExerciseCompletedSetFormattedValue.StringText(
                StringUtils.convertNumbersToArabic(
                                    repeats.toString()
                                    + unitsSeparator.separator
                                    + context.getString(R.string.lbl_repeat)
                ).orEmpty()
            )
            // weighted sets
            else -> ExerciseCompletedSetFormattedValue.SpannedText(
                Html.fromHtml(
                    StringUtils.convertNumbersToArabic(
                        mutableListOf<Any>().run {
                            // A zero weight leaves out the whole weight part. Weight 0 with 12
                            // repeats gives "12", a separator and the repeat label, while weight
                            // 20 gives the formatted weight, the unit label, "x", then 12 and the
                            // repeat label.
                            if (weight != 0f) {
                                add(UnitsHelper.formatWeight(weight))
                                add(unitsSeparator.separator)
                                add(unitsFormatter.getUserWeightLabel())
                                add(unitsSeparator.separator)
                                add("x")
                                add(unitsSeparator.separator)
                            }
                            // The repeats are always appended, whether or not a weight was added.
                            add(repeats)
                            add(unitsSeparator.separator)
                            add(context.getString(R.string.lbl_repeat))
                            // run returns the list itself, which is then joined with an empty
                            // separator, so only the units separator spaces the parts. The result
                            // is parsed with Html.fromHtml, flag 0.
                            this
                        }.joinToString(separator = "")
                    ),
                    0
                )
            )
        }
    }
}
