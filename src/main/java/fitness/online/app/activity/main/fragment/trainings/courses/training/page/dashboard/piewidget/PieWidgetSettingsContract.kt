package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * Settings of one pie chart widget (muscle groups or exercise types): whether the dashboard shows
 * it, and whether its chart draws a background and a legend.
 */
interface PieWidgetSettingsContract {

    interface View : FragmentView {
        fun setOptionEnabled(enabled: Boolean)

        fun setDrawBackground(drawBackground: Boolean)

        fun setDrawLegend(drawLegend: Boolean)

        /** The legend is drawn on the chart's background, so its switch works only with one. */
        fun setDrawLegendAvailable(available: Boolean)
    }

    abstract class Presenter : BaseFragmentPresenter<View>() {
        /** Shows the widget on the dashboard or hides it. */
        abstract fun setOptionEnabled(enabled: Boolean)

        /** Draws the chart's background or not. */
        abstract fun setChartOptionEnabled(enabled: Boolean)

        /** Draws the chart's legend or not. */
        abstract fun setChartDetailEnabled(enabled: Boolean)
    }
}
