/*
 * Backs a screen showing one handbook pharmacy entry, starting in Loading. When the container
 * starts, it loads the pharmacy, then its category via the pharmacy's categoryId, converts the
 * HTML description, and switches to Content. The pharmacy id and selectable flag come from saved
 * state when the view model is built. dispatchAction either posts a close-with-result carrying the
 * id or refreshes the text size.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.TextMultiplier
import fitness.online.app.util.html.HtmlConverter
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

class HandbookPharmacyDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val textMultiplier: TextMultiplier,
    private val htmlConverter: HtmlConverter,
    private val handbookRepository: HandbookRepository,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Reading a Number accepts either an Int or a Long argument; a missing key throws while the
     * view model is being built.
     */
    private val pharmacyId: Long =
        requireNotNull(savedStateHandle.get<Number>(ARG_PHARMACY_ID)) { "Pharmacy Id must be passed" }.toLong()

    /**
     * A missing or null flag means the select menu is hidden.
     */
    private val isSelectableMode: Boolean =
        savedStateHandle.get<Boolean>(ARG_IS_SELECTABLE_MODE) == true

    override val container = container<ViewState, SideEffect>(
        initialState = ViewState.Loading,
    ) {
        intent {
            val pharmacy = handbookRepository.getPharmacy(pharmacyId)
            // A missing pharmacy or category throws inside the intent, so the state stays Loading.
            requireNotNull(pharmacy) { "Pharmacy $pharmacyId should exist, but was not found" }
    
            val category = handbookRepository.getCategory(pharmacy.categoryId)
            requireNotNull(category) { "Category ${pharmacy.categoryId} should exist, but was not found" }

            val description = htmlConverter.convert(pharmacy.description)
    
            reduce {
                ViewState.Content(
                    toolbarTitle = category.title,
                    title = pharmacy.title,
                    description = description,
                    photoUrl = pharmacy.photoUrl,
                    contentTextSize = textMultiplier.textSize(),
                    isShowSelectMenu = isSelectableMode,
                )
            }
        }
    }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            Action.OnSelectClicked -> blockingIntent {
                val navigation = Navigation.CloseWithResult(pharmacyId)
                postSideEffect(navigation)
            }
            Action.TextSizeClicked -> blockingIntent {
                // Only applies while the screen shows its content
                runOn<ViewState.Content> {
                    reduce {
                        state.copy(contentTextSize = textMultiplier.textSize())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Callers must put arguments under these keys.
         */
        const val ARG_PHARMACY_ID = "pharmacy_id"
        const val ARG_IS_SELECTABLE_MODE = "is_selectable_mode"
    }
}
