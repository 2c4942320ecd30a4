package oc

import android.view.View
import fitness.online.app.activity.onboarding.health.warn.OnboardingHealthWarnFragment
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler

/**
 * Click handler for the health warning onboarding screen:
 * 0 goes back, 1 opens Health Connect settings or its install page, anything else continues.
 */
class OnboardingHealthWarnClickListener(val fragment: OnboardingHealthWarnFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // A detached fragment has no activity, so the click then does nothing instead of
                // throwing.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            1 -> {
                if (fragment.provider.isHealthConnectAvailable())
                    // Unlike the back action, requireActivity throws if the fragment is no longer
                    // attached.
                    GoogleHealthPermissionsHandler.openHealthConnectSettings(fragment.requireActivity(), fragment.provider)
                else
                    GoogleHealthPermissionsHandler.openHealthInstall(fragment.requireActivity())
            }
            else -> {
                fragment.skipOnboarding()
            }
        }
    }
}
