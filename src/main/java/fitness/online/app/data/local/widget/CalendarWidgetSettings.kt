package fitness.online.app.data.local.widget

import androidx.annotation.Keep

import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType

/**
 * Настройки мобильного виджета календаря.
 * @property visibilityOnCurrentTraining видимость виджета на текущей тренировке.
 */
data class CalendarWidgetSettings(
    val visibilityOnCurrentTraining: Boolean = true
) : MobileWidgetSettings {
    override val widgetType: WidgetType
        get() = WidgetType.CALENDAR
    companion object {
        @Keep
        private const val serialVersionUID: Long = 8034639920170831385L
    }
}
