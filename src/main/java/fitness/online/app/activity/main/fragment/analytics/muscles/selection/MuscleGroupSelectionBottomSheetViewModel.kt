/*
 * Drives a bottom sheet where the user picks top muscle groups for analytics. A private state flow
 * holds the domain filter, seeded from the interactor's cached filter. Each change to that flow is
 * mapped by the UI mapper into the Orbit view state. When no cached filter exists, the first value
 * of the interactor's observed filter is loaded into the flow. Actions toggle ids in the flow, and
 * saving persists a non-empty selection and then posts a dismiss side effect.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.selection

import androidx.lifecycle.ViewModel
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor
import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class MuscleGroupSelectionBottomSheetViewModel(
    private val uiMapper: MuscleGroupSelectionBottomSheetUiMapper,
    private val musclesAnalyticsInteractor: MusclesAnalyticsInteractor
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    private val domainStateFlow = MutableStateFlow(
        DomainState(musclesFilter = musclesAnalyticsInteractor.getCachedMusclesGroupFilter())
    )

    private val domainState: DomainState
        get() = domainStateFlow.value

    /**
     * The initial view state is mapped right away from the cached filter; the create block then
     * starts the collector and fetches only when that cache is null.
     */
    override val container: Container<ViewState, SideEffect> = container(uiMapper.map(domainState)) {
        buildContent()
        if (domainState.musclesFilter == null) {
            loadData()
        }
    }

    private fun buildContent() {
        intent {
            // This collection keeps running, so every later update of the flow from other intents
            // re-renders the view state.
            domainStateFlow.collectLatest { domainState ->
                reduce { uiMapper.map(domainState) }
            }
        }
    }

    private fun loadData() {
        intent {
            coRunCatching {
                // Only the first emission is taken, so later changes to the observed filter do not
                // reach this sheet.
                musclesAnalyticsInteractor.observeMusclesGroupFilter().first()
            }.onSuccess { selection ->
                domainStateFlow.update { it.copy(musclesFilter = selection) }
            }.onFailure {
                Timber.e(Exception(it), "Encountered error in MusclesTabViewModel")
            }
        }
    }

    fun dispatchAction(action: Action) = when (action) {
        is Action.OnItemSelected -> handleOnItemSelected(muscleId = action.muscleId)
        Action.OnSaveButtonClicked -> handleOnSaveButtonClicked()
    }

    private fun handleOnItemSelected(muscleId: Int) {
        intent {
            val selectedIds = domainState.selectedTopMuscleGroupIds
            // Int.MAX_VALUE stands for the "all" item: toggles between all and none
            val newSelectedIds = if (muscleId == Int.MAX_VALUE) {
                val state = domainState
                // With all ids {1,2,3}: a selection of {1,2,3} becomes empty, while a selection of
                // {1} becomes {1,2,3}.
                if (state.allTopMusclesIds == state.selectedTopMuscleGroupIds) {
                    emptySet()
                } else {
                    domainState.allTopMusclesIds
                }
            } else if (selectedIds.contains(muscleId)) {
                selectedIds - muscleId
            } else {
                selectedIds + muscleId
            }
            // While the filter is still null, the copy stays null and the toggle is lost.
            domainStateFlow.update {
                it.copy(
                    musclesFilter = it.musclesFilter?.copy(
                        selectedTopMuscleGroupIds = newSelectedIds
                    )
                )
            }
        }
    }

    private fun handleOnSaveButtonClicked() {
        intent {
            // An empty selection is never saved, and the sheet stays open.
            if (domainState.selectedTopMuscleGroupIds.isEmpty()) return@intent
            musclesAnalyticsInteractor.saveSelectedMuscleGroupIds(domainState.selectedTopMuscleGroupIds)
            postSideEffect(SideEffect.Dismiss)
        }
    }
}
