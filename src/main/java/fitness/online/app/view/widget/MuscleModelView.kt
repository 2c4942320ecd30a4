package fitness.online.app.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.analytics.modelviewer.FitnessModelCameraState
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.analytics.modelviewer.MuscleModelMarker

/**
 * Host of the 3D muscle model on list screens: while UNLOCKED and on screen it shows a view of the
 * manager's pool, with this card's markers; the list items carry its [State].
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
    private var muscleModelWidgetManager: MuscleModelViewManager? = null

    private var modelView: FitnessModelView? = null
    private val ownerId = System.identityHashCode(this).toString()

    /**
     * Camera of the shown model, passed on to the share screen. Null while no model is shown.
     */
    val cameraState: FitnessModelCameraState?
        get() = modelView?.getCameraState()

    fun setMuscleModelWidgetManager(manager: MuscleModelViewManager) {
        muscleModelWidgetManager = manager
        updateModelView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateModelView()
    }

    override fun onDetachedFromWindow() {
        releaseModelView()
        super.onDetachedFromWindow()
    }

    /** Takes a pooled view while UNLOCKED and on screen, and hands it back otherwise. */
    private fun updateModelView() {
        val manager = muscleModelWidgetManager ?: return
        if (state != State.UNLOCKED || !isAttachedToWindow) {
            releaseModelView()
            return
        }
        if (modelView != null) return
        manager.getModelView(ownerId).onSuccess { view ->
            addView(view, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            view.setMarkersEnabled(muscleNamesEnabled)
            view.setMarkers(markers)
            modelView = view
        }
    }

    private fun releaseModelView() {
        val view = modelView ?: return
        modelView = null
        removeView(view)
        muscleModelWidgetManager?.releaseView(ownerId, false)
    }

    /**
     * The subscribe button of the card shows only while LOCKED, the muscle-name switch only while
     * UNLOCKED.
     */
    fun setState(state: State) {
        this.state = state
        findViewById<View>(R.id.no_subscription_button)?.visibility =
            if (state == State.LOCKED) View.VISIBLE else View.GONE
        findViewById<View>(R.id.muscle_names_switch)?.visibility =
            if (state == State.UNLOCKED) View.VISIBLE else View.GONE
        updateModelView()
    }

    /**
     * Picture of the card for the results screenshot; null while the view has not been laid out.
     */
    fun getSnapshot(): Bitmap? {
        if (width <= 0 || height <= 0) return null
        return createBitmap(width, height).applyCanvas { draw(this) }
    }

    /**
     * Runs [listener] when the subscribe button of the card is pressed.
     */
    fun setOnSubscribeClickListener(listener: () -> Unit) {
        findViewById<View>(R.id.no_subscription_button)?.setOnClickListener { listener() }
    }

    fun setMarkers(markers: List<MuscleModelMarker>) {
        this.markers = markers
        modelView?.setMarkers(markers)
    }

    /**
     * Also brings the muscle-name switch of the card to the same position.
     */
    fun setMuscleNamesEnabled(enabled: Boolean) {
        muscleNamesEnabled = enabled
        modelView?.setMarkersEnabled(enabled)
        findViewById<CompoundButton>(R.id.muscle_names_switch)?.isChecked = enabled
    }
}
