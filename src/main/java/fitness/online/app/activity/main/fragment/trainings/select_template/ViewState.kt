/*
 * Holds the states of the template-selection screen: loading, error, or content. Content carries
 * the filter item, the template items, the workout-builder button and the full list of adapter
 * items. asContent throws ClassCastException on any state other than Content.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterDelegateItem
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TrainingTemplateSingleDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.MultiButtonDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

sealed interface ViewState {

    data object Loading : ViewState

    data object Error : ViewState

    /**
     * As a data class, Content compares by its field values.
     */
    data class Content(
        val filterItem: TemplateFilterDelegateItem,
        val trainingTemplateItem: List<TrainingTemplateSingleDelegateItem>,
        val workoutBuilderButton: MultiButtonDelegateItem,
        val screenContent: List<AdapterDelegateItem>,
    ) : ViewState
}

/**
 * The state as Content; the view model calls it only where it has just checked for Content.
 */
internal fun ViewState.asContent(): ViewState.Content = this as ViewState.Content
