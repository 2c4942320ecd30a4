package fitness.online.app.feature.handbook.domain.model

/**
 * Handbook tags that the app's own rules refer to, by their server id.
 */
enum class HandbookTagId(val id: Long) {
    EQUIPMENT_WITH(1001),
    EQUIPMENT_WITHOUT(1002),
    LOCATION_GYM(1033),
    LOCATION_HOME(1034),
    LOCATION_OUTSIDE(1035),
}
