/*
 * Backs a screen that edits the saved exercise tag filter whose id comes from SavedStateHandle. On
 * creation it loads the stored filter and the grouped tags, flattens the groups into allTags,
 * seeds selectedTagIds from the filter and publishes one delegate item per tag type. Tag clicks
 * change the shared selectedTagIds set and rebuild every item from it. Save writes the selected
 * tags back under the same id, Clear deletes that filter, and Save, Clear and Back each post
 * GoBack.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.feature.handbook.domain.GetHandbookTagInteractor
import fitness.online.app.feature.handbook.domain.HandbookExerciseTagFilterRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseTagFilter
import fitness.online.app.feature.handbook.domain.model.HandbookFilterTag
import fitness.online.app.feature.handbook.domain.model.HandbookFilterTagType
import fitness.online.app.feature.handbook.ui.exercises.filter.delegate.HandbookExerciseFilterDelegateItem
import fitness.online.app.util.ActionLogger
import fitness.online.app.view.tag.TagData
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

class HandbookExerciseFilterViewModel(
    savedStateHandle: SavedStateHandle,
    private val getHandbookTagInteractor: GetHandbookTagInteractor,
    private val handbookExerciseFilterRepository: HandbookExerciseTagFilterRepository
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    companion object {

        const val ARG_FILTER_ID = "filter_id"

        /**
         * Builds one item per group, following the map's iteration order. Tags for which
         * TagData.fromFilterTag returns null are dropped. Every kept tag gets checked set to true,
         * while its selected flag reflects whether its id is in selectedTagIds.
         */
        private fun buildDelegateItems(
            model: HandbookExerciseFilterViewModel,
            groupedTags: Map<HandbookFilterTagType, List<HandbookFilterTag>>,
            selectedTagIds: LinkedHashSet<Long>
        ): ArrayList<HandbookExerciseFilterDelegateItem> {
            val list = ArrayList<HandbookExerciseFilterDelegateItem>()
            groupedTags.forEach { (type, tags) ->
                val titleRes = when (type) {
                    HandbookFilterTagType.LOCATION -> R.string.exercise_filter_tag_location
                    HandbookFilterTagType.MUSCLES -> R.string.exercise_filter_tag_muscles
                    HandbookFilterTagType.EQUIPMENT -> R.string.exercise_filter_tag_equipment
                }
                list += HandbookExerciseFilterDelegateItem(titleRes, tags.mapNotNull { tag ->
                    TagData.fromFilterTag(tag)?.apply {
                        checked = true
                        setSelected(selectedTagIds.contains(tag.filterTagId))
                    }
                })
            }
            return list
        }
    }

    /**
     * Creation throws when the argument is absent, so every later call can rely on filterId.
     */
    private val filterId: String = savedStateHandle.get<String>(ARG_FILTER_ID)
        ?: throw IllegalArgumentException("Filter id must be passed")
    /**
     * Shared by the load, TagClicked and SaveClicked. Being a set, adding an id twice keeps a
     * single entry.
     */
    private val selectedTagIds = LinkedHashSet<Long>()
    private var groupedTags: Map<HandbookFilterTagType, List<HandbookFilterTag>> = emptyMap()
    /**
     * Only assigned once loading finishes, which is why SaveClicked checks isInitialized before
     * reading it.
     */
    private lateinit var allTags: ArrayList<HandbookFilterTag>

    override val container = container<ViewState, SideEffect>(ViewState(), onCreate = {
        intent(true) {
            // Load the saved filter and the grouped tags
            val filter = handbookExerciseFilterRepository.getExerciseFilter(filterId)
            groupedTags = getHandbookTagInteractor.getGroupedTags()
            // A missing filter or a filter with null tags gives an empty set, so nothing starts
            // selected. A filter holding tag ids 3 and 7 gives {3, 7}.
            val selected = filter?.tags?.map { it.filterTagId }?.toSet().orEmpty()
            val allTagList = ArrayList<HandbookFilterTag>()
            groupedTags.forEach { (_, tags) ->
                allTagList.addAll(tags)
            }
            this@HandbookExerciseFilterViewModel.allTags = allTagList
            selectedTagIds.addAll(selected)
            val items = buildDelegateItems(this@HandbookExerciseFilterViewModel, groupedTags, selectedTagIds)
            reduce {
                state.copy(itemList = items)
            }
        }
    })

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.ClearClicked -> intent(true) {
                // Clear saved filter, finish
                handbookExerciseFilterRepository.deleteExerciseFilter(filterId)
                // With the filter deleted, the next open of this id loads null and starts with
                // nothing selected.
                postSideEffect(Navigation.GoBack)
            }

            is Action.SaveClicked -> intent(true) {
                // A save that arrives before loading has completed returns without saving and
                // without navigating back.
                if (!this@HandbookExerciseFilterViewModel::allTags.isInitialized) return@intent
                // Collect selected tags, update filter, finish
                val selectedTags = allTags.filterTo(ArrayList()) {
                    selectedTagIds.contains(it.filterTagId)
                }
                handbookExerciseFilterRepository.saveExerciseFilter(HandbookExerciseTagFilter(filterId, selectedTags))
                postSideEffect(Navigation.GoBack)
            }

            is Action.TagClicked -> blockingIntent(true) {
                // Update the selection and rebuild the groups
                val tag = action.tag
                // Checking an id that is already selected, or unchecking one that is not, leaves
                // the set unchanged. All groups are then rebuilt from the whole set.
                if (action.isChecked) selectedTagIds.add(tag.filterTagId) else selectedTagIds.remove(tag.filterTagId)
                val items = buildDelegateItems(this@HandbookExerciseFilterViewModel, groupedTags, selectedTagIds)
                reduce {
                    state.copy(itemList = items)
                }
            }

            is Action.BackClicked -> intent(true) {
                // Leaves without saving, so the stored filter is not changed.
                postSideEffect(Navigation.GoBack)
            }
        }
    }
}
