/*
 * Hosts the share-options screen. onCreate attaches the muscle model view manager with a camera
 * state read from the intent, shows ShareOptionsFragment as the root, and follows
 * ShareOptionsViewModel to switch between progress and content. Pushed fragments go onto the
 * support fragment manager's back stack. Popping with an empty stack finishes the activity.
 * getIntent writes the extras, and this class itself reads only the camera state.
 */
package fitness.online.app.activity.prileTec.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.ncapdevi.fragnav.FragNavTransactionOptions

import dagger.hilt.android.AndroidEntryPoint

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.prileTec.share.utils.createShareCardContext
import fitness.online.app.analytics.modelviewer.FitnessModelCameraState
import fitness.online.app.analytics.modelviewer.FitnessModelViewConfig
import fitness.online.app.databinding.ActivityShareOptionsBinding
import fitness.online.app.mvp.ActivityView
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.overrideHideToRightTransition
import fitness.online.app.util.overrideShowFromRightTransition
import fitness.online.app.util.exception.ErrorShower

import javax.inject.Inject

import kotlin.uuid.Uuid

import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class ShareOptionsActivity : Hilt_ShareOptionsActivity<ViewBinding>(), ActivityView {

    @Inject
    lateinit var muscleModelViewManager: MuscleModelViewManager

    @Inject
    lateinit var errorShower: ErrorShower

    private val viewModel: ShareOptionsViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityShareOptionsBinding.inflate(layoutInflater)
    }

    override fun applyHideToRightTransition() {
        overrideHideToRightTransition()
    }

    override fun applyShowFromRightTransition() {
        overrideShowFromRightTransition()
    }

    override fun getNavigationMode(): Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarController.setDisplayHomeAsUpEnabled(true)
        toolbarController.setHomeAsUpIndicator(R.drawable.ic_actionbar_back)

        // Reads the same "model_camera_state" key that getIntent writes; the array is null when no
        // camera state was passed.
        muscleModelViewManager.attach(
            this@ShareOptionsActivity,
            FitnessModelViewConfig(initialCameraState = FitnessModelCameraState.fromFloatArray(intent.getFloatArrayExtra("model_camera_state"))),
            createShareCardContext(this)
        )

        handleInitialFragment(0, savedInstanceState)

        // With resultInfo present, every queued progress request is dropped before visibility is
        // refreshed; without it, progress is requested. The content view is visible only while
        // resultInfo exists.
        viewModel.observe(
            this,
            state = { viewState ->
                val isResultInfoExist = viewState.resultInfo != null
                if (isResultInfoExist) {
                    progressBar?.let { progress ->
                        progress.requests.clear()
                        progress.updateVisibility()
                    }
                } else {
                    showProgressBar(needShow = true)
                }
                (binding as ActivityShareOptionsBinding).content.isVisible = isResultInfoExist
            },
            sideEffect = { effect ->
                when (effect) {
                    is ViewEffect.ShowError -> {
                        // Errors from the view model are shown through the injected errorShower
                        // with this activity as the host.
                        errorShower.showError(this, effect.error)
                    }
                }
            }
        )
    }

    /**
     * Only fragments implementing ToolBarController change the toolbar. The root shows the back
     * arrow and deeper fragments hide it, and the title always comes from the fragment.
     */
    override fun onFragmentTransaction(fragment: Fragment) {
        if (fragment is ToolBarController) {
            if (isRootFragment()) {
                toolbarController.setDisplayHomeAsUpEnabled(true)
                toolbarController.setHomeAsUpIndicator(R.drawable.ic_actionbar_back)
            } else {
                toolbarController.setDisplayHomeAsUpEnabled(false)
            }
            toolbarController.setTitle(fragment.title)
        }
    }

    /**
     * Up finishes the whole activity even when a pushed fragment is on the back stack.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every frame index gets a new ShareOptionsFragment.
     */
    override fun getRootFragment(frameIndex: Int): Fragment {
        return ShareOptionsFragment.newInstance()
    }

    /** The selfie option opens its editor on top of the options; back returns to them. */
    override fun pushFragment(fragment: Fragment, options: FragNavTransactionOptions?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun popFragment(options: FragNavTransactionOptions?) {
        // Backing out of the last pushed fragment returns to the options; backing out of the
        // options closes the screen.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    override fun popFragments(depth: Int) {
        // Each step may finish the activity once the back stack is empty, so a depth beyond the
        // stack size ends the screen.
        repeat(depth) { popFragment(null) }
    }

    override fun updateMainActionBar() {
        // Reapplies toolbar settings for whatever fragment currently fills the container, if any.
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.let(::onFragmentTransaction)
    }

    // A guest never reaches a workout's results, so there is nothing to ask for here.
    override fun showLoginDialog() = Unit

    companion object {
        fun getIntent(
            activity: Activity,
            screenshotUri: Uri,
            workoutUuid: Uuid,
            modelCameraState: FitnessModelCameraState?,
        ): Intent {
            // The camera state is stored as a float array, or null when there is none, so onCreate
            // can rebuild it with fromFloatArray.
            return Intent(activity, ShareOptionsActivity::class.java).apply {
                putExtra("extended_screenshot_uri", screenshotUri)
                putExtra("workout_uuid", workoutUuid)
                putExtra("model_camera_state", modelCameraState?.toFloatArray())
            }
        }
    }
}
