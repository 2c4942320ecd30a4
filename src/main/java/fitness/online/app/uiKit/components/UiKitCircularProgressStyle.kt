package fitness.online.app.uiKit.components

/**
 * The colours of a circular progress: DARK for a dark theme, LIGHT for a light one.
 */
enum class UiKitCircularProgressStyle {
    DARK,
    LIGHT
}
