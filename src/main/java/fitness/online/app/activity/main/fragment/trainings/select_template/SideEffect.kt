/*
 * One-shot events the template-selection screen emits beside its state: switching to the training
 * tab, reporting a failure, or moving on to the home-gym step with a group's templates and the
 * chosen gender.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.core.domain.model.training.template.TrainingTemplateGroup

sealed interface SideEffect {
    data object SelectTrainingTab : SideEffect
    data class ShowError(val error: Throwable) : SideEffect
    /**
     * A plain class, not a data class, so two events with equal fields are still unequal.
     */
    class NavigateToHomeGym(
        val templatesFromGroup: List<TrainingTemplate>,
        val gender: TemplateFilterGender,
        val group: TrainingTemplateGroup
    ) : SideEffect
}
