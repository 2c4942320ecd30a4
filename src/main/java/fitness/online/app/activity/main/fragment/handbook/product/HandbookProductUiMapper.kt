/*
 * Turns the product screen's DomainState into a ViewState. map is the entry point: it picks the
 * toolbar menu and decides which diet inputs are shown and editable. For each product it also
 * formats every nutrient with formatNumber and builds four seekbar descriptions with
 * buildProgressData. Numeric text passes through StringUtils.convertNumbersToArabic, and the
 * R.string.na text fills in wherever a value cannot be produced.
 */
package fitness.online.app.activity.main.fragment.handbook.product

import com.lannera.online.app.common.FormatHelper
import fitness.online.app.R
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.orZero
import java.text.DecimalFormat
import kotlin.math.roundToInt

class HandbookProductUiMapper(private val resources: ResourcesFacade) {

    /**
     * Pattern "#.#" keeps at most one fractional digit and drops a zero one, so 120.0 prints as
     * "120". It is used only for total calories.
     */
    private val decimalFormat: DecimalFormat = FormatHelper.getDecimalFormatter("#.#")

    /**
     * Multiplies value by multiplier, rounds, caps at singleMaxValue, then applies valueIncrement.
     * The cap applies only from above, so negative values pass through. For example, glycemia 62.4
     * with a cap of 100 gives progress 62 and text "62.4 (medium)".
     */
    fun buildProgressData(
        value: Float,
        singleMaxValue: Int = Int.MAX_VALUE,
        multiplier: Int = 1,
        valueIncrement: Int.() -> Int = { this },
        getTextValue: Int.() -> String
    ): SeekbarProgressData {

        // roundToInt throws on NaN, so a NaN value, or an exception from valueIncrement, becomes
        // null here instead of crashing the mapping.
        val progressValue = runCatching {
            (value * multiplier)
                .roundToInt()
                .let { progressValue -> if (progressValue > singleMaxValue) singleMaxValue else progressValue }
                .valueIncrement()
        }
            .getOrNull()
        // The label from getTextValue is chosen from the capped, incremented integer, while the
        // number in the text is the raw float. A null progress hides the seekbar and shows only
        // the na text.
        return SeekbarProgressData(
            progress = progressValue.orZero(),
            isVisible = progressValue != null,
            text = progressValue?.let { progress -> "${value.formatNumber()} (${progress.getTextValue()})" } ?: resources.getString(R.string.na)
        )
    }

    /**
     * Float.toString keeps a trailing ".0", so 5f prints as "5.0", unlike decimalFormat. As a
     * member extension, it can only be called inside this class's scope.
     */
    fun Float.formatNumber() = StringUtils.convertNumbersToArabic(this.toString()) ?: resources.getString(R.string.na)

    fun map(state: DomainState): ViewState {
        val mealProductAction = state.dietProductAction
        val isProductFromTrainer = state.isProductFromTrainer
        val isActiveUserTrainer = state.isActiveUserTrainer
        val isLoading = state.isLoading
        val categoryTitle = state.categoryTitle.orEmpty()
        // Read-only mode: the product was added by a trainer and the current user is not a
        // trainer.
        val withInTheKitchen = !isActiveUserTrainer && isProductFromTrainer

        // confirm_active is used once a positive gram portion is entered, confirm is used
        // otherwise, and empty_menu is used when the section is hidden or read-only.
        val menuResId = when {
            mealProductAction != DietProductAction.HideProductSection && !withInTheKitchen -> when {
                state.productPortionGramsInt > 0 -> R.menu.confirm_active
                else -> R.menu.confirm
            }
            else -> R.menu.empty_menu
        }

        val hasComment = state.comment.isNotBlank()
        val isVisibleComment: Boolean
        val isVisibleCommentClue: Boolean
        // In read-only mode, the comment field shows only if it has text, and neither comment nor
        // weight can be edited. Otherwise both are shown and editable. isVisibleCommentClue drives
        // isCommentInputEditable.
        val isEditTextWeightEnabled = when {
            withInTheKitchen -> {
                isVisibleComment = hasComment
                isVisibleCommentClue = false
                false
            }
            else -> {
                isVisibleCommentClue = true
                isVisibleComment = true
                true
            }
        }

        return ViewState(
            isLoading = isLoading,
            title = categoryTitle,
            menuId = menuResId,
            dietSectionViewState = DietSectionViewState(
                isInputContainerVisible = mealProductAction != DietProductAction.HideProductSection && state.mealProduct != null,
                isCommentInputVisible = isVisibleComment,
                isCommentInputEditable = isVisibleCommentClue,
                isWeightInputEditable = isEditTextWeightEnabled,
                totalCalories = "${StringUtils.convertNumbersToArabic(decimalFormat.format(state.totalCalories))} ${resources.getString(R.string.kcal)}",
                commentInputValue = state.comment,
                weightInputValue = state.productPortionGramsRaw
            ),
            productViewState = state.handbookProduct?.let {
                // Each seekbar has its own thresholds for its label. Calorie density is multiplied
                // before the cap is applied. Antioxidant reuses density_max as its cap. The
                // inflammatory factor is shifted by seekbar_factor_midling, so its 50 and 100
                // thresholds compare against the shifted value.
                ProductViewState(
                    title = it.title,
                    calories = it.calories.formatNumber(),
                    proteins = it.proteins.formatNumber(),
                    carbohydrates = it.carbohydrates.formatNumber(),
                    fats = it.fats.formatNumber(),
                    fatsFilled = it.saturatedFats.formatNumber(),
                    fatsPoly = it.polyunsaturatedFats.formatNumber(),
                    fatsMono = it.monounsaturatedFats.formatNumber(),
                    fatsTrans = it.transFattyAcids.formatNumber(),
                    carotine = it.betaCarotene.formatNumber(),
                    vitaminA = it.vitaminA.formatNumber(),
                    vitaminB12 = it.vitaminB12.formatNumber(),
                    vitaminB6 = it.vitaminB6.formatNumber(),
                    vitaminD = it.vitaminD.formatNumber(),
                    vitaminE = it.vitaminE.formatNumber(),
                    vitaminC = it.vitaminC.formatNumber(),
                    ribo = it.riboflavin.formatNumber(),
                    ferrum = it.iron.formatNumber(),
                    kal = it.potassium.formatNumber(),
                    calcium = it.calcium.formatNumber(),
                    magn = it.magnesium.formatNumber(),
                    cuprum = it.cuprum.formatNumber(),
                    natrium = it.natrium.formatNumber(),
                    phos = it.phosphorus.formatNumber(),
                    zinc = it.zinc.formatNumber(),
                    clet = it.cellulose.formatNumber(),
                    chol = it.cholesterol.formatNumber(),
                    glycemiaSeekbar = buildProgressData(
                        value = it.glycemiaIndex,
                        singleMaxValue = resources.getInteger(R.integer.glycemia_max),
                        getTextValue = { resources.getString(if (this < 55) R.string.low else if (this < 70) R.string.medium else R.string.high) }
                    ),
                    caloriesDensitySeekbar = buildProgressData(
                        value = it.densityOfCaloriesIndex,
                        singleMaxValue = resources.getInteger(R.integer.density_max),
                        multiplier = resources.getInteger(R.integer.density_multiplier),
                        getTextValue = { resources.getString(if (this < 200) R.string.low else if (this < 300) R.string.medium else R.string.high) }
                    ),
                    antyOxSeekbar = buildProgressData(
                        value = it.antioxidant,
                        singleMaxValue = resources.getInteger(R.integer.density_max),
                        getTextValue = { resources.getString(if (this < 0) R.string.low else if (this < 5) R.string.medium else R.string.high) }
                    ),
                    factorSeekbar = buildProgressData(
                        value = it.inflammatoryFactor.toFloat(),
                        valueIncrement = { this + resources.getInteger(R.integer.seekbar_factor_midling) },
                        getTextValue = { resources.getString(if (this < 50) R.string.low else if (this < 100) R.string.medium else R.string.high) }
                    ),
                )
            },
        )
    }
}
