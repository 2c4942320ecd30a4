/*
 * Shows one sport food item from the handbook as a detail screen state held in an Orbit container.
 * The item ID comes from saved state and is required, and an optional flag turns on a select menu.
 * On creation the state starts as Loading, then the item and its category are fetched, the HTML
 * description and warning are converted, and the state becomes Content. User actions then either
 * send the item ID back as a side effect or refresh the text size of the content already shown.
 */
package fitness.online.app.feature.handbook.ui.sportFood.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.TextMultiplier
import fitness.online.app.util.html.HtmlConverter
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformWhile
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.annotation.OrbitInternal
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

class HandbookSportFoodDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val textMultiplier: TextMultiplier,
    private val htmlConverter: HtmlConverter,
    private val handbookRepository: HandbookRepository
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    companion object {
        const val ARG_SPORT_FOOD_ID = "sport_food_id"
        const val ARG_IS_SELECTABLE_MODE = "is_selectable_mode"
    }

    /**
     * Reading the argument as Number accepts an Int or a Long value. If the argument is missing,
     * construction of the view model fails.
     */
    private val sportFoodId: Long = savedStateHandle.get<Number>(ARG_SPORT_FOOD_ID)?.toLong()
        ?: throw IllegalArgumentException("Sport food Id must be passed")
    /**
     * If the flag is absent, the screen defaults to plain viewing without the select menu.
     */
    private val isSelectableMode: Boolean = savedStateHandle.get<Boolean>(ARG_IS_SELECTABLE_MODE) ?: false

    override val container = container<ViewState, SideEffect>(
        ViewState.Loading,
        onCreate = {
            intent {
                // A missing item or category throws instead of leaving an empty screen.
                val sportFood = handbookRepository.getSportFood(sportFoodId = sportFoodId)
                    ?: throw IllegalArgumentException("Sport food $sportFoodId should exist, but was not found")

                val category = handbookRepository.getCategory(categoryId = sportFood.categoryId)
                    ?: throw IllegalArgumentException("Category ${sportFood.categoryId} should exist, but was not found")

                // Both HTML fields are converted before reduce, so the reducer only builds the
                // state.
                val description = htmlConverter.convert(source = sportFood.description)
                val warning = htmlConverter.convert(source = sportFood.warning)
                reduce {
                    ViewState.Content(
                        toolbarTitle = category.title,
                        title = sportFood.title,
                        warning = warning,
                        description = description,
                        photoUrl = sportFood.photoUrl,
                        contentTextSize = textMultiplier.textSize(),
                        isShowSelectMenu = isSelectableMode
                    )
                }
            }
        }
    )

    fun dispatchAction(action: Action) {
        // Each action is logged before it is handled.
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            Action.OnSelectClicked -> blockingIntent { postSideEffect(Navigation.CloseWithResult(sportFoodId)) }
            Action.TextSizeClicked -> onClickTextSize()
        }
    }

    // Applies the new text multiplier only while the content state is shown.
    @OptIn(OrbitInternal::class)
    private fun onClickTextSize() = blockingIntent {
        // The state flow emits the current state first. If that state is Content, it passes
        // through. If it is any other state, null is emitted and the flow stops, so nothing is
        // reduced while Loading is shown.
        containerContext.stateFlow.transformWhile<ViewState, ViewState.Content?> {
            if (it is ViewState.Content) {
                emit(it)
                true
            } else {
                emit(null)
                false
            }
        }
            .distinctUntilChangedBy { it != null }
            .mapLatest {
                it?.let {
                    // The state is checked again inside reduce, and it is kept unchanged if it is
                    // no longer Content.
                    reduce {
                        (state as? ViewState.Content)?.copy(contentTextSize = textMultiplier.textSize()) ?: state
                    }
                }
            }
            .firstOrNull()
    }
}
