/*
 * Builds the title row item for a dashboard section from its key. Widget titles become text right
 * away. A custom title from the caller is used as it is. Otherwise the title is the widget type's
 * name, and the lifted weight and calorie widgets get a lowercased unit suffix whose side follows
 * the layout direction. Exercise sections show only the custom title, and the next-training
 * section uses a fixed string resource.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardTitleDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardTitleKey
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.units.MeasurementUnitsFormatter

class DashboardTitleProvider(
    private val resources: ResourcesFacade,
    private val measurementUnitsFormatter: MeasurementUnitsFormatter
) {

    fun get(key: DashboardTitleKey, customTitle: String?): DashboardTitleDelegateItem {
        return DashboardTitleDelegateItem(
            key = key,
            title = when (key) {
                is DashboardTitleKey.Widget -> {
                    // Any non-null custom title replaces the generated one, so no unit suffix is
                    // added to it.
                    customTitle?.toTextUi()
                        ?: run {
                            val type = key.type
                            val title = if (type == WidgetType.CALENDAR) {
                                resources.getString(R.string.training_dashboard_widget_title_workout_schedule)
                            } else {
                                resources.getString(type.nameResId)
                            }
                            // The suffix is lowercased before use, so a weight label of "KG" in a
                            // left-to-right layout gives "Lifted weight, kg". A null or blank
                            // suffix leaves the bare title.
                            val additionalInfo = when (type) {
                                WidgetType.LIFTED_WEIGHT -> measurementUnitsFormatter.getUserWeightLabel()
                                WidgetType.CALORIES_CONSUMPTION -> resources.getString(R.string.kcal)
                                else -> null
                            }?.lowercase()
                            (if (additionalInfo.isNullOrBlank()) {
                                title
                            } else {
                                // In a right-to-left layout the suffix comes first: "kg, Lifted
                                // weight".
                                if (StringUtils.isRtl()) {
                                    "$additionalInfo, $title"
                                } else {
                                    "$title, $additionalInfo"
                                }
                            }).toTextUi()
                        }
                }
                is DashboardTitleKey.Exercise -> {
                    (customTitle ?: "").toTextUi()
                }
                // Unlike the other branches, this one returns an unresolved resource reference
                // rather than a string read now.
                DashboardTitleKey.NextTraining -> {
                    TextUi.Res(R.string.training_dashboard_widget_title_next_training)
                }
            }
        )
    }

}
