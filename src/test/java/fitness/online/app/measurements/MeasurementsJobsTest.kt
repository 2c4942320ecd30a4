/*
 * Covers the user's own measurements, reached from the More menu. The tests list and delete a
 * measurement, log one through the measures form, and open a measurement's details and charts.
 * measurements() and seed() call the server over HTTP with the user's token. That lets a test add
 * data as another device would and check what the app actually saved. openList() opens the list
 * and returns its RecyclerView. Each test signs up a new user first and calls close() at its end.
 */
package fitness.online.app.measurements

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.charts.measurements.MeasurementsChartFragment
import fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsFragment
import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment
import fitness.online.app.activity.measure.MeasuresActivity
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentCreateOrEditMeasurementBinding
import fitness.online.app.databinding.FragmentMeasurementDetailsBinding
import fitness.online.app.databinding.FragmentMeasurementsBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.awaitFragment
import fitness.online.app.main.SignedInUser.Companion.clickRow
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.nextStartedActivity
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.openMoreRow
import fitness.online.app.util.vico.chartview.FoCartesianChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * My measurements (jobs 52 to 55), for a user signed up through the app: the More menu's
 * measurements row, the list, logging a measurement, its details and its charts.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementsJobsTest {

    /**
     * Reads the user's measurements as the server holds them now. A test can then check the effect
     * of app actions without going through the UI.
     */
    private fun SignedInUser.measurements(): JsonArray =
        JsonParser.parseString(StandIn.call("GET", "measurements", email = email, token = token()).body)
            .asJsonObject.getAsJsonArray("measurements")

    /** A measurement sent as another of the user's devices would; its id. */
    private fun SignedInUser.seed(day: Int, weight: Double, height: Double = 170.0): Long {
        // The day is zero-padded to two digits, so day 5 is written as 05 in the day field. The
        // neck value is sent with every seed, and the details test relies on it to see a neck row.
        val body = """{"measurement":{"measured_at":"2026-11-${"%02d".format(day)}T10:00:00Z","weight":$weight,"height":$height,"neck":36.5}}"""
        val answer = StandIn.call("POST", "measurements", body, email, token())
        return JsonParser.parseString(answer.body).asJsonObject.getAsJsonObject("measurement").get("id").asLong
    }

    private fun SignedInUser.openList(): RecyclerView {
        openMoreRow(R.id.item_measurements)
        val list = awaitTop<MeasurementsListFragment>()
        return FragmentMeasurementsBinding.bind(list.requireView()).recycler
    }

    private fun SignedInUser.close() {
        main.pause().stop().destroy()
    }

    // Job 52
    @Test
    fun listShowsMyMeasurementsAndDeletesOne() {
        val user = SignedInUser.signUp()
        // The older measurement is the one deleted later, so the end of the test expects only the
        // newer one to remain.
        val older = user.seed(day = 1, weight = 82.0)
        val newer = user.seed(day = 5, weight = 80.5)
        val list = user.openList()
        // The app shows the units of the stand-in's country for the device's locale (metric).
        assertTrue(texts(list.rowView(newer)).joinToString().contains("80.5"))

        // A long press on the older row opens a dialog with the delete option, and the latest
        // showing dialog is polled for.
        list.rowView(older).performLongClick()
        idle()
        val sheet = await("the delete menu") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        var delete: View = findText(sheet.window!!.decorView, user.activity.getString(R.string.delete))!!
        // findText returns the label view, which may not itself be clickable. This loop climbs to
        // its nearest clickable ancestor, and the click goes there.
        while (!delete.isClickable) delete = delete.parent as View
        delete.performClick()

        // The server's list is polled until one measurement remains, and that one is then checked
        // to be the newer one.
        await("the deleted measurement gone from the server") { user.measurements().takeIf { it.size() == 1 } }
        assertEquals(newer, user.measurements()[0].asJsonObject.get("id").asLong)
        user.close()
    }

    // Job 53, and the user's mistake: a zero weight keeps Save off, and nothing is sent.
    @Test
    fun logsAMeasurementAndAZeroWeightIsNotSaved() {
        val user = SignedInUser.signUp()
        user.openList()
        user.activity.binding.fab.performClick()
        val intent = nextStartedActivity()
        assertEquals(MeasuresActivity::class.java.name, intent.component?.className)
        val measures = Robolectric.buildActivity(MeasuresActivity::class.java, intent).setup()
        val form = awaitFragment<EditMeasurementFragment>(measures.get())
        val binding = FragmentCreateOrEditMeasurementBinding.bind(form.requireView())

        // The form counts as ready once the weight field shows any non-blank text.
        await("the form") { binding.medWeight.takeIf { texts(it).any(String::isNotBlank) } }
        // Metric units: centimetres and kilograms.
        // Each value is let reach the form's state before the next: a state still on its way
        // redraws the fields from itself and would blank a value typed meanwhile.
        binding.medHeight.editText.setText("180")
        // The height's state is drawn once its title no longer marks a missing value.
        val heightTitle = binding.medHeight.findViewById<TextView>(R.id.tv_title)!!
        await("the height in the form's state") { heightTitle.takeIf { it.currentTextColor == it.context.getColor(R.color.textPrimary) } }
        binding.medWeight.editText.setText("77.4")
        await("Save enabled") { binding.btnSave.takeIf { it.isEnabled } }
        binding.medWeight.editText.setText("0")
        // A zero weight must turn Save off again. The await keeps polling while Save stays
        // enabled.
        await("Save disabled by a zero weight") { binding.btnSave.takeIf { !it.isEnabled } }

        binding.medWeight.editText.setText("77.4")
        await("Save enabled again") { binding.btnSave.takeIf { it.isEnabled } }
        // The waist is typed once Save is enabled, then checked after idle(). This shows that a
        // pending state redraw has not blanked it, as the comment above warns.
        binding.medWaist.editText.setText("81")
        idle()
        assertEquals("81", binding.medWaist.editText.text.toString())
        binding.btnSave.performClick()

        // Save should finish MeasuresActivity with RESULT_OK. The saved record is then read back
        // from the server, and its three values are compared with a 0.01 tolerance.
        await("the measures screen closed") { measures.get().takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(measures.get()).resultCode)
        val saved = user.measurements()
        assertEquals(1, saved.size())
        with(saved[0].asJsonObject) {
            assertEquals(77.4, get("weight").asDouble, 0.01)
            assertEquals(180.0, get("height").asDouble, 0.01)
            assertEquals(81.0, get("waist").asDouble, 0.01)
        }
        measures.pause().stop().destroy()
        user.close()
    }

    // Jobs 54 and 55
    @Test
    fun detailsShowTheValuesAndOpenTheCharts() {
        val user = SignedInUser.signUp()
        user.seed(day = 2, weight = 84.0)
        val id = user.seed(day = 9, weight = 81.5)
        // The newer measurement, day 9, is opened so its details show 81.5. The day 2 measurement
        // gives the charts a starting value.
        user.openList().clickRow(id)

        val details = user.awaitTop<MeasurementDetailsFragment>()
        val binding = FragmentMeasurementDetailsBinding.bind(details.requireView())
                runCatching { await("the weight row") { binding.itemWeight.takeIf { texts(it).joinToString().contains("81.5") } } }
            .onFailure { throw AssertionError("details show " + texts(details.requireView()) + " in " + user.topFragment(), it) }
        assertTrue(binding.itemNeck.isShown)

        // The chart icon inside the weight row opens the weight charts.
        binding.itemWeight.findViewById<View>(R.id.iv_chart)!!.performClick()
        idle()
        val charts = user.awaitTop<MeasurementsChartFragment>()
        // Current weight, and the change since the first measurement (84 to 81.5 kg).
        await("the weight figures") {
            // charts.view may still be null, in which case the poll returns null and tries again.
            // The change it looks for is 84.0 − 81.5 = 2.5.
            texts(charts.view ?: return@await null).takeIf { t -> t.any { it.startsWith("81.5") } && t.any { it.contains("2.5") } }
        }
        // The line graph holds both weights, oldest first.
        val graph = charts.requireView().findViewById<FoCartesianChartView>(R.id.chartView)!!
        // The chart model's first layer is taken as the line layer. The y values of its single
        // series are the weights, asserted oldest first.
        val line = graph.model!!.models.first() as LineCartesianLayerModel
        assertEquals(listOf(84.0, 81.5), line.series.single().map { it.y })
        // Laid out and drawn, the graph measures its layers into the space it has.
        layOutTall(charts.requireView())
        // createBitmap needs a positive width and height, so this step depends on layOutTall
        // having given the graph a size.
        graph.draw(Canvas(Bitmap.createBitmap(graph.width, graph.height, Bitmap.Config.ARGB_8888)))
        assertTrue(graph.chart!!.layerBounds.width() > 0f)
        user.close()
    }
}
