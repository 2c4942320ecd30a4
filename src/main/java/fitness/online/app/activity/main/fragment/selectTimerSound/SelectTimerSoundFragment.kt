/*
 * Hosts the Compose timer-sound picker inside a fragment and routes the screen's three callbacks
 * to ringtone preview, result delivery with back navigation, and opening the subscription screen.
 * Only one preview ringtone is held at a time: each new preview stops the previous one, and it is
 * stopped again in onStop and onDestroyView. When the screen reports a save, an empty result is
 * posted to the parent fragment manager and the fragment pops itself, at most once per instance.
 */
package fitness.online.app.activity.main.fragment.selectTimerSound

import android.media.Ringtone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.compose.AppThemeCompose
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.timerSound.TimerSoundHelper
import fitness.online.app.view.spinner.AppSpinner
import javax.inject.Inject

@AndroidEntryPoint
class SelectTimerSoundFragment() : Hilt_SelectTimerSoundFragment(), ToolBarController {

    companion object {
        /**
         * Listeners register for this key on the parent fragment manager; the result bundle is
         * empty, so receiving it is the whole signal.
         */
        const val TIMER_SOUND_RESULT_KEY = "timerSoundResultKey"

        @JvmStatic
        fun newInstance(): SelectTimerSoundFragment = SelectTimerSoundFragment()
    }

    private val viewModel: SelectTimerSoundViewModel by viewModels()

    @Inject
    lateinit var timerSoundHelper: TimerSoundHelper
    
    /**
     * Holds only the latest preview so that it can be stopped when a new one starts or the screen
     * stops.
     */
    private var previewRingtone: Ringtone? = null

    // Guards against delivering the result and popping more than once
    private var popped = false

    override fun getTitleView(toolbar: Toolbar): View? {
        return super.getTitleView(toolbar)
    }

    override fun activeToolbarSpinner(spinner: AppSpinner): Boolean {
        return super.activeToolbarSpinner(spinner)
    }

    override val title: String
        get() = getString(R.string.settings_timer)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with the
            // view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeCompose {
                    SelectTimerSoundScreen(
                        viewModel = viewModel,
                        onPlaySound = ::playPreview,
                        onSaved = ::popOnce,
                        onOpenSubscription = ::openSubscription
                    )
                }
            }
        }
    }

    private fun playPreview(soundIndex: Int) {
        // Stopping first keeps at most one preview audible when previews are tapped in quick
        // succession.
        previewRingtone?.stop() 
        previewRingtone = timerSoundHelper.playTimerSoundPreviewRingtone(soundIndex)
    }

    private fun popOnce() {
        if (popped) return
        popped = true
        // The result is posted before popping, so a listener in the parent receives it even though
        // this fragment is being removed.
        parentFragmentManager.setFragmentResult(TIMER_SOUND_RESULT_KEY, Bundle.EMPTY)
        popFragment(null)
    }

    override fun onDestroyView() {
        previewRingtone?.stop()
        // Dropping the reference means a recreated view starts with no preview to stop.
        previewRingtone = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Stops playback when the fragment is no longer visible but keeps the reference, so
        // onDestroyView can still stop it.
        previewRingtone?.stop()
        super.onStop()
    }

    private fun openSubscription() {
        IntentHelper.openSubscriptionActivity(requireActivity(), "S Timer Settings", true)
    }
}
