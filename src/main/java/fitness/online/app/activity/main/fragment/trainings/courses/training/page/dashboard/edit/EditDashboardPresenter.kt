package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.edit

import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import kotlinx.coroutines.launch

/**
 * Saves each change to the dashboard's widgets at once; the saved config is uploaded to the
 * profile by MobileWidgetsSyncWorker.
 */
class EditDashboardPresenter(
    private val dashboardWidgetsInteractor: DashboardWidgetsInteractor,
    private val handbookRepository: HandbookRepository,
) : EditDashboardContract.Presenter() {

    override fun onFirstViewAttach() {
        presenterScope.launch { showWidgets() }
    }

    override fun onWidgetChecked(widget: Widget, isChecked: Boolean) =
        save(listOf(widget.copy(isEnabled = isChecked)))

    override fun onWidgetsMoved(shownWidgets: List<Widget>) = save(shownWidgets)

    private fun save(widgets: List<Widget>) {
        presenterScope.launch {
            dashboardWidgetsInteractor.saveDashboardWidgets(widgets)
                .onFailure { error -> sendViewAction { it.showError(error) } }
            showWidgets()
        }
    }

    private suspend fun showWidgets() {
        val widgets = dashboardWidgetsInteractor.getDashboardWidgets()
        // An exercise's widget is named by its exercise, as the dashboard names it.
        val exerciseNames = widgets.mapNotNull { widget ->
            widget.exerciseId?.let { id -> id.toLongOrNull()?.let { handbookRepository.getExercise(it) }?.let { id to it.title } }
        }.toMap()
        sendViewAction { it.showWidgets(widgets, exerciseNames) }
    }
}
