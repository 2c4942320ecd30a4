/*
 * Defines the app's text styles: one font family with three weights, an extended set of styles
 * built from the sizes in UiKitTypographySizeDefaults, and a Material3 Typography whose slots
 * reuse those same extended TextStyle objects. Every style is built by createTextStyle, so all of
 * them share uiKitFontFamily and differ only in weight, size, line height and optional italics.
 * localUiKitTypography supplies the extended set to composables and falls back to
 * uiKitDefaultTypography when no provider exists. UiKitTypographyPreviewContent shows every
 * Material and extended style with a sample sentence so they can be checked by eye.
 */
package fitness.online.app.uiKit.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fitness.online.app.R

/**
 * Maps each FontWeight to one font resource, and there is no italic entry, so the italic styles
 * below depend on Compose font matching and synthesis for their slant. This must stay declared
 * above uiKitDefaultTypography, because top-level vals initialize in file order and
 * createTextStyle reads this value while those styles are built.
 */
val uiKitFontFamily = FontFamily(
    Font(R.font.font_regular, FontWeight.Normal),
    Font(R.font.font_medium, FontWeight.Medium),
    Font(R.font.font_bold, FontWeight.Bold)
)

/**
 * The lambda runs only when a composable reads this local and no provider sits above it, so the
 * reference to uiKitDefaultTypography, declared below, is fine. Because the local is static,
 * providing a new value recomposes the whole provided subtree instead of tracking only the
 * composables that read it.
 */
val localUiKitTypography: ProvidableCompositionLocal<UiKitExtendedTypography> =
    staticCompositionLocalOf { uiKitDefaultTypography }

/**
 * Line heights are set per style and are not derived from the size: b2Regular and b2Bold both use
 * 16.sp yet get 20.sp and 22.sp. Within one size step, the variants differ only in weight, italics
 * and line height.
 */
val uiKitDefaultTypography = UiKitExtendedTypography(
    h1Medium = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.titleFontSize,
        lineHeight = 28.sp
    ),
    h2Bold = createTextStyle(
        weight = FontWeight.Bold,
        fontSize = UiKitTypographySizeDefaults.subtitleFontSize,
        lineHeight = 26.sp
    ),
    h2Medium = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.subtitleFontSize,
        lineHeight = 26.sp
    ),
    h3Bold = createTextStyle(
        weight = FontWeight.Bold,
        fontSize = UiKitTypographySizeDefaults.sectionFontSize,
        lineHeight = 24.sp
    ),
    h4Medium = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.cardFontSize,
        lineHeight = 24.sp
    ),
    hPause = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.headlineFontSize,
        lineHeight = 24.sp
    ),
    hDialog = createTextStyle(
        weight = FontWeight.Normal,
        fontSize = UiKitTypographySizeDefaults.largeTitleFontSize,
        lineHeight = 32.sp
    ),
    b1BoldItalic = createTextStyle(
        weight = FontWeight.Bold,
        fontSize = UiKitTypographySizeDefaults.listFontSize,
        lineHeight = 22.sp,
        style = FontStyle.Italic
    ),
    b1Regular = createTextStyle(
        weight = FontWeight.Normal,
        fontSize = UiKitTypographySizeDefaults.listFontSize,
        lineHeight = 24.sp
    ),
    b2Regular = createTextStyle(
        weight = FontWeight.Normal,
        fontSize = UiKitTypographySizeDefaults.bodyFontSize,
        lineHeight = 20.sp
    ),
    b2Bold = createTextStyle(
        weight = FontWeight.Bold,
        fontSize = UiKitTypographySizeDefaults.bodyFontSize,
        lineHeight = 22.sp
    ),
    b2Medium = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.bodyFontSize,
        lineHeight = 20.sp
    ),
    b2MediumItalic = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.bodyFontSize,
        lineHeight = 20.sp,
        style = FontStyle.Italic
    ),
    b2RegularItalic = createTextStyle(
        weight = FontWeight.Normal,
        fontSize = UiKitTypographySizeDefaults.bodyFontSize,
        lineHeight = 22.sp,
        style = FontStyle.Italic
    ),
    b3Regular = createTextStyle(
        weight = FontWeight.Normal,
        fontSize = UiKitTypographySizeDefaults.bodyAltFontSize,
        lineHeight = 22.sp
    ),
    b4Bold = createTextStyle(
        weight = FontWeight.Bold,
        fontSize = UiKitTypographySizeDefaults.captionFontSize,
        lineHeight = 18.sp
    ),
    b4Medium = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.captionFontSize,
        lineHeight = 20.sp
    ),
    b4MediumItalic = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.captionFontSize,
        lineHeight = 18.sp,
        style = FontStyle.Italic
    ),
    b4Regular = createTextStyle(
        weight = FontWeight.Normal,
        fontSize = UiKitTypographySizeDefaults.captionFontSize,
        lineHeight = 20.sp
    ),
    b4RegularItalic = createTextStyle(
        weight = FontWeight.Normal,
        fontSize = UiKitTypographySizeDefaults.captionFontSize,
        lineHeight = 18.sp,
        style = FontStyle.Italic
    ),
    b5Bold = createTextStyle(
        weight = FontWeight.Bold,
        fontSize = UiKitTypographySizeDefaults.smallFontSize,
        lineHeight = 16.sp
    ),
    b5Medium = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.smallFontSize,
        lineHeight = 20.sp
    ),
    b5Regular = createTextStyle(
        weight = FontWeight.Normal,
        fontSize = UiKitTypographySizeDefaults.smallFontSize,
        lineHeight = 16.sp
    ),
    b6Bold = createTextStyle(
        weight = FontWeight.Bold,
        fontSize = UiKitTypographySizeDefaults.tinyFontSize,
        lineHeight = 12.sp
    ),
    b6Regular = createTextStyle(
        weight = FontWeight.Normal,
        fontSize = UiKitTypographySizeDefaults.tinyFontSize,
        lineHeight = 12.sp
    ),
    widget = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.labelFontSize,
        lineHeight = 14.sp
    ),
    widgetMain = createTextStyle(
        weight = FontWeight.Medium,
        fontSize = UiKitTypographySizeDefaults.displayFontSize,
        lineHeight = 40.sp
    ),
    widgetCaption = createTextStyle(
        weight = FontWeight.Normal,
        fontSize = UiKitTypographySizeDefaults.smallFontSize,
        lineHeight = 16.sp
    ),
    button = createTextStyle(
        weight = FontWeight.Bold,
        fontSize = UiKitTypographySizeDefaults.buttonFontSize,
        lineHeight = 20.sp
    ),
)

/**
 * Reuses the extended styles, so Material components and UiKit text draw from the same objects.
 * For example, labelLarge, which Material3 buttons use by default, becomes the 16.sp Bold button
 * style. Changing an extended style above therefore also changes any Material slot mapped to it
 * here.
 */
val uiKitTypography =
    Typography(
        displayLarge = uiKitDefaultTypography.widgetMain,
        displayMedium = uiKitDefaultTypography.hPause,
        displaySmall = uiKitDefaultTypography.h1Medium,
        headlineLarge = uiKitDefaultTypography.h2Bold,
        headlineMedium = uiKitDefaultTypography.h2Medium,
        headlineSmall = uiKitDefaultTypography.h3Bold,
        titleLarge = uiKitDefaultTypography.h4Medium,
        titleMedium = uiKitDefaultTypography.b2Medium,
        titleSmall = uiKitDefaultTypography.b4Medium,
        bodyLarge = uiKitDefaultTypography.b2Regular,
        bodyMedium = uiKitDefaultTypography.b4Regular,
        bodySmall = uiKitDefaultTypography.b5Regular,
        labelLarge = uiKitDefaultTypography.button,
        labelMedium = uiKitDefaultTypography.b6Bold,
        labelSmall = uiKitDefaultTypography.b6Regular,
    )

/**
 * Sets fontFamily on every style so callers never pick a font themselves. A null style leaves
 * fontStyle unset, so the text stays upright unless a style merged on top supplies italics.
 */
@Suppress("LocalVariableName", "FunctionName")
private fun createTextStyle(
    weight: FontWeight,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    style: FontStyle? = null,
): TextStyle =
    TextStyle(
        fontWeight = weight,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontFamily = uiKitFontFamily,
        fontStyle = style,
    )

@Suppress("LongMethod")
@Composable
fun UiKitTypographyPreviewContent() {
    // MaterialTheme.typography reflects the surrounding theme, so the Material section shows this
    // file's mapping only when uiKitTypography is installed in that theme.
    val extendedTypography = SolmeFenDefaults.typography
    val materialTypography = MaterialTheme.typography

    // The column scrolls because the list of styles is long. Padding comes after verticalScroll in
    // the chain, so it applies inside the scrolled content and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Sections run in this order: Material slots, then extended headers, body, widgets and
        // button. Each label string must match the property passed beside it by hand, because
        // nothing checks that they agree.
        PreviewSectionTitle("Material3 Typography")
        PreviewText("displayLarge", materialTypography.displayLarge)
        PreviewText("displayMedium", materialTypography.displayMedium)
        PreviewText("displaySmall", materialTypography.displaySmall)
        PreviewText("headlineLarge", materialTypography.headlineLarge)
        PreviewText("headlineMedium", materialTypography.headlineMedium)
        PreviewText("headlineSmall", materialTypography.headlineSmall)
        PreviewText("titleLarge", materialTypography.titleLarge)
        PreviewText("titleMedium", materialTypography.titleMedium)
        PreviewText("titleSmall", materialTypography.titleSmall)
        PreviewText("bodyLarge", materialTypography.bodyLarge)
        PreviewText("bodyMedium", materialTypography.bodyMedium)
        PreviewText("bodySmall", materialTypography.bodySmall)
        PreviewText("labelLarge", materialTypography.labelLarge)
        PreviewText("labelMedium", materialTypography.labelMedium)
        PreviewText("labelSmall", materialTypography.labelSmall)

        PreviewSpacer()

        PreviewSectionTitle("Extended Headers")
        PreviewText("h1Medium", extendedTypography.h1Medium)
        PreviewText("h2Bold", extendedTypography.h2Bold)
        PreviewText("h2Medium", extendedTypography.h2Medium)
        PreviewText("h3Bold", extendedTypography.h3Bold)
        PreviewText("h4Medium", extendedTypography.h4Medium)
        PreviewText("hPause", extendedTypography.hPause)
        PreviewText("hDialog", extendedTypography.hDialog)

        PreviewSpacer()

        PreviewSectionTitle("Extended Body")
        PreviewText("b1BoldItalic", extendedTypography.b1BoldItalic)
        PreviewText("b1Regular", extendedTypography.b1Regular)
        PreviewText("b2Regular", extendedTypography.b2Regular)
        PreviewText("b2Bold", extendedTypography.b2Bold)
        PreviewText("b2Medium", extendedTypography.b2Medium)
        PreviewText("b2MediumItalic", extendedTypography.b2MediumItalic)
        PreviewText("b2RegularItalic", extendedTypography.b2RegularItalic)
        PreviewText("b3Regular", extendedTypography.b3Regular)
        PreviewText("b4Bold", extendedTypography.b4Bold)
        PreviewText("b4Medium", extendedTypography.b4Medium)
        PreviewText("b4MediumItalic", extendedTypography.b4MediumItalic)
        PreviewText("b4Regular", extendedTypography.b4Regular)
        PreviewText("b4RegularItalic", extendedTypography.b4RegularItalic)
        PreviewText("b5Bold", extendedTypography.b5Bold)
        PreviewText("b5Medium", extendedTypography.b5Medium)
        PreviewText("b5Regular", extendedTypography.b5Regular)
        PreviewText("b6Bold", extendedTypography.b6Bold)
        PreviewText("b6Regular", extendedTypography.b6Regular)

        PreviewSpacer()

        PreviewSectionTitle("Extended Widgets")
        PreviewText("widget", extendedTypography.widget)
        PreviewText("widgetMain", extendedTypography.widgetMain)
        PreviewText("widgetCaption", extendedTypography.widgetCaption)

        PreviewSpacer()

        PreviewSectionTitle("Extended Buttons")
        PreviewText("button", extendedTypography.button)
    }
}

/**
 * Headings use the theme's titleMedium rather than an extended style, so their look depends on
 * whichever Material mapping is in effect.
 */
@Composable
private fun PreviewSectionTitle(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.titleMedium,
    )
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Draws the style name in labelMedium and then a fixed sample sentence in the style under test.
 * The sentence contains digits, so numeral glyphs get checked as well.
 */
@Composable
private fun PreviewText(
    text: String,
    style: TextStyle,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.labelMedium,
    )
    Text(
        text = "The quick brown fox jumps over 13 lazy dogs.",
        style = style
    )
    // A 12.dp gap keeps one entry's sample apart from the next entry's label.
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * The 16.dp gap between sections is larger than the 12.dp gap between entries, which keeps groups
 * visibly apart.
 */
@Composable
private fun PreviewSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
}
