/*
 * Runs the Health step of onboarding by turning user input and permission results into
 * HealthAction values for the view model and acting on the HealthSideEffect values it emits. In
 * onCreate it reports that the screen was created and registers a permission callback with the
 * handler. When that callback fires, the fragment checks whether every permission is granted and
 * sends OnPermissionsGranted or OpenWarnScreen. Side effects lead to the warning screen, the
 * install screen or the end of onboarding, reached through the nearest ancestor fragment that
 * implements OnboardingCallback.
 */
package fitness.online.app.activity.onboarding.health

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.login.setupLoginSystemBars
import fitness.online.app.activity.onboarding.OnboardingCallback
import fitness.online.app.activity.onboarding.health.warn.OnboardingHealthWarnFragment
import fitness.online.app.databinding.FragmentOnboardingHealthBinding
import fitness.online.app.fit.google.health.GoogleHealthProvider
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import fitness.online.app.util.extensions.instantiate
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.collectSideEffect

@AndroidEntryPoint
class OnboardingHealthFragment : Hilt_OnboardingHealthFragment() {

  val viewModel: OnboardingHealthViewModel by viewModels()

  private val viewBinding: FragmentOnboardingHealthBinding by FragmentViewBindingPropertyDelegate(
    this,
    FragmentOnboardingHealthBinding::class
  )

  @Inject
  lateinit var provider: GoogleHealthProvider

  @Inject
  lateinit var permissionsHandler: GoogleHealthPermissionsHandler

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs on every onCreate, including recreation, and the view model from viewModels()
    // outlives recreation, so it can receive this action more than once.
    viewModel.obtainAction(HealthAction.OnScreenCreated)
    permissionsHandler.initFragment(this) {
      // The check runs in lifecycleScope, so it is cancelled if the fragment is destroyed before
      // it finishes.
      lifecycleScope.launch {
        if (permissionsHandler.checkAllPermissionsGranted()) {
          viewModel.obtainAction(HealthAction.OnPermissionsGranted)
        } else {
          viewModel.obtainAction(HealthAction.OpenWarnScreen)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupLoginSystemBars(getActivity())

    viewBinding.run {
      toolbar.setTitle(R.string.google_health)
      // The back arrow goes through the activity's back dispatcher, so any registered back
      // callbacks handle it just as they handle system back.
      toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

      btnRequestPermissions.setDefaultDebounceOnClickListener { viewModel.obtainAction(HealthAction.RequestPermissions) }
      btnSkip.setDefaultDebounceOnClickListener { showSkipHealthDialog() }
    }

    // Tied to viewLifecycleOwner at STARTED, so side effects are handled only while the view is at
    // least started and never after onDestroyView.
    viewModel.collectSideEffect(viewLifecycleOwner, Lifecycle.State.STARTED) { sideEffect ->
      when (sideEffect) {
        HealthSideEffect.OpenWarnScreen -> {
          // Ищем ближайшего родителя, реализующего OnboardingCallback
          var parent = parentFragment
          // If no ancestor implements OnboardingCallback, the safe cast below yields null and the
          // warning screen is not shown.
          while (parent != null && parent !is OnboardingCallback) {
            parent = parent.parentFragment
          }
          (parent as? OnboardingCallback)?.showNextFragment(instantiate(OnboardingHealthWarnFragment::class))
        }

        HealthSideEffect.OpenInstallScreen -> GoogleHealthPermissionsHandler.openHealthInstall(requireActivity())

        HealthSideEffect.FinishOnboarding -> completeOnboarding()
      }
    }
  }

  private fun completeOnboarding() {
    var parent = parentFragment
    // Same ancestor search as for the warning screen; with no OnboardingCallback ancestor,
    // finishing does nothing.
    while (parent != null && parent !is OnboardingCallback) {
      parent = parent.parentFragment
    }
    (parent as? OnboardingCallback)?.skip(null)
  }

  private fun showSkipHealthDialog() {
    // Positive retries the permission request and neutral ends onboarding without Health;
    // dismissing the dialog sends nothing.
    MaterialAlertDialogBuilder(requireContext())
      .setTitle(R.string.onboarding_health_skip_warning_title)
      .setMessage(R.string.onboarding_health_skip_warning_description)
      .setPositiveButton(R.string.onboarding_health_skip_warning_positive_button) { _, _ ->
        // Не пропускать
        viewModel.obtainAction(HealthAction.RequestPermissions)
      }
      .setNeutralButton(R.string.onboarding_health_skip_warning_negative_button) { _, _ ->
        completeOnboarding()
      }
      .show()
  }
}
