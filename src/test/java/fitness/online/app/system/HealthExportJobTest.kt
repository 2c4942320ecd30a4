/*
 * Goes through guest onboarding on a phone with Health Connect installed and checks that the body
 * parameters the wizard saves are also written there. awaitStep waits for each wizard step. The
 * test then compares the stored records with the profile that storedProfile returns.
 */
package fitness.online.app.system

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectStore
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.WeightRecord
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.onboarding.AfterAuthOnboardingFragment
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.activity.onboarding.health.OnboardingHealthFragment
import fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersFragment
import fitness.online.app.onboarding.OnboardingTestSupport.awaitStartedActivity
import fitness.online.app.onboarding.OnboardingTestSupport.awaitValue
import fitness.online.app.onboarding.OnboardingTestSupport.signUpAsGuest
import fitness.online.app.onboarding.OnboardingTestSupport.storedProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 99: what the user enters goes to Health Connect once it has access. */
@RunWith(RobolectricTestRunner::class)
class HealthExportJobTest {

    private fun <T : Fragment> awaitStep(activity: OnboardingActivity, type: Class<T>): T = awaitValue("the step ${type.simpleName}") {
        // The steps live in the host fragment's child manager, and until the wanted type is on top
        // the result is null, so awaitValue tries again.
        val host = activity.supportFragmentManager.findFragmentById(android.R.id.content) as? AfterAuthOnboardingFragment
        host?.childFragmentManager?.findFragmentById(R.id.container)?.takeIf(type::isInstance)?.let(type::cast)
    }

    // Job 99: on a phone with Health Connect, the height and weight entered after sign-up are
    // written there as well as to the profile.
    @Test
    fun bodyParametersEnteredAfterConnectingAreWrittenToHealthConnect() {
        PhoneDevice.installPlayStoreAndHealthConnect()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, signUpAsGuest()).setup().get()
        val health = awaitStep(activity, OnboardingHealthFragment::class.java)
        // Lets a second of delayed main-thread work run before the permission button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        health.requireView().requireViewById<View>(R.id.btn_request_permissions).performClick()
        val body = awaitStep(activity, SelectorBodyParametersFragment::class.java).requireView()
        // The pickers must be shown before Next, so the values they hold are the ones sent.
        awaitValue("the pickers") { body.requireViewById<View>(R.id.select_height).takeIf { it.isShown } }

        // Next submits the pickers' values unchanged.
        body.requireViewById<View>(R.id.next_button).performClick()

        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component?.className)
        val records = HealthConnectStore.of(activity).records
        val profile = storedProfile()
        // single() fails on zero or several records; the profile's height is in centimetres, so
        // 1.75 m becomes 175.0, matched within 0.01.
        assertEquals(profile.get("height").asDouble, records.filterIsInstance<HeightRecord>().single().height.inMeters * 100, 0.01)
        // Weight is compared in kilograms on both sides, with no conversion.
        assertEquals(profile.get("weight").asDouble, records.filterIsInstance<WeightRecord>().single().weight.inKilograms, 0.01)
    }
}
