/*
 * Drives the diet page of a training course by keeping a DomainState in a MutableStateFlow and
 * mapping each new value through TrainingDietUiMapper into the Orbit container's ViewState. When
 * the container is created, it starts three pipelines: one mirrors domain and subscription state
 * into the UI, one loads course facts and then refreshes the diet, and one observes the course's
 * diet and resolves its handbook products. User actions enter through dispatchAction, which calls
 * the interactor to create, update or delete meals and products, or navigates to other screens.
 * Failures returned as Result are logged, clear the loading indicator and show an error dialog.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.handbook.product.DietProductAction
import fitness.online.app.activity.main.fragment.handbook.product.HandbookProductFragment
import fitness.online.app.activity.main.fragment.handbook.product.HandbookProductInputData
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.domain.DietInteractor
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.common.navigation.Router
import fitness.online.app.common.navigation.asNavigationCommand
import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.diet.MealModel
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class TrainingDietViewModel(
    savedStateHandle: SavedStateHandle,
    private val uiMapper: TrainingDietUiMapper,
    private val subscriptionFacade: SubscriptionHelperFacade,
    internal val dietInteractor: DietInteractor,
    internal val dialogShower: DialogShower,
    internal val router: Router,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel(), ContainerHost<ViewState, Any> {

    /**
     * Construction fails with IllegalArgumentException when the argument is absent, and the
     * message lists the keys that were present.
     */
    internal val inputData = requireNotNull(
        savedStateHandle.get<TrainingDietInputData>(
            "ARG_TRAINING_DIET_INPUT_DATA"
        )
    ) {
        "TrainingDietInputData is expected to be not null! Given: ${savedStateHandle.keys()}"
    }

    /**
     * The flow starts with ProgressBar, so the first mapped ViewState already shows loading before
     * any intent runs.
     */
    private val domainStateFlow = MutableStateFlow(
        DomainState(loadingState = LoadingStateType.ProgressBar)
    )
    /**
     * Holds the running loadData pipeline so that a second call while it is still active does
     * nothing.
     */
    private var loadJob: Job? = null

    /**
     * Property initializers run in declaration order, so domainStateFlow must stay declared above
     * this line. The domainState getter reads it here, before the getter's own declaration.
     */
    override val container: Container<ViewState, Any> = container(uiMapper.map(domainState)) {
        buildContent()
        loadData()
        observeDietData()
    }

    internal val domainState: DomainState
        get() = domainStateFlow.value

    /**
     * Throws if read before observeDietData has stored a diet. Actions that read it inside an
     * intent fail until the first diet arrives.
     */
    internal val diet: DietModel
        get() = requireNotNull(domainState.diet) { "Diet is expected to be not null!" }

    private fun buildContent() {
        intent {
            // This collect never completes, so the intent lasts as long as the container. Every
            // domain update, including subscription changes, re-maps the whole ViewState.
            domainStateFlow.collect { state ->
                reduce { uiMapper.map(state) }
            }
        }
        intent {
            // Folds subscription changes into domain state so the mapper sees them. loadData reads
            // only a snapshot and does not rerun when this changes later.
            subscriptionFacade.state.collect { subscriptionState ->
                domainStateFlow.update { it.copy(subscriptionState = subscriptionState) }
            }
        }
    }

    private fun observeDietData() {
        intent {
            dietInteractor.observeDietByCourseId(inputData.courseId).collect { diet ->
                // The handbook products the meals name give the rows their titles and calories.
                val productIds = diet.meals.flatMap { meal -> meal.products.map { it.handbookProductId } }
                // For example, meals holding products 5 and 7, and 5 again, give [5, 7, 5], and
                // duplicates are passed on unchanged. On failure, return@collect skips only this
                // emission, and later diet emissions are still handled.
                val handbookProducts = dietInteractor.loadHandbookProducts(productIds)
                    .getOrElse {
                        handleError(it)
                        return@collect
                    }
                // Setting None here is what ends the progress bar that reloadDiet shows when a
                // refresh succeeds.
                domainStateFlow.update {
                    it.copy(
                        diet = diet,
                        handbookProducts = handbookProducts,
                        comment = diet.commonAdvices.orEmpty(),
                        loadingState = LoadingStateType.None
                    )
                }
            }
        }
    }

    private fun showLoading() {
        domainStateFlow.update { it.copy(loadingState = LoadingStateType.ProgressBar) }
    }

    private fun loadData() {
        val existingLoadJob = loadJob
        // A completed or cancelled job is replaced, and cancel on it has no effect.
        if (existingLoadJob != null && existingLoadJob.isActive) return
        loadJob?.cancel()
        loadJob = intent {
            showLoading()
            val course = dietInteractor.getCourseById(inputData.courseId)
                .getOrElse {
                    handleError(it)
                    return@intent
                }
            val subscriptionState = subscriptionFacade.state.value
            val isCourseFromTemplate = dietInteractor.isCourseFromTemplate(inputData.courseId)
                .getOrElse {
                    handleError(it)
                    return@intent
                }
            // A diet of a template course is only loaded with an active subscription
            val loadDiet = subscriptionState.hasSubscription || !isCourseFromTemplate
            val isTrainer = dietInteractor.userRepository.isActiveUserTrainer()
            val handbookProductCategoryId = dietInteractor.requireHandbookProductCategoryId()
            domainStateFlow.update {
                it.copy(
                    trainingCourse = course,
                    courseEditable = inputData.isEditMode,
                    courseFromTemplate = isCourseFromTemplate,
                    subscriptionState = subscriptionState,
                    trainer = isTrainer,
                    handbookProductCategoryId = handbookProductCategoryId
                )
            }
            // For example, with no subscription and a template course, loadDiet is false, so the
            // spinner is cleared and no diet is requested.
            if (loadDiet) {
                reloadDiet()
            } else {
                clearLoading()
            }
        }
    }

    /**
     * Only triggers a refresh, and the refreshed data arrives through the observeDietData
     * collector. On failure, handleError clears the loading state instead.
     */
    private suspend fun reloadDiet() {
        showLoading()
        val result = dietInteractor.refreshDiet(inputData.courseId)
        result.exceptionOrNull()?.let { handleError(it) }
    }

    private fun clearLoading() {
        domainStateFlow.update { it.copy(loadingState = LoadingStateType.None) }
    }

    /**
     * The throwable is wrapped in a new Exception for logging. The call suspends until the error
     * dialog call returns.
     */
    internal suspend fun handleError(e: Throwable) {
        Timber.e(Exception(e), "Encountered error in TrainingDietViewModel")
        clearLoading()
        dialogShower.showError(e)
    }

    /**
     * Each action is logged and then handled inside its own intent.
     */
    fun dispatchAction(action: Action) = intent {
        ActionLogger.logDispatchAction(this@TrainingDietViewModel, action)
        when (action) {
            // Dialogs are shown, and screens made, on the main dispatcher.
            is Action.MealHeaderActions -> withContext(dispatcherProvider.main) { handleMealHeaderAction(action) }
            is Action.MealProductClicked -> withContext(dispatcherProvider.main) { handleMealProductClicked(action) }
            is Action.OnCommentTextChanged -> domainStateFlow.update {
                it.copy(comment = action.comment)
            }
            is Action.ConfirmMenuItemClicked -> handleConfirmMenuItemClicked()
            is Action.EditMenuItemClicked -> handleEditMenuItemClicked()
            is Action.AddNewMealClicked -> {
                // Unlike the FAB, this adds a meal without switching to edit mode, and it is
                // ignored for a course that cannot be edited.
                if (domainState.courseEditable) {
                    addNewMeal()
                }
            }
            is Action.FabClicked -> handleFabClicked()
            is Action.OnSwipeRefresh -> handleOnSwipeRefresh()
            is Action.OnSubscriptionItemClicked -> router.navigate(
                SubscriptionActivity.getNavigationCommand("S Diet", true)
            )
        }
    }

    private fun handleConfirmMenuItemClicked() {
        intent {
            showLoading()
            // Sends the text kept by OnCommentTextChanged. If saving fails, editMode stays true,
            // so the user remains in editing.
            val result = dietInteractor.updateDietWithComment(diet.dietId, domainState.comment)
            result.exceptionOrNull()?.let {
                handleError(it)
                return@intent
            }
            domainStateFlow.update {
                it.copy(editMode = false, loadingState = LoadingStateType.None)
            }
        }
    }

    private fun handleEditMenuItemClicked() {
        intent {
            domainStateFlow.update { it.copy(editMode = true) }
        }
    }

    private fun handleFabClicked() {
        intent {
            if (domainState.courseEditable) {
                // The new meal is added in edit mode, where its header offers adding products.
                domainStateFlow.update { it.copy(editMode = true) }
                // A course that cannot be edited ignores the FAB entirely, so edit mode is not
                // entered either.
                addNewMeal()
            }
        }
    }

    private fun handleOnSwipeRefresh() {
        intent {
            reloadDiet()
        }
    }

    /**
     * Creates the meal first, then asks for its time. Cancelling that picker deletes the meal
     * again (see showTimePickerDialog).
     */
    private fun addNewMeal() {
        intent {
            showLoading()
            val meal = dietInteractor.createMeal(diet.dietId)
                .getOrElse {
                    handleError(it)
                    return@intent
                }
            clearLoading()
            showTimePickerDialog(meal, newMeal = true)
        }
    }

    private fun updateMeal(meal: MealModel) {
        intent {
            showLoading()
            val result = dietInteractor.updateMeal(inputData.courseId, diet.dietId, meal)
            result.exceptionOrNull()?.let { handleError(it) }
            // A new meal isn't cached when it is made, so the whole diet is loaded again.
            if (result.isSuccess) reloadDiet()
        }
    }

    /**
     * On success, loading is not cleared here; only the observeDietData collector sets it back to
     * None. The same holds for deleteProduct.
     */
    internal fun deleteMeal(mealId: Int) {
        intent {
            showLoading()
            val result = dietInteractor.deleteMeal(diet.dietId, mealId)
            result.exceptionOrNull()?.let { handleError(it) }
        }
    }

    private fun deleteProduct(mealId: Int, productId: Int) {
        intent {
            showLoading()
            val result = dietInteractor.deleteProduct(diet.dietId, mealId, productId)
            result.exceptionOrNull()?.let { handleError(it) }
        }
    }

    private suspend fun handleMealProductClicked(action: Action.MealProductClicked) {
        val item = action.item
        // Taps on products do nothing in a course that cannot be edited.
        if (!domainState.courseEditable) return
        // In edit mode a tap asks whether to delete the product. Otherwise it opens the handbook
        // product screen to change that product within its meal.
        if (domainState.editMode) {
            when (dialogShower.showOkCancelDialog(R.string.alert_delete_product, R.string.attention)) {
                is DialogShower.AlertDialogOutput.Ok -> deleteProduct(item.mealId, item.productId)
                is DialogShower.AlertDialogOutput.Cancel -> {
                    // no-op
                }
            }
        } else {
            val action = DietProductAction.UpdateExistingProduct(
                dietId = diet.dietId,
                mealId = item.mealId,
                courseId = inputData.courseId,
            )
            val data = HandbookProductInputData(
                handbookProductId = item.handbookProductId,
                dietProductAction = action,
            )
            val navigationCommand = HandbookProductFragment.newInstance(data).asNavigationCommand()
            router.navigate(navigationCommand)
        }
    }

    /**
     * The picker opens at the meal's current consumeTime. When newMeal is true, cancelling removes
     * the just-created meal.
     */
    internal suspend fun showTimePickerDialog(meal: MealModel, newMeal: Boolean) {
        val output = dialogShower.showTimePickerDialog(
            titleResId = null,
            hour = meal.consumeTime.hour,
            minute = meal.consumeTime.minute,
        )
        when (output) {
            is DialogShower.TimePickerDialogOutput.Cancel -> {
                // For an existing meal, cancelling leaves it unchanged.
                if (newMeal) {
                    deleteMeal(meal.mealId)
                }
            }
            is DialogShower.TimePickerDialogOutput.OnTimeSet -> {
                // For example, picking 12 and 45 gives a time with hour 12 and minute 45, while
                // its other fields keep the meal's values. The meal is then saved and the diet
                // reloaded.
                val time = meal.consumeTime
                    .withHour(output.hourOfDay)
                    .withMinute(output.minute)
                updateMeal(meal.copy(consumeTime = time))
            }
        }
    }
}
