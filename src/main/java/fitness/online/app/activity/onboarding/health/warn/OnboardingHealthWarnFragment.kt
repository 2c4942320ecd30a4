/*
 * Shows an onboarding warning screen with a toolbar and skip and sync buttons, and skips
 * onboarding automatically when health access is ready. Each resume runs a check in
 * lifecycleScope: when the provider is available and every permission is granted, skipOnboarding
 * asks the nearest ancestor that implements OnboardingCallback to skip. The three clicks share one
 * listener type, told apart by the codes 0, 1 and 2.
 */
package fitness.online.app.activity.onboarding.health.warn

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.onboarding.OnboardingCallback
import fitness.online.app.databinding.FragmentOnboardingHealthWarnBinding
import fitness.online.app.fit.google.health.GoogleHealthProvider
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch
import oc.OnboardingHealthWarnClickListener

@AndroidEntryPoint
class OnboardingHealthWarnFragment : Hilt_OnboardingHealthWarnFragment() {

    private val viewBindingDelegate =
        FragmentViewBindingPropertyDelegate(this, FragmentOnboardingHealthWarnBinding::class)
    private val viewBinding: FragmentOnboardingHealthWarnBinding by viewBindingDelegate
    @Inject lateinit var provider: GoogleHealthProvider
    @Inject lateinit var permissionsHandler: GoogleHealthPermissionsHandler

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, so coming back to this screen re-checks access. It is tied
        // to the fragment's lifecycle, so it is cancelled when that lifecycle is destroyed.
        lifecycleScope.launch {
            // The permission check runs only when the provider reports it is available.
            if (provider.isHealthConnectAvailable() &&
                permissionsHandler.isAllPermissionsGranted()
            ) {
                skipOnboarding()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            toolbar.setTitle(R.string.google_health)
            // The codes 0, 1 and 2 tell the shared listener which control was clicked.
            toolbar.setNavigationOnClickListener(OnboardingHealthWarnClickListener(this@OnboardingHealthWarnFragment, 0))
            skipButton.setOnClickListener(OnboardingHealthWarnClickListener(this@OnboardingHealthWarnFragment, 1))
            syncButton.setOnClickListener(OnboardingHealthWarnClickListener(this@OnboardingHealthWarnFragment, 2))
        }
    }

    // Walks up the parent chain to the nearest onboarding host.
    fun skipOnboarding(): Unit? {
        // Starts from the direct parent, so this fragment itself is never treated as the host.
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is OnboardingCallback) {
            parent = parent.parentFragment
        }
        // Returns null and skips nothing when no ancestor implements OnboardingCallback.
        return (parent as? OnboardingCallback)?.skip(null)
    }
}
