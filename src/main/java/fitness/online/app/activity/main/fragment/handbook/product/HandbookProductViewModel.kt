/*
 * Lets the user view a handbook product and, depending on the action passed in, add it to a diet
 * meal or edit the portion and comment of a product already in one. All data sits in one
 * DomainState flow. On creation, loadData fills that state while a collector maps every change
 * into the ViewState through uiMapper. dispatchAction updates the state from text input, and on
 * confirm it builds a MealProductModel from the state, sends it to the interactor and navigates
 * away on success. Every failure goes to handleError, which clears the loading flag and shows an
 * error dialog.
 */
package fitness.online.app.activity.main.fragment.handbook.product

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.common.navigation.CloseAllScreensUntil
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.common.navigation.PopFragmentsNavigationCommand
import fitness.online.app.common.navigation.Router
import fitness.online.app.core.domain.model.diet.MealProductModel
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.StringUtils
import fitness.online.app.util.emptyString
import fitness.online.app.util.orZero
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber
import kotlin.math.roundToInt

class HandbookProductViewModel(
        savedStateHandle: SavedStateHandle,
        private val interactor: HandbookProductInteractor,
        private val uiMapper: HandbookProductUiMapper,
        private val dialogShower: DialogShower,
        private val router: Router
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * The screen must be opened with this argument; without it the view model throws while it is
     * being constructed.
     */
    private val inputData: HandbookProductInputData =
            savedStateHandle.get<HandbookProductInputData>("ARG_HANDBOOK_PRODUCT_INPUT_DATA")
                    ?: throw IllegalArgumentException("HandbookProductInputData is expected to be not null!")

    /**
     * The state starts with isLoading true and no products, so the UI counts as busy until
     * loadData has finished.
     */
    private val domainState = MutableStateFlow(
            DomainState(
                    dietProductAction = inputData.dietProductAction,
                    isActiveUserTrainer = false,
                    isProductFromTrainer = false,
                    activeUserId = 0L,
                    isLoading = true,
                    handbookProduct = null,
                    mealProduct = null,
                    productPortionGramsInt = 0,
                    totalCalories = 0.0f,
                    categoryTitle = null,
                    comment = emptyString(),
                    productPortionGramsRaw = emptyString()))

    private val currentState: DomainState
        get() = domainState.value

    override val container: Container<ViewState, SideEffect> = container(
            initialState = uiMapper.map(state = domainState.value),
            onCreate = {
                intent {
                    // intentWithLoading starts its own intent, so the load does not hold up the
                    // collector started below.
                    intentWithLoading { loadData(this) }

                    intent {
                        // This collection never completes; collectLatest drops an unfinished
                        // mapping when a newer state arrives.
                        domainState.collectLatest { domainState ->
                            reduce { uiMapper.map(state = domainState) }
                        }
                    }
                }
            }
    )

    fun dispatchAction(action: Action) = intent {
        ActionLogger.logDispatchAction(this@HandbookProductViewModel, action)
        when(action) {
            is Action.OnCommentTextChanged -> domainState.update { it.copy(
                    comment = action.comment
            )}
            is Action.OnPortionGramsTextChanged -> handleOnWeightTextChanged(action)
            is Action.ConfirmMenuItemClicked -> intent {
                // The flag is read and set in one atomic update, so a second confirm tap during
                // the first load or a save sees true and is ignored.
                var wasLoading = false
                domainState.update { wasLoading = it.isLoading; it.copy(isLoading = true) }
                if (wasLoading) return@intent
                // Only the action the screen was opened with decides whether the product is added
                // or updated.
                when (val dietProductAction = inputData.dietProductAction) {
                    is DietProductAction.HideProductSection -> throw IllegalStateException (
                            "Confirm menu item should be disabled when diet section is hidden!"
                    )
                    is DietProductAction.AddProductToDiet -> intentWithLoading {
                        val result = interactor.addProductToDietMeal(
                                courseId = dietProductAction.courseId,
                                dietId = dietProductAction.dietId,
                                mealId = dietProductAction.mealId,
                                product = buildUpdatedMealProduct()
                        )
                        // After adding, every screen back to the course's diet page is closed; an
                        // update below only pops this screen.
                        if (result.isSuccess)
                            // After adding, every screen back to the course's diet page is closed; an
                            // update below only pops this screen.
                            router.navigate(CloseAllScreensUntil { it is TrainingFragment })
                        // On failure handleError clears loading; on success intentWithLoading
                        // clears it after navigation.
                        result.exceptionOrNull()?.let { handleError(it) }
                    }
                    is DietProductAction.UpdateExistingProduct -> intentWithLoading {
                        val result = interactor.updateProduct(
                                courseId = dietProductAction.courseId,
                                dietId = dietProductAction.dietId,
                                mealId = dietProductAction.mealId,
                                product = buildUpdatedMealProduct()
                        )
                        if (result.isSuccess)
                            router.navigate(PopFragmentsNavigationCommand(1))
                        result.exceptionOrNull()?.let { handleError(it) }
                    }
                }
            }
        }
    }

    /**
     * The steps run in order and the first exception skips the rest, so a failed category lookup
     * also leaves the products unset.
     */
    private suspend fun loadData(syntax: Syntax<ViewState, SideEffect>) {
        coRunCatching {
            val handbookProduct = interactor.requireHandbookProductById(inputData.handbookProductId)
            val mealProduct = getMealProduct()
            val user = interactor.requireActiveUser()
            val category = getHandbookCategory(handbookProduct.categoryId)
            // A stored portion of 149.6 grams rounds to 150; with no meal product the portion is
            // 0.
            val portion = mealProduct?.productPortionGrams?.roundToInt().orZero()
            val isProductFromTrainer = mealProduct?.let { interactor.isProductFromTrainer(it) } ?: false
            domainState.update { it.copy(
                    isActiveUserTrainer = user.isTrainer,
                    isProductFromTrainer = isProductFromTrainer,
                    activeUserId = user.userId,
                    handbookProduct = handbookProduct,
                    mealProduct = mealProduct,
                    productPortionGramsInt = portion,
                    productPortionGramsRaw = portion.takeIf { it > 0 }?.let { StringUtils.getNumberString(it.toLong()) } ?: "",
                    categoryTitle = category?.title ?: "",
                    comment = mealProduct?.comment ?: "")
            }
            // The weight keyboard opens only when a meal product exists and the user is a trainer,
            // or is a client whose product did not come from a trainer; HideProductSection never
            // opens it.
            val editByClient = mealProduct?.run { user.isClient && !isProductFromTrainer } ?: false
            if (mealProduct?.let { user.isTrainer } == true || editByClient) {
                syntax.postSideEffect(ViewEffect.ShowKeyboardForWeight)
            }
        }.onFailure { handleError(it) }
    }

    private fun buildUpdatedMealProduct(): MealProductModel {
        // This throws if loading has not set a meal product, for example while the section is
        // hidden.
        val mealProduct = currentState.mealProduct?: throw IllegalArgumentException("ProductModel is expected to be not null!")
        val enteredComment = currentState.comment
        // The saved portion is the parsed integer, not the raw text the user typed.
        val enteredQty = currentState.productPortionGramsInt.toDouble()
        val newProduct = mealProduct.copy(
                comment = enteredComment,
                productPortionGrams = enteredQty)
        return newProduct
    }

    private suspend fun handleOnWeightTextChanged(changed: Action.OnPortionGramsTextChanged) {
        coRunCatching {
            // Text that is not a plain integer, such as "12a" or "", counts as 0 grams, while the
            // raw text is still stored as typed.
            val portion = changed.portionGrams.toIntOrNull().orZero()
            val handbookProduct = currentState.handbookProduct?: throw IllegalArgumentException("HandbookProduct is expected to be not null!")
            // Calories are scaled per 100 grams, so 250 grams at 52 per 100 gives 130.
            val kcal = portion * handbookProduct.calories / 100
            domainState.update { it.copy(
                    productPortionGramsInt = portion,
                    totalCalories = kcal,
                    productPortionGramsRaw = changed.portionGrams
            )}
        }.onFailure {
            // The state is logged first to show what was missing when the calculation failed.
            Timber.i(currentState.toString())
            handleError(it)
        }
    }

    /**
     * getOrThrow turns a failed Result into an exception that loadData's coRunCatching catches.
     */
    private suspend fun getHandbookCategory(handbookProductCategoryId: Long) =
            interactor.getHandbookCategoryById(handbookProductCategoryId).getOrThrow()

    /**
     * Adding starts from a new draft product, while updating loads the meal product stored for
     * this handbook product.
     */
    private suspend fun getMealProduct(): MealProductModel? {
         return when(val action = currentState.dietProductAction) {
            is DietProductAction.HideProductSection -> null
            is DietProductAction.AddProductToDiet -> interactor.createNewDraftProduct(handbookProductId =  inputData.handbookProductId)
            is DietProductAction.UpdateExistingProduct -> interactor.getMealProductByHandbookProductId(handbookProductId =  inputData.handbookProductId).getOrThrow()
        }
    }

    /**
     * Loading is cleared before the dialog, so the confirm guard accepts a new attempt afterwards.
     */
    suspend fun handleError(e: Throwable) {
        Timber.e(Exception(e), "Error in HandbookProductViewModel")
        clearLoading()
        dialogShower.showError(e)
    }

    private fun clearLoading() {
        domainState.update { it.copy(isLoading = false) }
    }

    /**
     * isLoading is cleared only when the block returns; callers catch their own failures so that
     * this point is reached.
     */
    private fun intentWithLoading(block: suspend Syntax<ViewState, SideEffect>.() -> Unit) = intent {
        domainState.update { it.copy(isLoading = true) }
        block()
        clearLoading()
    }
}
