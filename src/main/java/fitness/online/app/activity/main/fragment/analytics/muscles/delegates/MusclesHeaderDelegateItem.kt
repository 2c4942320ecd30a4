/*
 * Describes the header row of the muscles analytics list: the period and pie chart tab indices,
 * the muscle model markers and view state, and four flags. When an old item is compared with a new
 * one, getChangePayload collects only the changed fields under private string keys. A binder can
 * then read each key back through a typed getter, where null means that field did not change.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.widget.MuscleModelView

data class MusclesHeaderDelegateItem(
    override val id: String,
    val selectedPeriodTabIndex: Int,
    val selectedPieChartTabIndex: Int,
    val muscleModelMarkers: List<MuscleModelMarker>,
    val muscleModelViewState: MuscleModelView.State,
    val isMuscleMarkersEnabled: Boolean,
    val isMuscleModelWidgetChecked: Boolean,
    val isMuscleModelSupported: Boolean,
    val isAllCoursesDataChecked: Boolean
) : AdapterDelegateItem {

    /**
     * Called on the old item with the new one as the argument, and the stored values come from the
     * new item. Example: if only selectedPeriodTabIndex moved from 0 to 2, the result is a
     * one-entry map holding 2. Returns null when newItem is another type or when no field differs,
     * so the caller gets no payload in either case.
     */
    override fun getChangePayload(newItem: AdapterDelegateItem): Map<String, Any>? =
        (newItem as? MusclesHeaderDelegateItem)?.run {
            buildMap<String, Any> {
                if (this@MusclesHeaderDelegateItem.selectedPeriodTabIndex != selectedPeriodTabIndex)
                    put(SELECTED_PERIOD_TAB_KEY, selectedPeriodTabIndex)

                if (this@MusclesHeaderDelegateItem.selectedPieChartTabIndex != selectedPieChartTabIndex)
                    put(SELECTED_PIE_CHART_TAB_KEY, selectedPieChartTabIndex)

                if (this@MusclesHeaderDelegateItem.muscleModelViewState != muscleModelViewState)
                    put(MUSCLE_MODEL_STATE_KEY, muscleModelViewState)

                // The identity check skips the element-by-element comparison when both items share
                // one list instance, and a different but equal list is also treated as unchanged.
                if (this@MusclesHeaderDelegateItem.muscleModelMarkers !== muscleModelMarkers && this@MusclesHeaderDelegateItem.muscleModelMarkers != muscleModelMarkers)
                    put(MUSCLE_MODEL_MARKERS_KEY, muscleModelMarkers)

                if (this@MusclesHeaderDelegateItem.isMuscleMarkersEnabled != isMuscleMarkersEnabled)
                    put(IS_MUSCLE_MARKERS_ENABLED_KEY, isMuscleMarkersEnabled)

                if (this@MusclesHeaderDelegateItem.isMuscleModelWidgetChecked != isMuscleModelWidgetChecked)
                    put(IS_MUSCLE_MODEL_WIDGET_CHECKED_KEY, isMuscleModelWidgetChecked)

                if (this@MusclesHeaderDelegateItem.isMuscleModelSupported != isMuscleModelSupported)
                    put(IS_MUSCLE_MODEL_SUPPORTED_KEY, isMuscleModelSupported)

                if (this@MusclesHeaderDelegateItem.isAllCoursesDataChecked != isAllCoursesDataChecked)
                    put(IS_ALL_COURSES_DATA_CHECKED_KEY, isAllCoursesDataChecked)
            }.takeIf { it.isNotEmpty() }
        }

    /**
     * Each getter reads one key from a payload map and returns null when the key is absent or
     * holds a value of another type. They are instance methods but use only their argument.
     */
    fun getSelectedPeriodTabIndex(payloads: Map<String, Any>): Int? =
        payloads[SELECTED_PERIOD_TAB_KEY] as? Int

    fun getSelectedPieChartTabIndex(payloads: Map<String, Any>): Int? =
        payloads[SELECTED_PIE_CHART_TAB_KEY] as? Int

    fun getMuscleModelViewState(payloads: Map<String, Any>): MuscleModelView.State? =
        payloads[MUSCLE_MODEL_STATE_KEY] as? MuscleModelView.State

    /**
     * This cast is unchecked: at runtime only the List type is verified, not the type of its
     * elements.
     */
    fun getMuscleModelMarkers(payloads: Map<String, Any>): List<MuscleModelMarker>? =
        payloads[MUSCLE_MODEL_MARKERS_KEY] as? List<MuscleModelMarker>

    fun isMuscleMarkersEnabled(payloads: Map<String, Any>): Boolean? =
        payloads[IS_MUSCLE_MARKERS_ENABLED_KEY] as? Boolean

    fun isMuscleModelWidgetChecked(payloads: Map<String, Any>): Boolean? =
        payloads[IS_MUSCLE_MODEL_WIDGET_CHECKED_KEY] as? Boolean

    fun isMuscleModelSupported(payloads: Map<String, Any>): Boolean? =
        payloads[IS_MUSCLE_MODEL_SUPPORTED_KEY] as? Boolean

    fun isAllCoursesDataChecked(payloads: Map<String, Any>): Boolean? =
        payloads[IS_ALL_COURSES_DATA_CHECKED_KEY] as? Boolean

    /**
     * The keys are private, so code outside this class reads payload values through the getters
     * above rather than by key.
     */
    companion object {
        private const val SELECTED_PERIOD_TAB_KEY = "selected_period_tab_key"
        private const val SELECTED_PIE_CHART_TAB_KEY = "selected_pie_chart_tab_key"
        private const val MUSCLE_MODEL_STATE_KEY = "muscle_model_state_key"
        private const val MUSCLE_MODEL_MARKERS_KEY = "muscle_model_markers_key"
        private const val IS_MUSCLE_MARKERS_ENABLED_KEY = "is_muscle_markers_enabled_key"
        private const val IS_MUSCLE_MODEL_WIDGET_CHECKED_KEY = "is_muscle_model_widget_checked_key"
        private const val IS_MUSCLE_MODEL_SUPPORTED_KEY = "is_muscle_model_supported_key"
        private const val IS_ALL_COURSES_DATA_CHECKED_KEY = "is_all_courses_data_checked_key"
    }
}
