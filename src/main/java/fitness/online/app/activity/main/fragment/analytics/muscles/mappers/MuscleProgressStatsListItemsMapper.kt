/*
 * Turns one muscle and its activity percentage into a list item for a progress-stats row, taking
 * the formatted label from MusclePercentageFormatter and both colours from MusclesColorMapper.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.mappers

import androidx.core.graphics.ColorUtils
import fitness.online.app.core.domain.model.analytics.Muscle
import fitness.online.app.recycler.data.commondelegateitems.ProgressStatsDelegateItem
import fitness.online.app.uiKit.components.ProgressStatsModel
import timber.log.Timber

class MuscleProgressStatsListItemsMapper(
    val percentageFormatter: MusclePercentageFormatter,
    val colorMapper: MusclesColorMapper
) {
    /**
     * The bar value is percentage.toInt(), which truncates, so 45.9 shows as 45, while the text
     * label comes from the formatter.
     */
    fun mapToProgressStatsItem(
        muscle: Muscle,
        percentage: Double
    ): ProgressStatsDelegateItem {
        val formattedPercentage = percentageFormatter.formatPercentage(percentage)
        val muscleId = muscle.id

        return ProgressStatsDelegateItem(
            id = muscleId,
            data = ProgressStatsModel(
                title = muscle.name,
                progressValue = percentage.toInt(),
                formattedProgressValue = formattedPercentage,
                mainIconColor = colorMapper.getBaseColor(muscleId),
                progressColor = colorMapper.alphaColors[muscleId]?.let(colorMapper.resourcesFacade::getColor)
                    ?: run {
                        // Only ids present in alphaColors get a dedicated fill colour; any other
                        // id falls back to its base colour with alpha 76 of 255, roughly 0.3
                        // opacity.
                        Timber.w("Alpha color not found for muscle ID: $muscleId, using base color with 30% transparency")
                        ColorUtils.setAlphaComponent(colorMapper.getBaseColor(muscleId), 76) // 30% prozrachnost
                    }
            )
        )
    }
}
