package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.edit

import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import kotlinx.coroutines.launch

/**
 * Saves each change to the dashboard's widgets at once; the saved config is uploaded to the
 * profile by MobileWidgetsSyncWorker.
 */
class EditDashboardPresenter(
    private val dashboardWidgetsInteractor: DashboardWidgetsInteractor,
) : EditDashboardContract.Presenter() {

    override fun onFirstViewAttach() = showWidgets()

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

    private fun showWidgets() {
        val widgets = dashboardWidgetsInteractor.getDashboardWidgets()
        sendViewAction { it.showWidgets(widgets) }
    }
}
