/*
 * Wraps composable content in the UI kit theme: it picks a light or dark palette, resolves a
 * locale from an explicit argument or the device configuration, and builds number and time
 * formatters for that locale. These values reach descendants through composition locals rather
 * than parameters, so any composable inside content can read them. Two previews render the same
 * preview content under each palette.
 */
package fitness.online.app.uiKit.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.os.LocaleListCompat
import fitness.online.app.uiKit.utils.extensions.formatter.LocaleAwareNumberFormatter
import fitness.online.app.uiKit.utils.extensions.formatter.LocaleAwareTimeFormatter
import fitness.online.app.uiKit.utils.extensions.formatter.LocalNumberFormatter
import fitness.online.app.uiKit.utils.extensions.formatter.LocalTimeFormatter
import fitness.online.app.uiKit.utils.extensions.LocalAppLocale
import java.util.Locale

/**
 * Callers pass darkTheme to force a palette, otherwise the system setting decides; a null locale
 * means the device's first configured locale is used.
 */
@Composable
fun SolmeFenWrapper(
    darkTheme: Boolean = isSystemInDarkTheme(),
    locale: Locale? = null,
    content: @Composable () -> Unit,
) {
    // This palette is the one provided as LocalUiKitColors below, and both Material schemes map
    // the same palette slots, so they differ only by which palette feeds them.
    val uiKitColors = if (darkTheme) darkUiKitColors() else lightUiKitColors()
    // The Material color scheme is built here but not provided to the content
    val colorScheme = if (darkTheme) {
        darkColorScheme(
            primary = uiKitColors.bgPrimaryBrandJava,
            onPrimary = uiKitColors.textPrimaryPermanentLight,
            secondary = uiKitColors.bgPrimaryBrandBismark,
            onSecondary = uiKitColors.textPrimaryPermanentLight,
            background = uiKitColors.bgPrimaryScreen,
            onBackground = uiKitColors.textPrimaryChangeable,
            surface = uiKitColors.bgChangeableLayer,
            onSurface = uiKitColors.textPrimaryChangeable,
            error = uiKitColors.bgPrimaryNegative,
            onError = uiKitColors.textPrimaryPermanentLight,
            outline = uiKitColors.layerDivider
        )
    } else {
        lightColorScheme(
            primary = uiKitColors.bgPrimaryBrandJava,
            onPrimary = uiKitColors.textPrimaryPermanentLight,
            secondary = uiKitColors.bgPrimaryBrandBismark,
            onSecondary = uiKitColors.textPrimaryPermanentLight,
            background = uiKitColors.bgPrimaryScreen,
            onBackground = uiKitColors.textPrimaryChangeable,
            surface = uiKitColors.bgChangeableLayer,
            onSurface = uiKitColors.textPrimaryChangeable,
            error = uiKitColors.bgPrimaryNegative,
            onError = uiKitColors.textPrimaryPermanentLight,
            outline = uiKitColors.layerDivider
        )
    }
    val configuration = LocalConfiguration.current
    // Keyed on the configuration so a device language change recomputes the locale.
    val systemLocale = remember(configuration) {
        // get(0) returns null when the locale list is empty, and the JVM default locale is used
        // instead.
        LocaleListCompat.wrap(configuration.locales).get(0) ?: Locale.getDefault()
    }
    // An explicit locale always wins; for example, passing Locale.GERMAN on an en-US device gives
    // German.
    val appLocale = remember(systemLocale, locale) { locale ?: systemLocale }
    val resources = LocalResources.current
    // The formatter is rebuilt only when the locale or resources change, so recomposition reuses
    // one instance.
    val numberFormatter = remember(appLocale, resources) {
        LocaleAwareNumberFormatter(
            locale = appLocale,
            resources = resources
        )
    }
    // Keyed on the locale alone because this formatter is built without resources.
    val timeFormatter = remember(appLocale) {
        LocaleAwareTimeFormatter(
            locale = appLocale,
        )
    }
    // Typography, dimens and shapes are fixed defaults; only colors, locale and the formatters
    // vary with the arguments.
    CompositionLocalProvider(
        LocalUiKitColors provides uiKitColors,
        localUiKitTypography provides uiKitDefaultTypography,
        LocalUiKitDimens provides UiKitDefaultDimens,
        localUiKitShapes provides UiKitDefaultShapes,
        LocalAppLocale provides appLocale,
        LocalNumberFormatter provides numberFormatter,
        LocalTimeFormatter provides timeFormatter
    ) {
        content()
    }
}

@Preview(
    name = "UiKitTypography Preview Dark",
    showBackground = true,
)
@Composable
fun UiKitTypographyPreviewDark() {
    // Forcing darkTheme here lets the preview show a palette regardless of the system setting.
    SolmeFenWrapper(
        darkTheme = true,
        content = { UiKitTypographyPreviewContent() }
    )
}

@Preview(
    name = "UiKitTypography Preview Light",
    showBackground = true,
)
@Composable
fun UiKitTypographyPreviewLight() {
    SolmeFenWrapper(
        darkTheme = false,
        content = { UiKitTypographyPreviewContent() }
    )
}
