/*
 * Holds the named text styles that SolmeFenDefaults.typography hands to composables, one TextStyle
 * per role. Being a data class, it treats two instances with equal styles as equal, and copy() can
 * replace single roles.
 */
package fitness.online.app.uiKit.theme

import androidx.compose.ui.text.TextStyle

/**
 * No parameter has a default, so building an instance means supplying every style.
 */
data class UiKitExtendedTypography(
    val h1Medium: TextStyle,
    val h2Bold: TextStyle,
    val h2Medium: TextStyle,
    val h3Bold: TextStyle,
    val h4Medium: TextStyle,
    val hPause: TextStyle,
    val hDialog: TextStyle,
    val b1BoldItalic: TextStyle,
    val b1Regular: TextStyle,
    val b2Regular: TextStyle,
    val b2Bold: TextStyle,
    val b2Medium: TextStyle,
    val b2MediumItalic: TextStyle,
    val b2RegularItalic: TextStyle,
    val b3Regular: TextStyle,
    val b4Bold: TextStyle,
    val b4Medium: TextStyle,
    val b4MediumItalic: TextStyle,
    val b4Regular: TextStyle,
    val b4RegularItalic: TextStyle,
    val b5Bold: TextStyle,
    val b5Medium: TextStyle,
    val b5Regular: TextStyle,
    val b6Bold: TextStyle,
    val b6Regular: TextStyle,
    val widget: TextStyle,
    val widgetMain: TextStyle,
    val widgetCaption: TextStyle,
    val button: TextStyle
)
