/*
 * Decoration rule giving TrainingDashboardWidgetTitleItem items a fixed offset; only the item's
 * class decides, while targetItem and flag are ignored.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.offset

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.decoration.DecorationRule
import fitness.online.app.recycler.item.dashboard.TrainingDashboardWidgetTitleItem
import fitness.online.app.util.AndroidUtils

class WidgetTitleBottomOffset : DecorationRule {

    /**
     * 14 dp is converted to pixels once, when the rule is created.
     */
    private val offset = AndroidUtils.dpToPx(14f)

    override fun appliesTo(item: BaseItem<*>?, targetItem: BaseItem<*>, flag: Boolean) =
        item is TrainingDashboardWidgetTitleItem

    override fun getOffset() = offset

}
