/*
 * Shows a debug screen that borrows a muscle model view from MuscleModelViewManager, places it in
 * the layout's container, themes it for dark or light mode and fills it with sample markers from
 * DebugMuscleInteractor. The view is obtained in onViewCreated and handed back in onDestroyView,
 * and modelView holds it between the two. A switch turns marker display on or off and reloads the
 * markers when turned on. If the manager returns a failure, the screen shows a toast and goes
 * back.
 */
package fitness.online.app.activity.debug.analytics

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.analytics.modelviewer.theme.FitnessModelViewTheme
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.darkMode.DarkModeController
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugAnalyticsModelFragment : Hilt_DebugAnalyticsModelFragment(), ToolBarController {

    override val title: String = "Analytics Model"
    @Inject
    lateinit var viewManager: MuscleModelViewManager

    @Inject
    lateinit var muscleInteractor: DebugMuscleInteractor
    /**
     * Null until a view is obtained and again after onDestroyView, so later callbacks reach it
     * only through safe calls.
     */
    private var modelView: FitnessModelView? = null


    override fun onDestroyView() {
        // Releases only when a view was actually attached, so a failed lookup never calls
        // releaseView.
        modelView?.let {
            viewManager.releaseView(null, true)
            modelView = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<SwitchCompat>(R.id.switchMarkers)
            .setOnCheckedChangeListener { _, checked ->
                modelView?.setMarkersEnabled(checked)
                if (checked) {
                    // Markers are fetched again each time the switch turns on, and the view
                    // lifecycle scope cancels the load if the view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val markers = withContext(Dispatchers.IO) { muscleInteractor.getModelMarkers() }
                        modelView?.setMarkers(markers)
                    }
                }
            }
        // The request key is the text of the Kotlin class reference, which names this fragment
        // class.
        val viewResult = viewManager.getModelView(DebugAnalyticsModelFragment::class.toString())
        if (viewResult.isSuccess) {
            // getOrThrow cannot throw here, because isSuccess was checked just above.
            viewResult.getOrThrow().also {
                modelView = it
                requireView().requireViewById<FrameLayout>(R.id.containerModelView)
                    .addView(it, LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    ))
                it.setMarkersEnabled(true)
                it.setTheme(
                    when {
                        DarkModeController.isDarkMode() -> {
                            FitnessModelViewTheme.DARK
                        }
                        else -> {
                            FitnessModelViewTheme.LIGHT
                        }
                    }
                )
                viewLifecycleOwner.lifecycleScope.launch {
                    val markers = withContext(Dispatchers.IO) { muscleInteractor.getModelMarkers() }
                    modelView?.setMarkers(markers)
                }
            }
        }
        // Runs only when the result is a failure, so at most one of this branch and the success
        // branch runs.
        viewResult.exceptionOrNull()?.let {
            Toast.makeText(requireContext(), "You don't have trial or subscription!", Toast.LENGTH_LONG).show()
            requireActivity().onBackPressed()
        }
    }
}
