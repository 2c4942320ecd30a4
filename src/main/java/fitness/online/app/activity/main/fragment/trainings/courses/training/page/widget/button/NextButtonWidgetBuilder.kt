package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.button

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNextButtonDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNextButtonDelegateItem.StartAction
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.domain.model.training.template.TrainingTemplate

/**
 * Builds the button shown under the last training day once it has progress: reset the course, or
 * start again from its template (or pick a template when the course has none).
 */
class NextButtonWidgetBuilder {

    fun buildDelegateItem(
        template: TrainingTemplate?,
        shouldShowGradient: Boolean,
    ): DashboardNextButtonDelegateItem = DashboardNextButtonDelegateItem(
        messageText = TextUi.Res(R.string.dashboard_next_button_message),
        resetButtonText = TextUi.Res(R.string.reset),
        startButtonText = TextUi.Res(
            if (template == null) R.string.ttl_select_template else R.string.dashboard_next_button_start
        ),
        startAction = template?.let { StartAction.CreateCourse(it.id) } ?: StartAction.SelectTemplate,
    )
}
