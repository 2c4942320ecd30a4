/*
 * Lists server base URLs and turns user input into view-model actions: tapping a list item
 * dispatches SwitchActiveUrl with that URL, and clicking binding.b dispatches OnRestartClicked.
 * State from the view model fills the list and sets binding.b's enabled and visible flags. Side
 * effects either show a warning dialog or relaunch the app. The adapter is assigned in
 * onViewCreated before observe is called, because the state callback writes into it.
 */
package fitness.online.app.activity.debug

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.activity.debug.adapter.debugBaseUrlAdapterDelegate
import fitness.online.app.databinding.FragmentDebugBaseUrlBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class DebugBaseUrlFragment : Hilt_DebugBaseUrlFragment(),
    ToolBarController {

    private val viewModel: DebugBaseUrlViewModel by viewModels()

    private val bindingDelegate = FragmentViewBindingPropertyDelegate(
        this, FragmentDebugBaseUrlBinding::class
    )

    private val binding: FragmentDebugBaseUrlBinding by bindingDelegate

    private var diffAdapter: AdapterWithDiff by viewLifecycle(null)

    override val title: String = "Server base urls"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.b.setDefaultDebounceOnClickListener {
            viewModel.dispatchAction(Action.OnRestartClicked)
        }

        // The adapter delegate's callback receives the tapped AppBaseUrl and wraps it in
        // SwitchActiveUrl.
        diffAdapter = AdapterWithDiff(
            debugBaseUrlAdapterDelegate {
                viewModel.dispatchAction(Action.SwitchActiveUrl(it))
            }
        )

        binding.c.adapter = diffAdapter

        // Observing with viewLifecycleOwner ties both callbacks to the fragment's view lifecycle,
        // so they do not outlive the view that binding refers to. Each state replaces the list
        // items, and visibility depends only on the list: an empty items list hides binding.b even
        // when isButtonEnabled is true.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = {
                diffAdapter.setItems(it.items)
                binding.b.isEnabled = it.isButtonEnabled
                binding.b.isVisible = it.items.isNotEmpty()
            },
            sideEffect = {
                when (it) {
                    is ViewEffect -> when (it) {
                        ViewEffect.ShowRestartDialog -> {
                            // requireActivity() throws if the fragment is no longer attached when
                            // this effect arrives.
                            DialogHelper.showDialog(
                                requireActivity(),
                                "To apply changes you need to confirm the selection below",
                                "WARNING. It will logout the user, " +
                                        "clear all databases and files, " +
                                        "you will start from zero."
                            )
                        }
                        ViewEffect.RestartApp -> {
                            // Relaunch the app from its launcher activity, then kill the current process
                            val context = requireContext()
                            val packageManager: PackageManager = context.packageManager
                            // getLaunchIntentForPackage returns null when the package has no
                            // launcher activity, and in that case nothing happens and the process
                            // keeps running.
                            val intent: Intent? = packageManager.getLaunchIntentForPackage(context.packageName)

                            if (intent != null) {
                                // makeRestartActivityTask builds an intent that clears the
                                // existing task and starts the launcher activity as its new root,
                                // so no old back stack survives.
                                val mainIntent = Intent.makeRestartActivityTask(intent.component)
                                context.startActivity(mainIntent)

                                // Killing the process right after startActivity means the
                                // relaunched activity starts in a new process, with all in-memory
                                // state gone.
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }
                    }
                    is Navigation -> Unit
                }
            }
        )

    }

}
