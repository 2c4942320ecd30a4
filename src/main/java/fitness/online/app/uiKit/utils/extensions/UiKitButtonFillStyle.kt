package fitness.online.app.uiKit.utils.extensions

/**
 * The fill styles of the UI kit button, applied by [setFillStyle].
 */
enum class UiKitButtonFillStyle {
    FILLED,
    OUTLINE,
    FLAT,
}
