package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType

// Простое in-memory хранилище последнего угла для каждого WidgetType (по умолчанию 270)
internal object PieAngleStore {
    /**
     * Types that were never set read as 270. Angles live only in this in-memory map.
     */
    private val map: MutableMap<WidgetType, Float?> = mutableMapOf()
    fun get(type: WidgetType): Float {
        return map[type] ?: 270f
    }
    fun set(type: WidgetType, angle: Float) {
        map[type] = angle
    }
}
