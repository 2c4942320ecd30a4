package fitness.online.app.activity.main.fragment.trainings.select_template.delegates

import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * The id is passed in separately instead of being taken from trainingTemplate.
 */
data class TrainingTemplateSingleDelegateItem(
    val trainingTemplate: TrainingTemplate,
    override val id: Long
) : AdapterDelegateItem {
    /** The row's title: the template's own title. */
    val trainingName: String get() = trainingTemplate.title

    /** The template's targets (its categories), shown when it has no title. */
    val targets: List<String> get() = trainingTemplate.categories
}
