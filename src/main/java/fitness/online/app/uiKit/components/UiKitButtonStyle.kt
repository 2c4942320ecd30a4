package fitness.online.app.uiKit.components

/**
 * How a [UiKitButton] is drawn: filled with the brand colour, outlined, or as plain text (in the
 * primary or the secondary text colour).
 */
enum class UiKitButtonStyle {
    FILLED,
    OUTLINE,
    FLAT,
    FLAT_SECONDARY,
}
