package fitness.online.app.activity.onboarding

import android.os.Bundle
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts [OnboardingFragment], which shows the onboarding steps left for the signed-in user and
 * then opens the main screen, passing on an "action" extra of this activity's intent.
 */
@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, OnboardingFragment())
            }
        }
    }
}
