package fitness.online.app.activity.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.common.navigation.NavigationCommand
import fitness.online.app.activity.subscription.fragment.SubscriptionFragment

/**
 * Hosts the premium subscription offer (fragment.SubscriptionFragment). The intent extras are
 * handed to the fragment as its arguments, where its view model reads them.
 */
@AndroidEntryPoint
class SubscriptionActivity : Hilt_SubscriptionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        val fragment = SubscriptionFragment()
        fragment.arguments = Bundle().apply {
            putString(EXTRA_ANALYTICS_EVENT, intent.getStringExtra(EXTRA_ANALYTICS_EVENT).orEmpty())
            putBoolean(EXTRA_CLOSE_AFTER_PURCHASE, intent.getBooleanExtra(EXTRA_CLOSE_AFTER_PURCHASE, true))
        }
        supportFragmentManager.commit {
            replace(android.R.id.content, fragment)
        }
    }

    companion object {

        /**
         * The same keys as SubscriptionViewModel.ARGS_ANALYTICS_EVENT and
         * ARGS_CLOSE_AFTER_PURCHASE, which the view model reads from the fragment arguments.
         */
        const val EXTRA_ANALYTICS_EVENT = "analytics_event"

        const val EXTRA_CLOSE_AFTER_PURCHASE = "close_after_purchase"

        /**
         * [analyticsEvent] names the place the offer is opened from; with [closeAfterPurchase] the
         * screen closes after a successful purchase.
         */
        @JvmStatic
        fun getOpenIntent(context: Context, analyticsEvent: String, closeAfterPurchase: Boolean): Intent =
            Intent(context, SubscriptionActivity::class.java)
                .putExtra(EXTRA_ANALYTICS_EVENT, analyticsEvent)
                .putExtra(EXTRA_CLOSE_AFTER_PURCHASE, closeAfterPurchase)

        /**
         * Opens the offer from whichever screen is current when the router runs the command.
         */
        @JvmStatic
        fun getNavigationCommand(analyticsEvent: String, closeAfterPurchase: Boolean): NavigationCommand =
            NavigationCommand { currentFragment ->
                currentFragment.startActivity(
                    getOpenIntent(currentFragment.requireContext(), analyticsEvent, closeAfterPurchase)
                )
            }
    }
}
