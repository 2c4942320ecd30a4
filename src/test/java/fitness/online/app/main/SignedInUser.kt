package fitness.online.app.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.TestBackend
import fitness.online.app.auth.awaitNextStartedActivity
import fitness.online.app.auth.bringAppToForeground
import fitness.online.app.auth.awaitValue
import fitness.online.app.auth.idleMain
import fitness.online.app.activity.byEmail.fragment.coach.SignInByEmailCoachFragment
import fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragment
import fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserFragment
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.login.fragment.LoginFragment
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.activity.tutorial.AboutAppActivity
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentByEmailUserLoginBinding
import fitness.online.app.databinding.FragmentByEmailUserRegisterBinding
import fitness.online.app.databinding.FragmentLoginBinding
import fitness.online.app.databinding.FragmentSignInByEmailCoachBinding
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController

/**
 * A user signed up by email through the app's own screens (launcher, tutorial, login, "by email",
 * sign-up form, which opens onboarding) and the main screen that onboarding ends in; plus the few
 * steps the main-screen and More tests share.
 */
class SignedInUser private constructor(
    val email: String,
    val password: String,
    val main: ActivityController<MainActivity>,
) {
    val activity: MainActivity get() = main.get()

    /** The token the stand-in gave the app (sign-in over HTTP answers the account's current token). */
    fun token(): String = StandIn.signIn(email, password)

    fun selectTab(type: MenuType) {
        activity.binding.bottomNavigation.selectedItemId = type.ordinal
        idle()
    }

    /** The fragment on top of the main screen's current stack (the visible one). */
    fun topFragment(): Fragment? = activity.supportFragmentManager.fragments.lastOrNull { it.isVisible && it.id == R.id.fragmentContainer }

    /**
     * The app started anew from its launcher with this user's stored session, after the main screen
     * was closed: the launcher restores the session from the server and onboarding's end opens the
     * main screen.
     */
    fun restart(): SignedInUser {
        main.pause().stop().destroy()
        val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup()
        return openMain(email, password, launcher, nextStartedActivity())
    }

    inline fun <reified T : Fragment> awaitTop(): T = await("${T::class.java.simpleName} on top") { topFragment() as? T }

    companion object {
        private val counter = AtomicInteger()

        fun signUp(firstName: String = "Anna", lastName: String = "Tester"): SignedInUser {
            val email = newEmail()
            val password = "secret123"
            val launcher = openLogin()
            val login = awaitFragment<LoginFragment>(launcher.get())
            FragmentLoginBinding.bind(login.requireView()).btnByEmail.performClick()
            val byEmail = awaitFragment<LoginByEmailUserFragment>(launcher.get())
            FragmentByEmailUserLoginBinding.bind(byEmail.requireView()).btnSignUp.performClick()
            val register = awaitFragment<RegisterByEmailUserFragment>(launcher.get())
            with(FragmentByEmailUserRegisterBinding.bind(register.requireView())) {
                form.emailInput.setText(email)
                form.passwordInput.setText(password)
                form.nameInput.setText(firstName)
                form.surnameInput.setText(lastName)
                form.radioFemale.isChecked = true
                // Choosing the gender validates the form: its dialog asks for the terms, and is closed
                // (else it stays open over the later screens and their dialogs).
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
                form.termsCheckbox.isChecked = true
                btnSignUp.performClick()
            }

            val onboardingIntent = runCatching { nextStartedActivity() }.getOrElse {
                val form = FragmentByEmailUserRegisterBinding.bind(register.requireView()).form
                val dialog = ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing }?.window?.decorView
                throw AssertionError("Sign-up did not open onboarding; field errors: " +
                    listOf(form.emailInput, form.passwordInput, form.nameInput, form.surnameInput).mapNotNull { f -> f.error } +
                    "; the screen shows: " + texts(launcher.get().window.decorView, visibleOnly = true) +
                    "; dialog: " + dialog?.let { d -> texts(d, visibleOnly = true) }.orEmpty(), it)
            }
            return openMain(email, password, launcher, onboardingIntent)
        }

        /**
         * A trainer signed up through the login screen's trainer button: the coach form with an
         * invite code (the stand-in takes any code), then onboarding's end, the main screen.
         */
        fun signUpCoach(): SignedInUser {
            val email = newEmail()
            val password = "coach-secret"
            val launcher = openLogin()
            val login = awaitFragment<LoginFragment>(launcher.get())
            FragmentLoginBinding.bind(login.requireView()).btnByTrainer.performClick()
            val coach = awaitFragment<SignInByEmailCoachFragment>(launcher.get())
            with(FragmentSignInByEmailCoachBinding.bind(coach.requireView())) {
                content.codeInput.setText("INVITE-42")
                content.emailInput.setText(email)
                content.passwordInput.setText(password)
                content.nameInput.setText("Bob")
                content.surnameInput.setText("Coach")
                content.radioMale.isChecked = true
                content.termsCheckbox.isChecked = true
                btnRegister.performClick()
            }
            return openMain(email, password, launcher, nextStartedActivity())
        }

        private fun newEmail() = "user${System.nanoTime()}-${counter.incrementAndGet()}@fitness-test.com"

        /** The launcher on a first start: the tutorial, then the login screen. */
        private fun openLogin(): ActivityController<LoginActivity> {
            TestBackend.server
            bringAppToForeground()
            val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup()
            val tutorial = nextStartedActivity()
            assertEquals(AboutAppActivity::class.java.name, tutorial.component?.className)
            shadowOf(launcher.get()).receiveResult(tutorial, Activity.RESULT_OK, null)
            return launcher
        }

        private fun openMain(email: String, password: String, launcher: ActivityController<LoginActivity>, onboardingIntent: Intent): SignedInUser {
            assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component?.className)
            // The sign-up screen finished its activity; the system destroys it (Robolectric leaves it alive).
            launcher.pause().stop().destroy()
            // Onboarding is its own jobs' path; the main screen is opened here as its end opens it
            // (IntentHelper.openMainActivity).
            val app = RuntimeEnvironment.getApplication()
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
            idle()
            return SignedInUser(email, password, main)
        }

        fun idle() = idleMain()

        private fun itemIds(adapter: RecyclerView.Adapter<*>?): List<Any?> = when (adapter) {
            is ConcatAdapter -> adapter.adapters.flatMap(::itemIds)
            is AdapterWithDiffPaged -> adapter.snapshot().items.map { it.id }
            else -> (adapter as AdapterWithDiff).items.orEmpty().map { it.id }
        }

        fun <T : Any> await(what: String, check: () -> T?): T = awaitValue(what, check)

        fun nextStartedActivity(): Intent = awaitNextStartedActivity()

        inline fun <reified T : Fragment> awaitFragment(activity: FragmentActivity): T =
            await("${T::class.java.simpleName}") {
                activity.supportFragmentManager.fragments.firstOrNull { it is T && it.isResumed && it.view != null } as T?
            }

        /** Scrolls the list to the row whose item id is [id] and taps it. */
        fun RecyclerView.clickRow(id: Any): View {
            val row = rowView(id)
            row.performClick()
            idle()
            return row
        }

        /** Scrolls the list (plain, paged, or both concatenated) to the row whose item id is [id]; its laid-out view. */
        fun RecyclerView.rowView(id: Any): View = await("view of row $id") { laidOutRow(id) }

        /**
         * The laid-out view of the row whose item id is [id], scrolled to; null while the list holds no
         * such row. Its position is read each time: rows before it may come and go meanwhile.
         */
        fun RecyclerView.laidOutRow(id: Any): View? {
            val position = itemIds(adapter).indexOf(id).takeIf { it >= 0 } ?: return null
            scrollToPosition(position)
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            return findViewHolderForAdapterPosition(position)?.itemView
        }
    }
}
