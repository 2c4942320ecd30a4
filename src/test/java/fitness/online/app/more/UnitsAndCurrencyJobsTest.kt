/*
 * Robolectric tests that drive the settings screens through the SettingsScreens helpers, then
 * check each result twice: once in the profile the backend keeps, read from users/me/about, and
 * once in the app's own repositories. The units test waits for metric defaults on both sides,
 * flips each switch to its last child, waits for imperial values on the server and POUND/INCHES
 * locally, then reopens the screen. The currency test signs up a coach, taps the row titled "EUR
 * …" and expects Settings back on top with that code stored. Most checks poll with await rather
 * than asserting once.
 */
package fitness.online.app.more

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.more.settings.SettingsFragment
import fitness.online.app.activity.main.fragment.selectCurrency.SelectCurrencyFragment
import fitness.online.app.activity.main.fragment.units.SettingsUnitsFragment
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.databinding.FragmentSelectCurrencyBinding
import fitness.online.app.databinding.FragmentSettingsBinding
import fitness.online.app.databinding.FragmentSettingsUnitsBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.more.SettingsScreens.openSettingsRow
import fitness.online.app.more.SettingsScreens.read
import fitness.online.app.more.SettingsScreens.tapRow
import fitness.online.app.view.customSwitch.FoSwitchView.SelectedSwitchSide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 93 (measurement units) and 94 (a trainer's currency), opened from More → Settings. */
@RunWith(RobolectricTestRunner::class)
class UnitsAndCurrencyJobsTest {

    // Job 93
    @Test
    fun unitsAreSwitchedToPoundsAndInches() {
        val user = SignedInUser.signUp()
        // The account's first units follow the country the stand-in places the device in: the
        // device's language alone ("en") names no country, so a metric one.
        await("the default units on the server") { user.me().takeIf { it.unit("weight_unit") == "metric" && it.unit("height_unit") == "metric" } }
        // The repository is fetched once, but its fields are read again inside every await block
        // below.
        val units = App.singletonEntryPoint.userMeasurementUnitsRepository()
        await("the default units in the app") { Unit.takeIf { units.userWeight == UserWeightUnit.KILOGRAMS && units.userHeight == UserHeightUnit.CENTIMETERS } }
        user.openSettingsRow(R.id.item_metrics)
        val binding = FragmentSettingsUnitsBinding.bind(user.awaitTop<SettingsUnitsFragment>().requireView())
        // LEFT stands for kilograms here, so this wait shows the screen read the default before
        // any switch is changed.
        await("kilograms shown") { binding.weightSwitch.takeIf { it.selectedSide == SelectedSwitchSide.LEFT } }

        // The right sides: pounds, inches.
        binding.weightSwitch.getChildAt(binding.weightSwitch.childCount - 1).performClick()
        // The switch's last child is taken as its right side. Weight must reach the server as
        // imperial before height is touched, so the two writes are checked one at a time.
        await("pounds on the server") { user.me().takeIf { it.unit("weight_unit") == "imperial" } }
        binding.heightSwitch.getChildAt(binding.heightSwitch.childCount - 1).performClick()
        await("inches on the server") { user.me().takeIf { it.unit("height_unit") == "imperial" } }

        // After both server writes, the local repository must also report POUND and INCHES.
        await("the app's units") { Unit.takeIf { units.userWeight == UserWeightUnit.POUND && units.userHeight == UserHeightUnit.INCHES } }
        assertEquals(SelectedSwitchSide.RIGHT, binding.weightSwitch.selectedSide)
        assertEquals(SelectedSwitchSide.RIGHT, binding.heightSwitch.selectedSide)

        // Opened again, the screen shows the stored units.
        user.activity.onBackPressedDispatcher.onBackPressed()
        // idle runs the pending main-thread work so SettingsFragment is on top before its list is
        // bound.
        idle()
        // openSettingsRow is not reused because it would go through More again; the Settings list
        // already shown is tapped instead.
        FragmentSettingsBinding.bind(user.awaitTop<SettingsFragment>().requireView()).recyclerView.tapRow(R.id.item_metrics)
        // The binding is made anew from the fragment now on top rather than reusing binding.
        val again = FragmentSettingsUnitsBinding.bind(user.awaitTop<SettingsUnitsFragment>().requireView())
        await("the stored units shown") {
            Unit.takeIf { again.weightSwitch.selectedSide == SelectedSwitchSide.RIGHT && again.heightSwitch.selectedSide == SelectedSwitchSide.RIGHT }
        }
    }

    // Job 94
    @Test
    fun trainerChoosesTheCurrency() {
        val coach = SignedInUser.signUpCoach()
        // The server must store the account as a trainer before the currency row is used.
        assertEquals("trainer", coach.me().get("type").asString)
        coach.openSettingsRow(R.id.item_currency)
        val list = FragmentSelectCurrencyBinding.bind(coach.awaitTop<SelectCurrencyFragment>().requireView()).recyclerView

        // The prefix keeps its trailing space, so a title "EURX …" would not match.
        list.rowStartingWith("EUR ").performClick()
        idle()

        // Choosing a currency returns to Settings, and only then is the repository's alpha-3 code
        // compared.
        coach.awaitTop<SettingsFragment>()
        assertEquals("EUR", App.singletonEntryPoint.currenciesRepository().currentCurrencyCodeAlpha3)
    }

    private fun SignedInUser.me() = read("users/me/about").getAsJsonObject("user")

    /**
     * Returns null both when the field is absent and when it is JSON null, so an unset unit fails
     * the takeIf checks above.
     */
    private fun JsonObject.unit(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    /** Scrolls the list row by row until a row's title starts with [prefix]. */
    private fun RecyclerView.rowStartingWith(prefix: String): View {
        // Waits until the adapter exists and has at least one item; count is fixed here, so rows
        // added later are not searched.
        val count = await("the currencies") { adapter?.itemCount?.takeIf { it > 0 } }
        for (position in 0 until count) {
            // Each position is scrolled to, then the list is measured and laid out at 1080×1920 so
            // its view holder gets made without a real frame.
            scrollToPosition(position)
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            // A position with no holder even after layout is skipped, not failed.
            val row = findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (row.requireViewById<TextView>(R.id.title).text.startsWith(prefix)) return row
        }
        throw AssertionError("No row starts with $prefix")
    }
}
