package fitness.online.app.common.delegates

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * The title row above a dashboard widget. [showHeaderMore] shows the "more" button next to it.
 */
data class TrainingDashboardWidgetTitleDelegateItem(
    override val id: String,
    val title: TextUi,
    val titleSize: TitleSize = TitleSize.MEDIUM,
    val showHeaderMore: Boolean = false,
) : AdapterDelegateItem {

    companion object {
        /**
         * A selectable title is one with the "more" button.
         */
        operator fun invoke(id: String, title: TextUi, size: TitleSize, isSelectable: Boolean) =
            TrainingDashboardWidgetTitleDelegateItem(id, title, size, showHeaderMore = isSelectable)
    }

    /**
     * Title text size, in sp ([value]).
     */
    enum class TitleSize(private val sp: Float) {
        MEDIUM(18f),
        LARGE(22f);

        fun value(): Float = sp
    }
}
