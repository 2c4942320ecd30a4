/*
 * Drives a screen listing the FAQs of one category, whose title must arrive through the saved
 * state under ARG_CATEGORY_TITLE. FAQs come from the repository through a DataFilterDelegate that
 * starts with an empty query. Each filtered result is mapped to list items, stored in the state
 * and followed by a scroll-to-top effect. Search actions write the query into the delegate, which
 * then emits again. Clicks look the FAQ up in the unfiltered data and post navigation to its page.
 */
package fitness.online.app.feature.handbook.ui.fag.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fitness.online.app.data.domain.filter.DataFilterDelegate
import fitness.online.app.data.domain.filter.QueryFilterStrategy
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.emptyString
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

internal class HandbookFagListViewModel(
    savedStateHandle: SavedStateHandle,
    handbookRepository: HandbookRepository,
    dispatcherProvider: DispatcherProvider,
    private val mapper: HandbookFaqUiMapper,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * A missing title fails construction with IllegalArgumentException instead of showing an
     * untitled list.
     */
    private val categoryTitle = savedStateHandle.get<String>(ARG_CATEGORY_TITLE)
        ?: throw IllegalArgumentException("FAQ Category title must be passed")
    val title get() = categoryTitle

    override val container: Container<ViewState, SideEffect> = container(
        initialState = ViewState(),
    ) {
        intent(registerIdling = true) {
            faqFilterDelegate
                .filteredData
                .map(mapper::mapFaqToListItems)
                .collect { list ->
                    reduce {
                        state.copy(itemList = list)
                    }
                    // Posted after every emission, including the result of each query change, so
                    // the list starts from the top whenever its contents change.
                    postSideEffect(ViewEffect.ScrollListTop)
                }
        }
    }

    private val faqFilterDelegate = DataFilterDelegate(
        handbookRepository::getFaqs,
        QueryFilterStrategy(),
        emptyString(),
        viewModelScope,
        dispatcherProvider
    )

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.CategoryClicked -> blockingIntent {
                // Searches allData rather than the filtered list, so the lookup does not depend on
                // the current query; an id that is not found throws.
                val faq = faqFilterDelegate
                    .allData
                    .firstOrNull { it.id == action.item.id }
                    ?: throw IllegalArgumentException("FAQ ${action.item.id} should exist, but was not found")

                postSideEffect(
                    Navigation.OpenFaqPage(
                        title,
                        id = faq.id
                    )
                )
            }
            is Action.SearchTextChanged -> blockingIntent {
                // Pushing the new query re-filters the data and triggers filteredData
                faqFilterDelegate.query.value = action.query
            }
        }
    }

    companion object {
        const val ARG_CATEGORY_TITLE = "category_title"
    }
}
