/*
 * Shows a fixed, multi-level pie chart on a debug screen. onViewCreated reads a day-progress
 * string template and builds a tree of entries in which groups hold child entries. It wraps the
 * tree in a PieDataSet and then a PieData, and gives each data set the same value formatter and
 * bold typeface. It then styles the PieChart, hands it the data and asks for a redraw. Nothing is
 * loaded or kept between calls: every value is written inline, and each view creation rebuilds the
 * whole chart.
 */
package fitness.online.app.activity.debug

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.FragmentDebugChartsBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.emptyString
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.view.charts.charts.PieChart
import fitness.online.app.view.charts.data.PieData
import fitness.online.app.view.charts.data.PieDataSet
import fitness.online.app.view.charts.data.PieEntry
import fitness.online.app.view.charts.formatter.PercentFormatter
import fitness.online.app.view.charts.interfaces.datasets.IDataSet
import fitness.online.app.view.charts.utils.Utils
import java.text.DecimalFormat

/**
 * The annotation lets Hilt inject into this fragment, and it pairs with the
 * Hilt_DebugChartsFragment base class.
 */
@AndroidEntryPoint
class DebugChartsFragment : Hilt_DebugChartsFragment(), ToolBarController {

    /**
     * The binding is resolved through the delegate from this fragment and the binding class, and
     * it is read only inside onViewCreated, once the view exists.
     */
    private val binding: FragmentDebugChartsBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentDebugChartsBinding::class
    )

    /**
     * A fixed toolbar title for ToolBarController, built anew on each read.
     */
    override val title: String
        get() = "Debug Charts"

    /**
     * Builds and shows the chart once the fragment's view has been created, so the binding can
     * reach its pieChart.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chart: PieChart = binding.pieChart

        // String.replace changes every lowercase d in the template, so a placeholder "%d" becomes
        // "%s" and the formatter can fill it with a String.
        val dayTemplate = resources.getString(R.string.calendar_day_progress_template)
            .replace("d", "s")

        // Parent entries: (label, value, color, children); leaves: (value, label, color)
        val entries: List<PieEntry> = listOf(
            PieEntry(
                "Трицепс",
                27f,
                resources.getColor(R.color.atlantis, null),
                listOf(
                    PieEntry(
                        10f,
                        "Длинная головка",
                        resources.getColor(R.color.atlantis700, null),
                    ),
                    PieEntry(
                        5f,
                        "Латеральная головка",
                        resources.getColor(R.color.atlantis600, null),
                    ),
                    PieEntry(
                        "Медиальная головка",
                        12f,
                        resources.getColor(R.color.geraldine900, null),
                        listOf(
                            PieEntry(
                                5f,
                                "Длинная",
                                resources.getColor(R.color.geraldine800, null),
                            ),
                            PieEntry(
                                7f,
                                "Короткая",
                                resources.getColor(R.color.geraldine700, null),
                            ),
                        )
                    )
                )
            ),
            PieEntry(
                "Предплечья",
                22f,
                resources.getColor(R.color.carrotOrange, null),
                listOf(
                    PieEntry(
                        4f,
                        "Сгибатели запястья и пальцев",
                        resources.getColor(R.color.orange600, null),
                    ),
                    PieEntry(
                        6f,
                        "Мышцы-супинаторы",
                        resources.getColor(R.color.orange500, null),
                    ),
                    PieEntry(
                        4f,
                        "Разгибатели запястья и пальцев",
                        resources.getColor(R.color.orange400, null),
                    ),
                    PieEntry(
                        4f,
                        "Плече-лучевая",
                        resources.getColor(R.color.orange300, null),
                    ),
                    PieEntry(
                        "Мышцы пронаторы",
                        4f,
                        resources.getColor(R.color.orange100, null),
                        listOf(
                            PieEntry(
                                2f,
                                "Круглый",
                                resources.getColor(R.color.subOrange200, null),
                            ),
                            PieEntry(
                                2f,
                                "Квадратный",
                                resources.getColor(R.color.subOrange100, null),
                            ),
                        )
                    )
                )
            ),
            PieEntry(
                "Бицепс",
                31f,
                resources.getColor(R.color.abbey, null),
                listOf(
                    PieEntry(
                        10f,
                        "Клювовидно-плечевая",
                        resources.getColor(R.color.abbey300, null),
                    ),
                    PieEntry(
                        5f,
                        "Плечевая",
                        resources.getColor(R.color.abbey200, null),
                    ),
                    PieEntry(
                        "Двухглавая мышца плеча",
                        16f,
                        resources.getColor(R.color.abbey100, null),
                        listOf(
                            PieEntry(
                                7f,
                                "Короткая",
                                resources.getColor(R.color.subAbbey200, null),
                            ),
                            PieEntry(
                                9f,
                                "Длинная",
                                resources.getColor(R.color.subAbbey100, null),
                            ),
                        )
                    )
                )
            ),
            PieEntry(
                10f,
                "Другие",
                Color.LTGRAY
            )
        )

        // In the tree passed in, each group's children add up to the group's own value: the first
        // group has 27 = 10 + 5 + 12, and its nested group has 12 = 5 + 7. The four top-level
        // values total 27 + 22 + 31 + 10 = 90. The data set's label is empty, and the legend that
        // could show it is turned off further down.
        val dataSet = PieDataSet(entries, "").apply {
            yValuePosition = PieDataSet.ValuePosition.OUTSIDE_WITH_LABEL
            // Slice colours come from the current hierarchy level, and value lines do not take on
            // the slice colour.
            isUsingSlicesColorFromCurrentLevel = true
            sliceSpace = 0.6f
            isUsingSliceColorAsValueLineColor = false
            setValueLineWidth(10f)
            isUsingBrightColors = false
            valueLineColor = Utils.convertDpToPixel(0f).toInt()
        }
        // PieData wraps just this one data set, so each of the two loops below runs a single time.
        val data = PieData(dataSet)

        // The integer part is grouped by the interval after the last comma, which is two digits:
        // 12345 prints as "1,23,45" with the default locale's separator. The pattern has no
        // fraction digits, so 27.6 rounds to "28".
        val format = DecimalFormat("###,###,##")
        // The percent formatter gets both the number format and the converted day template.
        val formatter = PercentFormatter(format, dayTemplate)
        // Every data set gets the same formatter instance.
        for (set: IDataSet in data.dataSets) {
            set.setValueFormatter(formatter)
        }
        // The bold font is loaded once and shared by all data sets.
        val valueTypeface = ResourcesCompat.getFont(requireContext(), R.font.font_bold)
        for (set: IDataSet in data.dataSets) {
            set.setValueTypeface(valueTypeface)
        }

        with(chart) {
            // A blank no-data text keeps the view empty until data is set.
            setNoDataText(emptyString())
            description.isEnabled = false
            // The centre text is a fixed string and is not worked out from the entry values.
            centerText = "21%"
            setCenterTextSize(18f)
            setCenterTextColor(Color.BLACK)
            setCenterTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.font_bold))
            // This spacing, given in dp, separates the rings of the nested hierarchy levels.
            setHierarchicalLevelSpacingDp(2f)
            // The transparent circle and the hole use the same radius of 35.
            setTransparentCircleRadius(35f)
            setHoleRadius(35f)
            setOnAngleListener(null)
            // Dragging can rotate the chart, but with per-tap highlighting off, taps do not select
            // slices.
            setRotationEnabled(true)
            setHighlightPerTapEnabled(false)
            setEntryLabelTypeface(ResourcesCompat.getFont(requireContext(), R.font.font_regular))
            setEntryLabelTextSize(10f)
            // The entry label typeface and size are set just above, but labels are switched off
            // here.
            setDrawEntryLabels(false)
            legend.isEnabled = false
            // The local PieData becomes the chart's data.
            setData(data)
            // invalidate comes after setData so the redraw it schedules draws the new data.
            invalidate()
        }
    }
}
