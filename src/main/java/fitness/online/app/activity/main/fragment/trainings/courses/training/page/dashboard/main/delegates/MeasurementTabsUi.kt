/*
 * Wraps the list of measurement tabs, each a chart side with its title.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

data class MeasurementTabsUi(
    val tabs: List<MeasurementTabUi>
)
