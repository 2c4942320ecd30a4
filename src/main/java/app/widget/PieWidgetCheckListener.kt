/*
 * Routes a toggle of a pie-widget settings checkbox to the fragment's presenter. The variant
 * number given at construction picks which setting is changed.
 */
package app.widget

import android.widget.CompoundButton
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsContract.Presenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsFragment
import fitness.online.app.databinding.ItemWidgetPieBinding

class PieWidgetCheckListener constructor(val fragment: PieWidgetSettingsFragment, val variant: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val presenter = fragment.presenter as Presenter
        // Variant 0 only sets the option. Variant 1 and any other value change a chart setting and
        // then invalidate the pie view so it redraws, but only when the fragment has a view
        // holder.
        when (variant) {
            0 -> presenter.setOptionEnabled(isChecked)
            1 -> {
                presenter.setChartOptionEnabled(isChecked)
                fragment.viewHolder?.let {
                    (it.binding as ItemWidgetPieBinding).pieView.invalidate()
                }
            }
            else -> {
                presenter.setChartDetailEnabled(isChecked)
                fragment.viewHolder?.let {
                    (it.binding as ItemWidgetPieBinding).pieView.invalidate()
                }
            }
        }
    }
}
