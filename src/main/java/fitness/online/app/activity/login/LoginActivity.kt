package fitness.online.app.activity.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.login.fragment.LoginFragment
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.activity.tutorial.AboutAppActivity
import fitness.online.app.util.crashlytics.BranchSdkFacade
import fitness.online.app.util.deeplink.DeepLinkHandler
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The launcher. Its view model migrates the stored data, then sends the user to onboarding (a
 * signed-in user), to the about-app tutorial (first start) or to the login screen.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    @Inject
    lateinit var branchSdkFacade: BranchSdkFacade

    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler

    private val viewModel: LoginActivityViewModel by viewModels()

    private val aboutAppLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.dispatchAction(Action.TutorialFinished)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideShowLoginPendingTransition()
        setContentView(R.layout.activity_login)
        // A link that opened the app waits for the screen that handles it.
        intent.data?.let(deepLinkHandler::processDeepLink)
        viewModel.observe(this, sideEffect = ::handleSideEffect)
    }

    override fun onStart() {
        super.onStart()
        branchSdkFacade.initSession(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.data?.let(deepLinkHandler::processDeepLink)
        branchSdkFacade.onActivityNewIntent(this, intent)
    }

    override fun finish() {
        super.finish()
        overrideHideLoginPendingTransition()
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            Navigation.OpenOnboardingActivity -> {
                startActivity(Intent(this, OnboardingActivity::class.java))
                finish()
            }
            Navigation.OpenAboutAppActivity -> aboutAppLauncher.launch(Intent(this, AboutAppActivity::class.java))
            is ViewEffect.ShowLoginFragment -> supportFragmentManager.commit {
                replace(R.id.content, LoginFragment.newInstance(sideEffect.isFlowOpenedAfterSkip))
            }
            ViewEffect.ShowMigrationError -> AlertDialog.Builder(this)
                .setMessage(R.string.error_storage_migration)
                .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                .setCancelable(false)
                .show()
        }
    }
}
