/*
 * Identifies what a dashboard title belongs to: the next training, a widget type or an exercise,
 * each supplying a string id and whether the more button shows.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType

sealed interface DashboardTitleKey {

    val id: String

    fun showMoreButton(): Boolean

    data object NextTraining : DashboardTitleKey {

        private const val idText = "next_training"

        override val id: String get() = idText

        override fun showMoreButton() = false

    }

    data class Widget(val type: WidgetType, val showMoreButton: Boolean) : DashboardTitleKey {

        /**
         * The id uses only the type name, so showMoreButton never changes a widget's id.
         */
        private val idText = "widget::${type.name}"

        override val id: String get() = idText

        override fun showMoreButton() = showMoreButton

    }

    data class Exercise(val exerciseId: Long, val showMoreButton: Boolean) : DashboardTitleKey {

        /**
         * For example, exerciseId 42 gives the id exercise::42.
         */
        private val idText = "exercise::$exerciseId"

        override val id: String get() = idText

        override fun showMoreButton() = showMoreButton

    }

}
