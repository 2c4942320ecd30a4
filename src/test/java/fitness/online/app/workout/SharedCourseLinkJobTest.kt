package fitness.online.app.workout

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.addCourse.AddCourseFromShareFragment
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.onboarding.AfterAuthOnboardingFragment
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersFragment
import fitness.online.app.auth.texts
import fitness.online.app.auth.uniqueEmail
import fitness.online.app.onboarding.OnboardingTestSupport.awaitValue
import fitness.online.app.onboarding.OnboardingTestSupport.signUpAsGuest
import fitness.online.app.onboarding.OnboardingTestSupport.storedProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 27: a course shared by its link is added by the person who opens the link, through the
 * app's own start (the manifest routes the link to the launcher) and onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class SharedCourseLinkJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val app get() = RuntimeEnvironment.getApplication()

    /** A course of another user's, and the link its owner shares; returns the course id and the link. */
    private fun sharedCourse(sharer: StandIn.Session): Pair<Long, String> {
        val created = StandIn.call("POST", "courses", """{"course":{"name":"Strong legs"}}""", sharer.email, sharer.token)
        val courseId = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
        val link = StandIn.call("POST", "courses/$courseId/referral/link", null, sharer.email, sharer.token)
        check(link.code == 200) { "link not issued: ${link.code} ${link.body}" }
        return courseId to JsonParser.parseString(link.body).asJsonObject.get("url").asString
    }

    /** The link tapped: the system picks the activity whose filter the manifest gives. */
    private fun tap(url: String): Intent {
        val tap = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.queryIntentActivities(tap, 0).single().activityInfo
        assertEquals(LoginActivity::class.java.name, target.name)
        return tap.setClassName(app, target.name)
    }

    /** The login screen's question about the shared course, shown before the sign-up. */
    private fun referralDialog(): Dialog = ShadowDialog.getLatestDialog().also {
        assertTrue(texts(it.window!!.decorView).contains(app.getString(R.string.login_referral_dialog_title)))
    }

    private fun firstOnboardingStep(onboarding: OnboardingActivity): Fragment {
        val host = onboarding.supportFragmentManager.findFragmentById(android.R.id.content) as AfterAuthOnboardingFragment
        return awaitValue("an onboarding step") { host.childFragmentManager.findFragmentById(R.id.container) }
    }

    @Test
    fun aNewUserOpeningASharedCourseLinkAddsTheCourse() {
        val sharer = StandIn.register(uniqueEmail("sharer"), "secret123")
        val (courseId, url) = sharedCourse(sharer)
        val onboardingIntent = signUpAsGuest(tap(url))
        referralDialog().dismiss()

        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup()
        val onboarding = controller.get()
        val host = onboarding.supportFragmentManager.findFragmentById(android.R.id.content) as AfterAuthOnboardingFragment
        val step = firstOnboardingStep(onboarding) as AddCourseFromShareFragment
        val view = step.requireView()
        awaitValue("the shared course's name") {
            view.requireViewById<TextView>(R.id.course_name).takeIf { it.isShown && it.text == "Strong legs" }
        }
        // The button ignores taps that come within half a second of the start of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        awaitValue("Add") { view.requireViewById<View>(R.id.add_button).takeIf { it.isEnabled } }.performClick()

        // Added: onboarding goes on to its next step, and the sharer's statistics count the new user.
        awaitValue("the next onboarding step") {
            idle()
            host.childFragmentManager.findFragmentById(R.id.container) as? SelectorBodyParametersFragment
        }
        val stats = JsonParser.parseString(
            StandIn.call("GET", "courses/$courseId/referral/stats", null, sharer.email, sharer.token).body
        ).asJsonObject
        val visitor = stats.getAsJsonArray("shared_course_stats").single().asJsonObject
        assertEquals(storedProfile().get("id").asLong, visitor.get("user_id").asLong)
        controller.pause().stop().destroy()
    }

    // Declining the login screen's question drops the link: onboarding doesn't offer the course.
    @Test
    fun cancellingTheSharedCourseQuestionDropsTheLink() {
        val sharer = StandIn.register(uniqueEmail("sharer"), "secret123")
        val (courseId, url) = sharedCourse(sharer)
        val onboardingIntent = signUpAsGuest(tap(url))
        (referralDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()

        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup()
        assertTrue(firstOnboardingStep(controller.get()) is SelectorBodyParametersFragment)
        val stats = StandIn.call("GET", "courses/$courseId/referral/stats", null, sharer.email, sharer.token).body
        assertEquals(0, JsonParser.parseString(stats).asJsonObject.getAsJsonArray("shared_course_stats").size())
        controller.pause().stop().destroy()
    }
}
