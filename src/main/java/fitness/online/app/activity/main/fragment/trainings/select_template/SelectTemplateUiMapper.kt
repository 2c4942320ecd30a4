package fitness.online.app.activity.main.fragment.trainings.select_template

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterDelegateItem
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TrainingTemplateGroupDelegateItem
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TrainingTemplateSingleDelegateItem
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.core.domain.model.training.template.TrainingTemplateGroup
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.recycler.data.ButtonData
import fitness.online.app.recycler.data.commondelegateitems.MultiButtonDelegateItem
import fitness.online.app.util.ResourcesFacade
import javax.inject.Inject

/**
 * Builds the template list from the loaded templates and groups and the current filter: the
 * filter row first, then the templates of the chosen gender (one row per group while grouping is
 * on, one row per template otherwise), then the button that starts a program of one's own.
 */
class SelectTemplateUiMapper @Inject constructor(
    private val resources: ResourcesFacade,
) {

    /**
     * Null templates or groups (nothing loaded yet) count as empty lists.
     */
    fun mapResponseToState(
        templates: List<TrainingTemplate>?,
        templateGroups: List<TrainingTemplateGroup>?,
        filterItem: TemplateFilterDelegateItem,
    ): ViewState.Content {
        // Templates for either sex (NA) are shown under both filters.
        val genderTemplates = templates.orEmpty().filter {
            it.gender == UserGender.NA || it.gender == filterItem.genderFilter.toUserGender()
        }
        val templateItems = genderTemplates.map { TrainingTemplateSingleDelegateItem(it, it.id) }
        val workoutBuilderButton = MultiButtonDelegateItem(
            listOf(
                ButtonData(
                    resources.getString(R.string.btn_create_custom_course),
                    ButtonData.ButtonType.BORDER_GREEN
                )
            )
        )
        val listItems = if (filterItem.isGroupByTargetChecked) {
            // Only groups that hold at least one of the shown templates, in their weight order.
            val groupIds = genderTemplates.map { it.groupId }.toSet()
            templateGroups.orEmpty()
                .filter { it.id in groupIds }
                .sortedBy { it.weight }
                .map { TrainingTemplateGroupDelegateItem(it.id, it) }
        } else {
            templateItems
        }
        return ViewState.Content(
            filterItem = filterItem,
            trainingTemplateItem = templateItems,
            workoutBuilderButton = workoutBuilderButton,
            screenContent = listOf(filterItem) + listItems + workoutBuilderButton,
        )
    }

    private fun TemplateFilterGender.toUserGender(): UserGender = when (this) {
        TemplateFilterGender.MEN -> UserGender.MALE
        TemplateFilterGender.WOMEN -> UserGender.FEMALE
    }
}
