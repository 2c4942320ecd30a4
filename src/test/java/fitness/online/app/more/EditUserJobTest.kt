/*
 * Drives the profile editor through the running app and checks each result both on screen and in
 * the account that users/me/about returns. The private helpers are extensions on SignedInUser, so
 * they share its activity, looper and fragment stack. openEditor reaches the editor from the own
 * profile's toolbar. chooseCountry fills a field through its select screen. save triggers the
 * toolbar's confirm item. Each helper ends with idle or awaitTop, so the next step starts on a
 * settled screen.
 */
package fitness.online.app.more

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.TextView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editUser.EditUserFragment
import fitness.online.app.activity.main.fragment.select.city.SelectCityFragment
import fitness.online.app.activity.main.fragment.select.country.SelectCountryFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.auth.findText
import fitness.online.app.auth.showsText
import fitness.online.app.databinding.FragmentEditUserBinding
import fitness.online.app.databinding.FragmentSelectGeoBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.more.SettingsScreens.openOwnProfile
import fitness.online.app.more.SettingsScreens.read
import fitness.online.app.more.SettingsScreens.tapRowWithText
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 87: the own profile's Edit action opens the profile editing screen; names, country and city
 * (chosen on their select screens) are saved to the server, and the avatar is cropped and uploaded.
 */
@RunWith(RobolectricTestRunner::class)
class EditUserJobTest {

    /**
     * Waits until the toolbar menu holds edit_profile, because the item exists only after the
     * profile has built its menu. It then triggers that item as a tap would. It returns the
     * fragment together with a binding on its live view, so tests type into the widgets the
     * fragment itself reads.
     */
    private fun SignedInUser.openEditor(): Pair<EditUserFragment, FragmentEditUserBinding> {
        openOwnProfile()
        await("the Edit action") { activity.binding.toolbar.menu.findItem(R.id.edit_profile) }
        activity.binding.toolbar.menu.performIdentifierAction(R.id.edit_profile, 0)
        idle()
        val editor = awaitTop<EditUserFragment>()
        return editor to FragmentEditUserBinding.bind(editor.requireView())
    }

    /**
     * Triggers the confirm item directly and idles the looper, so the save's effects run before
     * the caller checks anything.
     */
    private fun SignedInUser.save() {
        activity.binding.toolbar.menu.performIdentifierAction(R.id.confirm, 0)
        idle()
    }

    /**
     * Opens the country select screen, taps the row whose text is the given name, and waits until
     * the editor is on top again. The caller's binding then still refers to the visible editor.
     */
    private fun SignedInUser.chooseCountry(screen: FragmentEditUserBinding, name: String) {
        screen.country.performClick()
        idle()
        FragmentSelectGeoBinding.bind(awaitTop<SelectCountryFragment>().requireView()).recyclerView.tapRowWithText(name)
        awaitTop<EditUserFragment>()
    }

    @Test
    fun editedNameCountryAndCityAreSavedAndShownOnTheProfile() {
        val user = SignedInUser.signUp(firstName = "Maria", lastName = "Profile")
        val (_, screen) = user.openEditor()
        // The editor is prefilled from the account, so the first name given at sign-up shows in
        // the input.
        assertEquals("Maria", screen.nameInput.text.toString())

        screen.nameInput.setText("Marianne")
        // The country is chosen before the city, and the city screen is opened only after it.
        user.chooseCountry(screen, "Germany")
        screen.city.performClick()
        idle()
        FragmentSelectGeoBinding.bind(user.awaitTop<SelectCityFragment>().requireView()).recyclerView.tapRowWithText("Berlin")
        user.awaitTop<EditUserFragment>()
        // Both fields must show the picked names on the editor before saving, not just after.
        assertEquals("Germany", screen.country.text.toString())
        assertEquals("Berlin", screen.city.text.toString())
        user.save()

        // A successful save leaves the editor and returns to the profile.
        user.awaitTop<UserFragment>()
        await("the new name on the profile") { user.activity.takeIf { it.showsText("Marianne Profile") } }
        // texts gathers the strings shown under the decor view. The profile shows the location as
        // city, comma, country.
        await("the location on the profile") { fitness.online.app.auth.texts(user.activity.window.decorView).takeIf { it.any { t -> "Berlin, Germany" in t } } }
        // Reads the account back, so the test proves the save reached the server and not only the
        // screen.
        val stored = user.read("users/me/about").getAsJsonObject("user")
        assertEquals("Marianne", stored["first_name"].asString)
        assertEquals("Germany", stored.getAsJsonObject("country")["name"].asString)
        assertEquals("Berlin", stored.getAsJsonObject("city")["name"].asString)
    }

    // Job 87: the profile's About page shows the saved text as soon as the editor closes.
    @Test
    fun savedAboutTextIsShownOnTheAboutPage() {
        val user = SignedInUser.signUp(firstName = "Maria", lastName = "Profile")
        val profile = user.openOwnProfile()
        // The pager adapter is null at first, so the test waits for it. It then switches the
        // ViewPager to the ABOUT page, so the About fragment is added before the editor opens.
        val pages = await("the profile's pages") { profile.pagerAdapter }
        profile.requireView().requireViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem =
            pages.pages.indexOf(fitness.online.app.activity.main.fragment.user.UserFragmentPage.ABOUT)
        idle()
        // Opens the editor inline instead of through openEditor, because the test needs the
        // profile fragment returned by openOwnProfile.
        await("the Edit action") { user.activity.binding.toolbar.menu.findItem(R.id.edit_profile) }
        user.activity.binding.toolbar.menu.performIdentifierAction(R.id.edit_profile, 0)
        idle()
        val screen = FragmentEditUserBinding.bind(user.awaitTop<EditUserFragment>().requireView())
        screen.aboutInput.setText("Runner and climber")
        user.save()

        user.awaitTop<UserFragment>()
        // The About page is a child fragment of the same profile instance. single() fails the test
        // if there is none or more than one.
        val about = profile.childFragmentManager.fragments
            .filterIsInstance<fitness.online.app.activity.main.fragment.user.page.about.UserAboutFragment>().single()
        // Waits rather than asserting at once, since the page changes only after the save
        // completes.
        await("the new text on the About page") {
            fitness.online.app.databinding.FragmentUserAboutBinding.bind(about.requireView()).about
                .takeIf { it.text.toString() == "Runner and climber" }
        }
    }

    @Test
    fun emptyFirstNameAndCountryWithoutCityAreRefused() {
        val user = SignedInUser.signUp(firstName = "Maria", lastName = "Profile")
        val (_, screen) = user.openEditor()

        // With a blank name, the save is refused on the form: the error shows on the name's layout
        // and the editor stays on top.
        screen.nameInput.setText("")
        user.save()
        assertEquals(user.activity.getString(R.string.error_field_required), screen.nameTil.error?.toString())
        user.awaitTop<EditUserFragment>()

        screen.nameInput.setText("Marina")
        // A country without a city is refused as well, this time through a dialog whose message is
        // the fill_city string.
        user.chooseCountry(screen, "France")
        user.save()
        val dialog = await("the message") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(user.activity.getString(R.string.fill_city), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        user.awaitTop<EditUserFragment>()
        // Neither attempt stored anything. The first name is still the sign-up one, and the
        // country is absent or JSON null.
        val stored = user.read("users/me/about").getAsJsonObject("user")
        assertEquals("Maria", stored["first_name"].asString)
        assertTrue(stored["country"] == null || stored["country"].isJsonNull)
    }

    @Test
    fun chosenPhotoIsCroppedAndUploadedAsTheAvatar() {
        val user = SignedInUser.signUp()
        val (editor, screen) = user.openEditor()

        // Tapping the avatar opens a dialog menu. Its select_photo entry is found by text inside
        // the dialog's window.
        screen.avatar.performClick()
        idle()
        val sheet = await("the avatar menu") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        findText(sheet.window!!.decorView, user.activity.getString(R.string.select_photo))!!.performClick()
        idle()

        // The system's photo picker answers with a 40x20 photo; the avatar is cropped square.
        val picked = File(user.activity.cacheDir, "picked.png")
        // Writes a 40x20 PNG into the cache dir. This file is what the picker result hands back.
        picked.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker is the activity started for result. receiveResult answers its intent with
        // RESULT_OK and the file's URI, as if the user had picked it.
        val pickRequest = await("the photo picker") { shadowOf(user.activity).nextStartedActivityForResult }
        shadowOf(user.activity).receiveResult(pickRequest.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()

        // Polls the account until avatar_url is present and not JSON null. The value is the
        // uploaded image's address.
        val url = await("the avatar on the server") {
            user.read("users/me/about").getAsJsonObject("user")["avatar_url"]?.takeIf { !it.isJsonNull }?.asString
        }
        // The editor's presenter must end up holding the same URL, so the screen reflects the
        // upload.
        await("the uploaded avatar kept by the screen") { editor.presenter.user.core.profile.avatarUrl?.takeIf { it == url } }
        // Downloads the served image and decodes it. A 40x20 photo cropped square keeps the
        // shorter side, so the result is 20x20.
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        val avatar = BitmapFactory.decodeByteArray(served, 0, served.size)
        assertEquals(20 to 20, avatar.width to avatar.height)
    }
}
