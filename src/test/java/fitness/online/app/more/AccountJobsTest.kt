/*
 * Checks logout and account deletion by going through the More and Settings screens as a signed-up
 * user. Each test confirms the app's dialogs through confirmDialog. It then checks that
 * LoginActivity is started with FLAG_ACTIVITY_CLEAR_TASK, that the stored headers are cleared, and
 * that the server, called directly through StandIn.call, now answers 401.
 */
package fitness.online.app.more

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.main.fragment.more.MoreFragment
import fitness.online.app.activity.main.fragment.more.settings.SettingsFragment
import fitness.online.app.databinding.FragmentMoreBinding
import fitness.online.app.databinding.FragmentSettingsBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.nextStartedActivity
import fitness.online.app.StandIn
import fitness.online.app.more.SettingsScreens.tapRow
import fitness.online.app.recycler.data.menu.MenuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 90 and 91: deleting the account from Settings and logging out from the More tab. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /** Taps the positive button of the dialog on top, once it is shown. */
    private fun confirmDialog() {
        // The as? cast gives null for a dialog that is not an AlertDialog, so only an AlertDialog
        // is accepted.
        val dialog = await("a dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun assertLauncherOpensAsRoot() {
        val intent = nextStartedActivity()
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        // The CLEAR_TASK bit means the login screen replaces the whole task, so no screen of the
        // signed-in user remains.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    private fun openMore(user: SignedInUser): FragmentMoreBinding {
        user.selectTab(MenuType.MORE)
        return FragmentMoreBinding.bind(user.awaitTop<MoreFragment>().requireView())
    }

    // Job 91
    @Test
    fun logoutOpensTheLauncherAndForgetsTheCredentials() {
        val user = SignedInUser.signUp()
        val headers = App.singletonEntryPoint.appHeadersStorage()
        // The token is captured before logout so the server check below can reuse it; !! fails if
        // the user was not signed in.
        val token = headers.token!!

        openMore(user).recyclerView.tapRow(R.id.item_exit)
        confirmDialog()

        assertLauncherOpensAsRoot()
        // Both the token and the email must be cleared from the header storage.
        assertNull(headers.token)
        assertNull(headers.email)
        // The app signed out: the stand-in no longer accepts the token it had.
        assertEquals(401, StandIn.call("GET", "users/me/about", email = user.email, token = token).code)
    }

    // Job 90
    @Test
    fun deletedAccountCanNoLongerSignIn() {
        val user = SignedInUser.signUp()
        openMore(user).recyclerView.tapRow(R.id.item_settings)
        FragmentSettingsBinding.bind(user.awaitTop<SettingsFragment>().requireView()).recyclerView.tapRow(R.id.item_delete_account)
        confirmDialog() // the warning
        confirmDialog() // the final confirmation

        assertLauncherOpensAsRoot()
        assertNull(App.singletonEntryPoint.appHeadersStorage().token)
        // The credentials the account was created with must now be rejected, with a 401 answer.
        val answer = StandIn.call("POST", "users/sign_in", """{"user":{"email":"${user.email}","password":"${user.password}"}}""")
        assertEquals(401, answer.code)
    }
}
