package fitness.online.app.activity.onboarding

import android.os.Bundle
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.fcm.FmsAction
import fitness.online.app.util.extensions.isTiramisu

/**
 * Hosts [AfterAuthOnboardingFragment], which shows the onboarding steps left for the signed-in
 * user and then opens the main screen, passing on the extras of this activity's intent.
 */
@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val action: FmsAction? =
                    if (isTiramisu()) {
                        intent.getSerializableExtra("action", FmsAction::class.java)
                    } else {
                        intent.getSerializableExtra("action") as? FmsAction
                    }
                // The whole extras (a tapped push's action and its item's affectedId) go on to the main screen.
                replace(android.R.id.content, AfterAuthOnboardingFragment.newInstance(action).apply { intent.extras?.let(requireArguments()::putAll) })
            }
        }
    }
}
