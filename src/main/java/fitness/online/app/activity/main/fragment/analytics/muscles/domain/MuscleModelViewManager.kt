package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesHeaderDelegateItem
import fitness.online.app.activity.prileTec.result.adapter.WorkoutMuscleAnalyticsModelDelegateItem
import fitness.online.app.databinding.ItemMusclesHeaderViewBinding
import fitness.online.app.view.widget.MuscleModelView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One manager for the whole app: it owns the state of the shared 3D muscle model and hands it to
 * the [MuscleModelView]s of the list screens (workout results, muscle analytics, dashboard,
 * handbook).
 */
@Singleton
class MuscleModelViewManager @Inject constructor() {

    /**
     * NOT_INITIALIZED until the model components are set up; UNSUPPORTED when the device cannot
     * show the model, in which case the screens leave the model out.
     */
    enum class InitState {
        NOT_INITIALIZED,
        INITIALIZING,
        INITIALIZED,
        UNSUPPORTED
    }

    private val _initState = MutableStateFlow(InitState.NOT_INITIALIZED)

    val initState: StateFlow<InitState> = _initState.asStateFlow()

    /**
     * The current state first, then every change; a state flow sends no value twice in a row.
     */
    fun observeInitState(): Flow<InitState> = initState

    /**
     * The one 3D model view the screens share. A screen that leaves it hands it back with
     * [SharedModelView.resetView].
     */
    val muscleModelView = SharedModelView()

    /**
     * Stand-in for the pooled 3D model view (the renderer is a host not served here): it holds no
     * camera or selection, so a reset leaves nothing to undo.
     */
    class SharedModelView {
        fun resetView(ownerId: String?) {}
    }

    /**
     * Binds a workout results item: the view gets this manager, then the item's state, markers and
     * muscle-name switch, in that order.
     */
    fun bind(view: MuscleModelView, item: WorkoutMuscleAnalyticsModelDelegateItem) {
        view.setMuscleModelWidgetManager(this)
        view.setState(item.muscleModelState)
        view.setMarkers(item.muscleModelMarkers)
        view.setMuscleNamesEnabled(item.isMuscleMarkersEnabled)
    }

    /**
     * Sets up the muscle analytics header: its model view gets this manager.
     */
    operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<MusclesHeaderDelegateItem, ItemMusclesHeaderViewBinding>) {
        holder.binding.viewMuscleModel.setMuscleModelWidgetManager(this)
    }
}
