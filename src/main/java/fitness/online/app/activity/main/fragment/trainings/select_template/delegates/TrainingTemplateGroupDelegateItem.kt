package fitness.online.app.activity.main.fragment.trainings.select_template.delegates

import fitness.online.app.core.domain.model.training.template.TrainingTemplateGroup
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * The id is supplied by the caller, not taken from the group.
 */
data class TrainingTemplateGroupDelegateItem(
    override val id: Long,
    val group: TrainingTemplateGroup,
) : AdapterDelegateItem {
    /** The row's title: the group's name, empty when the group has none. */
    val title: String get() = group.groupName.orEmpty()
}
