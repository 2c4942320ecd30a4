/*
 * Picks the drawable shown over a pie chart that is locked without a subscription, from the parent
 * muscle id and the chart type. STANDARD and EXTENDED share one table, and ALL has its own. The
 * ALL table uses separate images for chest, back, arms, abs and legs, while shoulders and glutes
 * reuse the same images as the other table. Any other id, including null for the top-level chart,
 * falls back to the standard locked image.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.mappers

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclePieChartType

class MusclePieChartNoSubscriptionImageMapper {

    /**
     * The when over type has no else branch, so adding a new chart type value stops this from
     * compiling until a branch is added for it.
     */
    fun getPieChartImage(muscleId: Int?, type: MusclePieChartType): Int =
        when (type) {
            MusclePieChartType.STANDARD,
            MusclePieChartType.EXTENDED -> when (muscleId) {
                CHEST_ID -> R.drawable.bg_pie_chart_chest_locked
                BACK_ID -> R.drawable.bg_pie_chart_back_extended_locked
                SHOULDERS_ID -> R.drawable.bg_pie_chart_shoulders_locked
                ARMS_ID -> R.drawable.bg_pie_chart_hands_locked
                ABS_ID -> R.drawable.bg_pie_chart_abs_locked
                GLUTEAL_ID -> R.drawable.bg_pie_chart_glutes_locked
                LEGS_ID -> R.drawable.bg_pie_chart_legs_locked
                else -> R.drawable.bg_pie_chart_standard_locked
            }
            MusclePieChartType.ALL -> when (muscleId) {
                CHEST_ID -> R.drawable.bg_pie_chart_chest_all_locked
                BACK_ID -> R.drawable.bg_pie_chart_back_all_locked
                SHOULDERS_ID -> R.drawable.bg_pie_chart_shoulders_locked
                ARMS_ID -> R.drawable.bg_pie_chart_hands_all_locked
                ABS_ID -> R.drawable.bg_pie_chart_abs_all_locked
                GLUTEAL_ID -> R.drawable.bg_pie_chart_glutes_locked
                LEGS_ID -> R.drawable.bg_pie_chart_legs_all_locked
                else -> R.drawable.bg_pie_chart_standard_locked
            }
        }

    companion object {
        /**
         * These ids are compared with the parent id that MultilevelPieChartListItemsMapper passes
         * in. A specific drawable is therefore chosen only when a chart is built for one of these
         * parents.
         */
        private const val CHEST_ID = 2
        private const val BACK_ID = 9
        private const val SHOULDERS_ID = 27
        private const val ARMS_ID = 31
        private const val ABS_ID = 50
        private const val GLUTEAL_ID = 57
        private const val LEGS_ID = 62
    }
}
