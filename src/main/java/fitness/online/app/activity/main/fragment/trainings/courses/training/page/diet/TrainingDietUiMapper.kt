/*
 * Turns a DomainState for a training diet page into a ViewState holding recycler items, the
 * loading state, a menu resource and an overlap flag. map checks three cases in order: a
 * subscription prompt when isTargetCourseAvailable() returns true, the diet content when a diet is
 * present, and otherwise a placeholder. In the diet case, each meal becomes a header followed by
 * its products, then an add-meal button or a nutrition summary and possibly a comment block are
 * appended. Every case takes its menu from resolveMenu, and the label strings are read once, when
 * the mapper is built.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import com.lannera.online.app.common.FormatHelper

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.ButtonTextGreenDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.DietCommentDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.DietSummaryDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealHeaderDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.MealProductDelegateItem
import fitness.online.app.activity.subscription.fragment.delegates.SubscribeDelegateItem
import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.core.domain.model.diet.MealProductModel
import fitness.online.app.core.extensions.orZero
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.viewbinding.AdapterDelegateItem

import java.text.DecimalFormat
import java.time.format.DateTimeFormatter

/**
 * Holds no mutable state, so one instance can map any number of DomainState values, provided the
 * resources stay the same.
 */
class TrainingDietUiMapper(
    private val resources: ResourcesFacade,
) {

    /**
     * Gives two-digit hours and minutes on a 24-hour clock, so a meal at 7:05 in the evening shows
     * as "19:05".
     */
    private val timeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Prints at most one fractional digit, so 78.0 becomes "78" and 12.34 becomes "12.3". It is
     * shared by product portions, product calories and the diet's total energy.
     */
    private val decimalFormatter: DecimalFormat =
        FormatHelper.getDecimalFormatter("#.#")

    private val mealLabel: String =
        resources.getString(R.string.lbl_meal)
    private val summaryDetails: String =
        resources.getString(R.string.summary_diet_details)
    private val summaryCalories: String =
        resources.getString(R.string.summary_cal)
    private val lockedMessage: String =
        resources.getString(R.string.diet_locked_by_subscription)
    /**
     * This pixel value is used for both the top and the bottom padding of the subscription item.
     */
    private val subscribeTextOffset: Int =
        resources.getDimensionPixelSize(R.dimen.subscribe_text_vertical_offset)

    fun map(
        state: DomainState,
    ): ViewState {
        // Branch order matters: the subscription check wins even when a diet is loaded, so that
        // diet is not shown.
        return when {
            // Only this branch sets isDataOverlapApp to false, and it replaces all content with
            // one SubscribeDelegateItem.
            state.isTargetCourseAvailable() -> ViewState(
                loadingState = state.loadingState,
                data = listOf(
                    SubscribeDelegateItem(
                        id = SUBSCRIBE_ITEM_ID,
                        description = lockedMessage,
                        imageResId = R.drawable.ic_bg_diet,
                        isImageVisible = true,
                        paddingTop = subscribeTextOffset,
                        paddingBottom = subscribeTextOffset,
                    )
                ),
                menuId = resolveMenu(state),
                isDataOverlapApp = false
            )

            state.diet != null -> {
                // requireNotNull only turns the already-checked property into a non-null local, so
                // the message is reached only if state.diet changes between the two reads.
                val diet: DietModel = requireNotNull(state.diet) { "Diet is expected to be not null!" }
                val editMode: Boolean = state.editMode

                val isDietEmpty: Boolean = diet.meals.isEmpty()
                // The add-meal button, and with it the editable comment block, needs both edit
                // mode and an editable course.
                val isAddMealsButtonRequired: Boolean = editMode && state.courseEditable
                val isCommonAdviceAbsent: Boolean = diet.commonAdvices.isNullOrBlank()

                // The empty placeholder is used only when all three hold: no meals, no add button
                // and blank advice. If any one of them fails, the list is built instead, even if
                // it ends up holding only a button or a comment.
                if (isDietEmpty && !isAddMealsButtonRequired && isCommonAdviceAbsent) {
                    ViewState(
                        loadingState = state.loadingState,
                        data = listOf(
                            EmptyDataDelegateItem(
                                titleRes = R.string.empty_diet,
                                imageRes = R.drawable.ic_bg_diet
                            )
                        ),
                        menuId = resolveMenu(state),
                        isDataOverlapApp = true,
                    )
                } else {
                    val data: MutableList<AdapterDelegateItem> = mutableListOf()

                    diet.meals.forEachIndexed { index: Int, meal: MealModel ->
                        val mealItemId: String = meal.mealId.toString()
                        val consumeTimeString: String =
                            timeFormatter.format(meal.consumeTime)
                        // Meal numbers in titles start at 1 and follow list order, not mealId.
                        val mealTimeIndex: Int = index + 1
                        val formattedMealTitle: String = resources.getString(
                            R.string.meal_template,
                            mealTimeIndex,
                            mealLabel
                        )
                        // The header's bottom pane is shown only for meals that have products.
                        val showMenu: Boolean = meal.products.isNotEmpty()
                        val showTime: Boolean = editMode
                        val showCheckbox: Boolean = editMode
                        val showDivider: Boolean = editMode
                        // Each header is added before its products, so the adapter receives
                        // header, products, header, products and so on.
                        data += MealHeaderDelegateItem(
                            id = mealItemId,
                            time = consumeTimeString,
                            mealDay = formattedMealTitle,
                            isAddButtonVisible = showCheckbox,
                            isDeleteButtonVisible = showDivider,
                            isBottomPaneVisible = showMenu,
                            isClickable = showTime,
                            meal = meal
                        )

                        data += meal.products.mapIndexed { productIndex: Int, mealProduct: MealProductModel ->
                            val handbookProduct: HandbookProduct? =
                                state.handbookProducts[mealProduct.handbookProductId]
                            // The handbook title takes precedence, and the product's own title is
                            // used only when the handbook map has no entry for its
                            // handbookProductId.
                            val productTitle: String = handbookProduct?.title ?: mealProduct.title

                            val productPortionGrams: Double = mealProduct.productPortionGrams
                            // Without a matching handbook entry, calories count as zero, so the
                            // product shows "0" rather than being skipped.
                            val productCalories: Float = handbookProduct?.calories.orZero()

                            val productPortionGramsFormatted: String = decimalFormatter
                                .format(productPortionGrams)
                            val productThingFormattedTitle: String = resources.getString(
                                R.string.gramm_template,
                                productPortionGramsFormatted
                            )

                            // The handbook calories are treated as per 100 grams. For example, 150
                            // g at 52 gives 150 * 52 / 100 = 78, shown as "78".
                            val caloriesSum: String = decimalFormatter
                                .format(productPortionGrams * productCalories / 100)

                            MealProductDelegateItem(
                                id = mealProduct.productId.toString(),
                                productId = mealProduct.productId,
                                handbookProductId = mealProduct.handbookProductId,
                                mealId = meal.mealId,
                                title = productTitle,
                                comment = mealProduct.comment,
                                portion = productThingFormattedTitle,
                                calories = caloriesSum,
                                isLastItem = productIndex == meal.products.lastIndex
                            )
                        }


                    }

                    // When the add button is shown, the nutrition summary is left out, so in
                    // editable edit mode a non-empty diet shows no totals.
                    if (isAddMealsButtonRequired) {
                        data += ButtonTextGreenDelegateItem(
                            id = ADD_MEAL_BUTTON_ITEM_ID,
                            textId = R.string.btn_add_new_meal,
                            iconId = R.drawable.ic_add
                        )
                    } else {
                        // A diet with no meals gets no summary, even outside edit mode.
                        if (!isDietEmpty) {
                            val caloriesString = String.format(
                                summaryCalories,
                                decimalFormatter.format(diet.totalEnergyValue)
                            )
                            // Protein, fat and carbohydrate go straight into the summary format
                            // string, unlike the total energy, which goes through decimalFormatter
                            // first.
                            val resultString = String.format(
                                summaryDetails,
                                diet.proteinAmount,
                                diet.fatAmount,
                                diet.carbohydrateAmount
                            )
                            data += DietSummaryDelegateItem(
                                id = DIET_SUMMARY_ITEM_ID,
                                caloriesTotal = caloriesString,
                                caloriesDetails = resultString,
                            )
                        }
                    }

                    // The comment block shows the text in state.comment and not
                    // diet.commonAdvices, which here only decides whether the block appears. It
                    // can be edited only in edit mode.
                    if (isAddMealsButtonRequired || !isCommonAdviceAbsent) {
                        data += DietCommentDelegateItem(
                            id = DIET_COMMENT_ITEM_ID,
                            comment = state.comment,
                            isEditable = editMode
                        )
                    }



                    ViewState(
                        loadingState = state.loadingState,
                        data = data,
                        menuId = resolveMenu(state),
                        isDataOverlapApp = true
                    )
                }
            }

            else -> {
                // This branch is reached when there is no diet and the subscription check returned
                // false.
                ViewState(
                    loadingState = state.loadingState,
                    data = if (state.loadingState != LoadingStateType.None) {
                        emptyList()
                    } else {
                        listOf(
                            EmptyDataDelegateItem(
                                titleRes = R.string.empty_diet,
                                imageRes = R.drawable.ic_bg_diet
                            )
                        )
                    },
                    menuId = resolveMenu(state),
                    isDataOverlapApp = true
                )
            }
        }
    }

    private companion object {
        /**
         * Conditions are checked top to bottom, so a locked or non-editable course gets the plain
         * courses menu before edit mode or the trainer flag is looked at.
         */
        private fun resolveMenu(state: DomainState): Int = when {
            state.isTargetCourseAvailable() -> R.menu.courses

            // A course that is not editable always gets the courses menu. A course that is
            // editable also gets it when there is no training course or it has an invoiceId,
            // unless the trainer flag is set. For example, a user who is not a trainer, with an
            // invoiced course, in edit mode, still gets R.menu.courses.
            !state.courseEditable || ((state.trainingCourse == null || state.trainingCourse.invoiceId != null) && !state.trainer) -> {
                R.menu.courses
            }

            // From here on the course is editable, and the menu is picked from edit mode and the
            // trainer flag.
            state.editMode -> when {
                state.trainer -> R.menu.training_day_trainer_edit
                else -> R.menu.training_day_edit
            }

            else -> when {
                state.trainer -> R.menu.training_day_trainer_view
                else -> R.menu.training_day_view
            }
        }

        /**
         * These fixed ids give the single-instance items a stable identity in the list, while
         * meals and products use their own numeric ids turned into strings.
         */
        const val SUBSCRIBE_ITEM_ID: String = "SUBSCRIBE_ITEM_ID"
        const val ADD_MEAL_BUTTON_ITEM_ID: String = "ADD_MEAL_BUTTON_ITEM_ID"
        const val DIET_SUMMARY_ITEM_ID: String = "DIET_SUMMARY_ITEM_ID"
        const val DIET_COMMENT_ITEM_ID: String = "DIET_COMMENT_ITEM_ID"
    }
}
