package fitness.online.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import fitness.online.app.analytics.modelviewer.MuscleModelMarker

/**
 * Host of the 3D muscle model on list screens. The 3D renderer is not served here, so the view
 * draws nothing; the list items carry its [State].
 */
class MuscleModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * NONE: no model (not supported or not set up); LOADING: the model is still initialising;
     * LOCKED: shown behind the subscription lock; UNLOCKED: shown and interactive.
     */
    enum class State {
        NONE,
        LOADING,
        LOCKED,
        UNLOCKED
    }

    private var state: State = State.NONE
    private var markers: List<MuscleModelMarker> = emptyList()
    private var muscleNamesEnabled: Boolean = false

    fun setState(state: State) {
        this.state = state
    }

    fun setMarkers(markers: List<MuscleModelMarker>) {
        this.markers = markers
    }

    fun setMuscleNamesEnabled(enabled: Boolean) {
        muscleNamesEnabled = enabled
    }
}
