/*
 * Keeps the dashboard's measurement chart widgets in the Orbit view state in step with two inputs:
 * the set of enabled measurement widget types and the measurement points stream from the
 * interactor. onWidgetsChanged writes the enabled set into a shared state flow. observePayload
 * combines that set with the points and builds one delegate item per enabled type, or removes the
 * widget when none are enabled. handle routes marker clicks to navigation, and saves a chosen
 * chart side before patching the matching item. Widget changes only reach the state while
 * observePayload's collection is running.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMeasurementDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetBuilder
import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.data.domain.chart.MeasurementsChartCase
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.uiKit.utils.extensions.isRtlConfiguration
import fitness.online.app.util.AppContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.ContainerHost

class DashboardMeasurementsActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val contextHolder: AppContextHolder,
    private val measurementsCase: MeasurementsChartCase,
    private val measurementChartWidgetBuilder: MeasurementChartWidgetBuilder,
    private val dashboardInteractor: TrainingDashboardInteractor,
) {

    /**
     * Starts empty, so until onWidgetsChanged runs, every payload has no types and the
     * measurements widget is removed.
     */
    private val enabledWidgetTypes = MutableStateFlow<Set<WidgetType>>(emptySet())

    data class MeasurementsPayload(
        val enabledTypes: Set<WidgetType>,
        val measurements: List<MeasurementChartPoint>,
    )

    fun observePayload() {
        containerHost.intent(true) {
            repeatOnSubscription {
                // Any change on either side re-emits the pair. distinctUntilChanged compares the
                // data class by value, so an equal pair of types and points causes no rebuild.
                // collectLatest cancels a rebuild still in progress when a newer payload arrives.
                combine(
                    flow = enabledWidgetTypes,
                    flow2 = dashboardInteractor.observeAllMeasurementPoints(),
                    transform = ::MeasurementsPayload,
                ).distinctUntilChanged().collectLatest { payload ->
                    containerHost.subIntent {
                        val types = payload.enabledTypes
                        if (types.isEmpty()) {
                            reduce { state.removeMeasurementsWidget() }
                            return@subIntent
                        }
                        // For enabled {A, B} this yields A to its item and B to its item. Each
                        // item uses that type's stored side and the current context's RTL flag.
                        val items = types.associateWith { type ->
                            measurementChartWidgetBuilder.buildDelegateItem(
                                measurementsCase,
                                MeasurementParameter.fromWidgetType(type),
                                payload.measurements,
                                dashboardInteractor.getMeasurementChartCurrentSide(type),
                                contextHolder.requireContext().isRtlConfiguration(),
                            )
                        }
                        // Map addition replaces entries whose keys are in items and keeps every
                        // other widget entry unchanged.
                        reduce { state.copy(widgetDelegateItems = state.widgetDelegateItems + items) }
                    }
                }
            }
        }
    }

    fun handle(action: Action.Measurements) = containerHost.intent(true) {
        when (action) {
            is Action.Measurements.OnMarkerClicked -> {
                postSideEffect(Navigation.OpenMeasurementDetails(action.measurementId))
            }
            is Action.Measurements.OnSideSelected -> {
                // Saved before the state patch so that later rebuilds in observePayload read this
                // side for the type.
                dashboardInteractor.setMeasurementChartCurrentSide(action.widgetType, action.side)
                containerHost.subIntent {
                    // When there is no entry for the type, or it is another kind of item, state is
                    // left as is, but the saved side still applies on the next rebuild.
                    val item = state.widgetDelegateItems[action.widgetType] as? WidgetMeasurementDelegateItem
                        ?: return@subIntent
                    reduce {
                        state.withMeasurementsCurrentSide(action.widgetType, item, action.side)
                    }
                }
            }
        }
    }

    fun onWidgetsChanged(widgets: List<Widget>) = containerHost.intent(true) {
        val measurementTypes = MobileWidgets.measurementsWidgets.toSet()
        enabledWidgetTypes.update {
            // Keeps only measurement widgets. Duplicate types collapse into one, and a list with
            // none gives an empty set, which clears the widget.
            widgets.filter { it.type in measurementTypes }.mapTo(mutableSetOf()) { it.type }
        }
    }
}
