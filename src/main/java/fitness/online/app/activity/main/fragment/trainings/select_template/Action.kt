/*
 * Lists the user actions that the select-template screen sends to its view model's dispatchAction:
 * a tap on a template group, a tap on the filter, and changes to the filter's gender or grouping
 * switch.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TrainingTemplateGroupDelegateItem

sealed interface Action {
    class TemplateGroupClicked(val templateGroupItem: TrainingTemplateGroupDelegateItem) : Action

    data object TemplateFilterClicked : Action
    class TemplateFilterGenderChanged(val newGender: TemplateFilterGender) : Action
    class TemplateFilterGroupingFlagChanged(val groupingFlag: Boolean) : Action
}
