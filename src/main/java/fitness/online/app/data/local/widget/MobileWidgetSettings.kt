/*
 * Common serializable base for widget settings, each naming the widget type it configures.
 */
package fitness.online.app.data.local.widget

import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import java.io.Serializable

sealed interface MobileWidgetSettings : Serializable {
    val widgetType: WidgetType
}
