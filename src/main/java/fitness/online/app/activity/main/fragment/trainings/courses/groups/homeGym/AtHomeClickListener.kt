package fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym

import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.recycler.item.SelectorImageTitleItem

/**
 * The "at home" row's listener: the home half of app.callback.TemplateSelectionCallback's
 * confirmSelection, with the view action it sends (PresenterViewActionDispatcher, tag 1). That
 * class also holds a keyboard and an FCM callback, so it stays out of the build.
 */
class AtHomeClickListener(
    val presenter: TemplateHomeOrGymPresenter,
    val templates: List<TrainingTemplate>,
    /** true opens the equipment step; false goes straight to the difficulty step. */
    val needSelection: Boolean
) : SelectorImageTitleItem.Listener {

    override fun confirmSelection() {
        // Only home templates go on; group and gender are carried over from the current args.
        val args = CurrentlySelectedTemplateGroupArgs(
            templates.filter { it.isNotGymLocation }.map { it.id },
            presenter.args.group,
            presenter.args.groupGender
        )
        presenter.runViewAction { view ->
            val groupView = view as TemplateHomeOrGymFragmentContract.View
            if (needSelection) {
                groupView.openEquipmentFragment(args)
            } else {
                groupView.openDifficultyFragment(args)
            }
        }
    }
}
