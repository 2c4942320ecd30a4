/*
 * Handles confirming the in-gym choice by narrowing the group arguments to gym templates and
 * asking the presenter's view to open the difficulty screen with them.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym

import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.recycler.item.SelectorImageTitleItem
import kotlinx.coroutines.launch

class InGymClickListener(
    val presenter: TemplateHomeOrGymPresenter,
    val templates: List<TrainingTemplate>
) : SelectorImageTitleItem.Listener {

    override fun confirmSelection() {
        presenter.presenterScope.launch {
            // Keeps only the ids of templates marked as gym-located; copy leaves every other field
            // of the group arguments unchanged.
            val templateIds = templates.filter { it.isGymLocation }.map { it.id }
            presenter.runViewAction { view ->
                (view as TemplateHomeOrGymFragmentContract.View)
                    .openDifficultyFragment(presenter.args.copy(templatesIds = templateIds))
            }
        }
    }
}
