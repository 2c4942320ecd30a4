/*
 * Builds three spacing rules for the muscles list, each pairing a pixel offset with a predicate
 * that picks the item pairs it covers.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

import android.content.res.Resources
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupHeaderItemDelegate
import fitness.online.app.recycler.data.commondelegateitems.ProgressStatsDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.TitleWithMoreDelegateItem
import fitness.online.app.recycler.decoration.AdapterOffsetRule
import fitness.online.app.util.viewbinding.AdapterDelegateItem

object HandbookExerciseMuscleAdapterOffsetRules {
    fun buildListRules(): List<AdapterOffsetRule> {
        return listOf(
            object : AdapterOffsetRule {
                // Converts 4 dp to pixels using the system density on each read. For example, a
                // density of 2.625 gives 10.5, which toInt truncates to 10.
                override val offset: Int get() =
                    (4 * Resources.getSystem().displayMetrics.density).toInt()

                // Matches when either side is a TitleWithMoreDelegateItem. If item is null, only
                // targetItem decides, and isTargetForAll is ignored.
                override fun shouldInterceptForOffset(
                    item: AdapterDelegateItem?,
                    targetItem: AdapterDelegateItem,
                    isTargetForAll: Boolean
                ): Boolean =
                    item is TitleWithMoreDelegateItem || targetItem is TitleWithMoreDelegateItem
            },
            object : AdapterOffsetRule {
                // 10 dp in pixels, computed the same way as the 4 dp rule.
                override val offset: Int get() =
                    (10 * Resources.getSystem().displayMetrics.density).toInt()

                // Needs both sides to be ProgressStatsDelegateItem, so a null item never matches.
                override fun shouldInterceptForOffset(
                    item: AdapterDelegateItem?,
                    targetItem: AdapterDelegateItem,
                    isTargetForAll: Boolean
                ): Boolean =
                    item is ProgressStatsDelegateItem && targetItem is ProgressStatsDelegateItem
            },
            object : AdapterOffsetRule {
                override val offset: Int get() =
                    (10 * Resources.getSystem().displayMetrics.density).toInt()

                // Depends only on targetItem, so item may be anything, including null.
                override fun shouldInterceptForOffset(
                    item: AdapterDelegateItem?,
                    targetItem: AdapterDelegateItem,
                    isTargetForAll: Boolean
                ): Boolean = targetItem is MuscleGroupHeaderItemDelegate
            }
        )
    }
}
