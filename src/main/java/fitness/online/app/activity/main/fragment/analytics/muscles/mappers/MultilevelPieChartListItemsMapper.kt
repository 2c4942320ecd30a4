/*
 * Turns a muscle hierarchy and a map of muscle id to percentage into the state of a multilevel pie
 * chart. The state is wrapped either as a WidgetMultilevelPieChartItem or as a
 * MultilevelPieChartDelegateItem. Both public entry points delegate to createState. It trims the
 * tree with getMuscleTreeUpToLevel, turns muscles with a positive percentage into nested PieEntry
 * values, counts their depth, and from that depth picks sizes and label styles; the locked
 * placeholder image comes from the parent id and chart type. The center text shows the parent's
 * own percentage, or the summed percentage of the shown muscles when there is no parent. A null
 * result means nothing in the trimmed tree had a positive percentage, so callers get no item.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.mappers

import android.content.res.Resources
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclePieChartType
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MultilevelPieChartDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.utils.getMuscleTreeUpToLevel
import fitness.online.app.core.domain.model.analytics.Muscle
import fitness.online.app.core.extensions.orZero
import fitness.online.app.recycler.holder.dashboard.WidgetMultilevelPieChartItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.emptyString
import fitness.online.app.util.units.UnitsSeparator
import fitness.online.app.view.charts.charts.MultilevelPieChartView
import fitness.online.app.view.charts.data.PieDataSet
import fitness.online.app.view.charts.data.PieEntry
import fitness.online.app.view.charts.formatter.PercentFormatter
import java.text.DecimalFormat
import timber.log.Timber

class MultilevelPieChartListItemsMapper(
    private val resourcesFacade: ResourcesFacade,
    private val colorMapper: MusclesColorMapper,
    private val pieChartNoSubscriptionImageMapper: MusclePieChartNoSubscriptionImageMapper,
    private val unitsSeparator: UnitsSeparator
) {

    /**
     * One formatter is shared by the center text and by the PercentFormatter of every state. The
     * pattern keeps at most two decimals and drops trailing zeros, so 42.5 prints as 42.5 and 30.0
     * prints as 30.
     */
    private val decimalFormat = DecimalFormat(PERCENTAGE_PATTERN)

    /**
     * Widget variant that builds the same state as map and also carries the no-subscription click
     * callback and the label shadow flag. It returns null whenever createState does, and its
     * stable id is built from muscleParentId, so each parent's chart keeps the same id across
     * rebuilds.
     */
    fun mapToLegacyItem(
        muscleParentId: Int?,
        originalMuscles: List<Muscle>,
        musclesPercentagesMap: Map<Int, Double>,
        isLocked: Boolean,
        musclePieChartType: MusclePieChartType,
        onNoSubscriptionClick: (() -> Unit)?,
        centerTextSize: Float = 18f,
        labelColor: Int? = null,
        centerTextColor: Int? = null,
        useCalculatedChartHeight: Boolean = true,
        labelStylesMap: Map<Int, PieDataSet.LabelStyle>? = null,
        isDrawLabelShadowEnabled: Boolean = false,
        layoutMode: MultilevelPieChartView.Mode = MultilevelPieChartView.Mode.DEFAULT
    ): WidgetMultilevelPieChartItem? =
        createState(
            muscleParentId = muscleParentId,
            originalMuscles = originalMuscles,
            musclesPercentagesMap = musclesPercentagesMap,
            isLocked = isLocked,
            musclePieChartType = musclePieChartType,
            useCalculatedChartHeight = useCalculatedChartHeight,
            centerTextSize = centerTextSize,
            labelColor = labelColor,
            centerTextColor = centerTextColor,
            labelStylesMap = labelStylesMap,
            isDrawLabelShadowEnabled = isDrawLabelShadowEnabled,
            layoutMode = layoutMode
        )?.let { chartState ->
            WidgetMultilevelPieChartItem(
                stableId = "pie_chart_item_id_${muscleParentId ?: emptyString()}",
                state = chartState,
                onNoSubscriptionClick = onNoSubscriptionClick
            )
        }

    /**
     * Delegate-list variant of mapToLegacyItem without the click callback or shadow flag, so the
     * label shadow always stays off here; the id is built from muscleParentId the same way.
     */
    fun map(
        muscleParentId: Int?,
        originalMuscles: List<Muscle>,
        musclesPercentagesMap: Map<Int, Double>,
        isLocked: Boolean,
        musclePieChartType: MusclePieChartType,
        centerTextSize: Float = 18f,
        labelColor: Int? = null,
        centerTextColor: Int? = null,
        useCalculatedChartHeight: Boolean = true,
        labelStylesMap: Map<Int, PieDataSet.LabelStyle>? = null,
        layoutMode: MultilevelPieChartView.Mode = MultilevelPieChartView.Mode.DEFAULT
    ): MultilevelPieChartDelegateItem? =
        createState(
            muscleParentId = muscleParentId,
            originalMuscles = originalMuscles,
            musclesPercentagesMap = musclesPercentagesMap,
            isLocked = isLocked,
            musclePieChartType = musclePieChartType,
            useCalculatedChartHeight = useCalculatedChartHeight,
            centerTextSize = centerTextSize,
            labelColor = labelColor,
            centerTextColor = centerTextColor,
            labelStylesMap = labelStylesMap,
            layoutMode = layoutMode
        )?.let { chartState ->
            MultilevelPieChartDelegateItem(
                id = "pie_chart_item_id_${muscleParentId ?: emptyString()}",
                pieChartState = chartState
            )
        }

    /**
     * [map] with its defaults for the chart of [musclesHierarchy] under [parentMuscleId] (all
     * top-level muscles when null); [expandable] is passed on as isLocked, so a chart shown
     * without a subscription is drawn locked.
     */
    fun mapWithDefaults(
        musclesHierarchy: List<Muscle>,
        pieChartMap: Map<Int, Double>,
        expandable: Boolean,
        type: MusclePieChartType,
        parentMuscleId: Int? = null
    ): MultilevelPieChartDelegateItem? =
        map(
            muscleParentId = parentMuscleId,
            originalMuscles = musclesHierarchy,
            musclesPercentagesMap = pieChartMap,
            isLocked = expandable,
            musclePieChartType = type
        )

    private fun createState(
        muscleParentId: Int?,
        originalMuscles: List<Muscle>,
        musclesPercentagesMap: Map<Int, Double>,
        isLocked: Boolean,
        musclePieChartType: MusclePieChartType,
        useCalculatedChartHeight: Boolean = true,
        centerTextSize: Float = 18f,
        labelColor: Int? = null,
        centerTextColor: Int? = null,
        labelStylesMap: Map<Int, PieDataSet.LabelStyle>? = null,
        isDrawLabelShadowEnabled: Boolean = false,
        layoutMode: MultilevelPieChartView.Mode = MultilevelPieChartView.Mode.DEFAULT
    ): MultilevelPieChartView.State? {
        // The tree is limited according to the chart type before conversion, so the depth counted
        // below is that of the trimmed tree.
        val muscles = originalMuscles.getMuscleTreeUpToLevel(muscleParentId, musclePieChartType)
        // Top-level muscles without a positive percentage are dropped here together with their
        // whole subtree, because toPieEntry only builds children for a muscle it keeps.
        val entries = muscles.mapNotNull { muscleItem -> muscleItem.toPieEntry(musclesPercentagesMap, labelColor) }
        // With no entries there is nothing to draw, and the null propagates out as no list item.
        if (entries.isEmpty())
            return null

        // Example: one top-level entry whose child has a child of its own gives 3, even if every
        // other entry is childless.
        val levels = entries.countLevels()
        // With a parent, the center shows that parent's own percentage rather than the sum of its
        // children. At the top level, the percentages of every muscle in the trimmed list are
        // summed, with ids missing from the map passed through orZero.
        val totalPercentage = if (muscleParentId != null)
            musclesPercentagesMap[muscleParentId].orZero()
        else 
            muscles.sumOf { muscle ->
                musclesPercentagesMap[muscle.id].orZero()
            }
        // Totals from 99.5 upward are shown as 100 and totals below 0.05 as 0. For example, 99.6
        // becomes 100, 0.03 becomes 0 and 42.5 stays 42.5.
        val normalizedTotalPercentage = when {
            totalPercentage >= 100.0 - 0.5 -> 100.0
            totalPercentage < 0.05 -> 0.0
            totalPercentage > 100.0 -> 100.0
            else -> totalPercentage
        }
        val centerText = resourcesFacade.getString(
            R.string.muscles_percentage_pie_chart_pattern,
            decimalFormat.format(normalizedTotalPercentage)
        )
        // This pattern goes to the PercentFormatter for slice labels, apart from the center-text
        // pattern used above.
        val labelFormat = resourcesFacade.getString(R.string.muscles_percentage_pattern)
        // A caller-given center color wins; otherwise a theme text color resource is used.
        val centerColor = centerTextColor ?: resourcesFacade.getColor(R.color.textPrimaryChangeable)

        // The height shrinks as rings are added: 75 for one level, 58 for two and 46 for three. A
        // tree deeper than three levels throws here, before any later step runs.
        val chartHeightDp = when (levels) {
            1 -> 75f
            2 -> 58f
            3 -> 46f
            else -> throw IllegalStateException("Levels must be between 1 and 3")
        }
        
        // Pixel sizes come precomputed from the companion. When useCalculatedChartHeight is false,
        // null is passed as chartSize instead.
        val chartSize = if (useCalculatedChartHeight) when (levels) {
            1 -> chartSizeLevel1
            2 -> chartSizeLevel2
            3 -> chartSizeLevel3
            else -> throw IllegalStateException("Levels must be between 1 and 3, but were given $levels")
        } else null
        
        // A caller-given map replaces these defaults entirely. One level gets a single large
        // regular style under key 0. Two or three levels get keys 0 to 2, going from large bold to
        // medium and then small regular.
        val labelStyles = labelStylesMap 
            ?: if (levels == 1) 
                mapOf(0 to PieDataSet.LabelStyle(PieDataSet.LabelStyle.TextSize.LARGE, PieDataSet.LabelStyle.TextSize.LARGE, PieDataSet.LabelStyle.Style.REGULAR))
            else if (levels == 2 || levels == 3) 
                mapOf(
                    0 to PieDataSet.LabelStyle(PieDataSet.LabelStyle.TextSize.LARGE, PieDataSet.LabelStyle.TextSize.LARGE, PieDataSet.LabelStyle.Style.BOLD),
                    1 to PieDataSet.LabelStyle(PieDataSet.LabelStyle.TextSize.MEDIUM, PieDataSet.LabelStyle.TextSize.MEDIUM, PieDataSet.LabelStyle.Style.REGULAR),
                    2 to PieDataSet.LabelStyle(PieDataSet.LabelStyle.TextSize.SMALL, PieDataSet.LabelStyle.TextSize.SMALL, PieDataSet.LabelStyle.Style.REGULAR),
                )
            else
                IllegalArgumentException("Unknown levels: $levels")
                    .also(Timber::e)
                    .let { null }
                    
        // The placeholder image is chosen from the parent id and chart type, and it is looked up
        // even when the chart is not locked.
        val pieChartImage = pieChartNoSubscriptionImageMapper.getPieChartImage(muscleParentId, musclePieChartType)
        
        // One and two levels always get a fixed size, 200 and 220. Three levels get 264 only on a
        // tablet and null otherwise.
        val fixedChartSize = when (levels) {
            1 -> 200f
            2 -> 220f
            3 -> if (resourcesFacade.isTablet()) 264f else null
            else -> null
        }
        // The state's labelColor receives the center color. The caller's labelColor argument was
        // already applied to slice colors in toPieEntry. The separator from unitsSeparator becomes
        // labelPrefix.
        val state = MultilevelPieChartView.State(
            entries = entries,
            labelColor = centerColor,
            centerText = centerText,
            centerTextSize = centerTextSize,
            chartSize = chartSize,
            chartHeightDp = chartHeightDp,
            labelStyles = labelStyles,
            mode = layoutMode,
            lockedByNoSubscription = isLocked,
            pieChartImage = pieChartImage,
            fixedChartSize = fixedChartSize,
            isDrawLabelShadowEnabled = isDrawLabelShadowEnabled,
            labelPrefix = unitsSeparator.separator
        )
        // The formatter is assigned on the built state rather than through the constructor, so
        // every returned state carries one that uses the shared pattern.
        state.percentFormatter = PercentFormatter(decimalFormat, labelFormat)
        return state
    }

    /**
     * Returns null for a muscle that is missing from the map or has a percentage of zero or less.
     * Otherwise it builds the entry recursively, so a dropped muscle's children are never visited.
     * A given labelColor overrides the slice color, while colorContains always keeps the mapper's
     * base color for the muscle id.
     */
    private fun Muscle.toPieEntry(
        musclesPercentagesMap: Map<Int, Double>,
        labelColor: Int? = null
    ): PieEntry? = musclesPercentagesMap[id]
        ?.takeIf { percentage -> percentage > 0.0 }
        ?.let { entryValue ->
            val baseColor = colorMapper.getBaseColor(id)
            PieEntry(
                label = shortName,
                value = entryValue.toFloat(),
                color = labelColor ?: baseColor,
                colorContains = baseColor,
                subEntries = children.mapNotNull { subMuscle -> subMuscle.toPieEntry(musclesPercentagesMap, labelColor) }
            )
        }

    /** Counts levels of the tree. So for example if tree has 3 levels returns 3 */
    private fun List<PieEntry>.countLevels(): Int = if (isEmpty())
        /**
         * An empty list counts as zero levels, so a childless entry adds exactly one level.
         * Example: one entry with no subEntries gives 0 + 1 = 1, and giving it a childless child
         * makes 2.
         */
        0
            else {
        (
            // find level of the deepest subtree
            maxOfOrNull { item ->
                item.subEntries.orEmpty().countLevels()
                    }
                        .orZero()
                ) + 1
            }

    companion object {
        /**
         * Computed once from the system display density when the companion initializes. At density
         * 2.0, 340 becomes 680 pixels, and toInt drops any fraction.
         */
        private val chartSizeLevel1 = (340f * Resources.getSystem().displayMetrics.density).toInt()
        private val chartSizeLevel2 = (420f * Resources.getSystem().displayMetrics.density).toInt()
        private val chartSizeLevel3 = (500f * Resources.getSystem().displayMetrics.density).toInt()

        @Deprecated("use decimal separator of the user")
        const val PERCENTAGE_PATTERN = "0.##"
    }
}
