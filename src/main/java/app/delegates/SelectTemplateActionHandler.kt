/*
 * Routes a user event on the template selection screen by the code fixed at construction. Filter,
 * grouping and group-click events become view-model actions, a single template click opens that
 * template's details, and any other code opens a new training creation screen. The argument is
 * cast to the type each code expects, so a mismatched pair throws ClassCastException.
 */
package app.delegates

import android.os.Bundle
import fitness.online.app.activity.main.fragment.trainings.courses.CreateTrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.TrainingTemplateDetailsFragment
import fitness.online.app.activity.main.fragment.trainings.select_template.Action
import fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateFragment
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TrainingTemplateGroupDelegateItem
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TrainingTemplateSingleDelegateItem
import fitness.online.app.recycler.data.ButtonData
import fitness.online.app.util.extensions.pushFragment

/**
 * Обработчик действий пользователя на экране [SelectTemplateFragment].
 */
class SelectTemplateActionHandler(
	val fragment: SelectTemplateFragment,
	val action: Int
): (Any) -> Unit {
	override fun invoke(data: Any) {
		when (action) {
			0 -> fragment.viewModel.dispatchAction(
				Action.TemplateFilterGenderChanged(data as TemplateFilterGender)
			)
			1 -> fragment.viewModel.dispatchAction(
				Action.TemplateFilterGroupingFlagChanged(data as Boolean)
			)
			// The details screen is given the id of the clicked single template.
			2 -> fragment.pushFragment(
				TrainingTemplateDetailsFragment.newInstance((data as TrainingTemplateSingleDelegateItem).trainingTemplate.id)
			)
			3 -> fragment.viewModel.dispatchAction(
				Action.TemplateGroupClicked(data as TrainingTemplateGroupDelegateItem)
			)
			else -> {
				data as ButtonData
				// The creation screen is pushed with an empty Bundle as its arguments.
				fragment.pushFragment(CreateTrainingFragment().apply {
					arguments = Bundle()
				})
			}
		}
	}
}
