package fitness.online.app.uiKit.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.colorResource
import fitness.online.app.R

/**
 * Static local: reads are not tracked, so providing a new UiKitColors recomposes the whole subtree
 * under the provider rather than only the readers. That cost fits a palette that changes rarely,
 * such as on a theme switch. With no provider above the caller, the default lambda runs and
 * throws. Every screen and preview that reads these colors therefore has to sit inside something
 * that provides them.
 */
val LocalUiKitColors: ProvidableCompositionLocal<UiKitColors> = staticCompositionLocalOf {
    error("No UI Kit Colors provided")
}

@Composable
fun darkUiKitColors(): UiKitColors {
    // Every UiKitColors property is filled from a resource of the same name. A color added to
    // UiKitColors needs a lookup here and in lightUiKitColors, plus a resource under that name. A
    // mismatched id compiles and runs, but silently shows a different color.
    val textPrimaryChangeable = colorResource(R.color.textPrimaryChangeable)
    val textPrimaryPermanentDark = colorResource(R.color.textPrimaryPermanentDark)
    val textPrimaryPermanentLight = colorResource(R.color.textPrimaryPermanentLight)
    val textSecondary = colorResource(R.color.textSecondary)
    val textSecondaryDisabled = colorResource(R.color.textSecondaryDisabled)
    val textSecondaryInactiveAlpha = colorResource(R.color.textSecondaryInactiveAlpha)
    val textPermanentHoki = colorResource(R.color.textPermanentHoki)
    val textPermanentBismark = colorResource(R.color.textPermanentBismark)
    val textCalendar = colorResource(R.color.textCalendar)
    val textTabsUnselected = colorResource(R.color.textTabsUnselected)
    val textAlert = colorResource(R.color.textAlert)
    val textButtonOutlineBismark = colorResource(R.color.textButtonOutlineBismark)
    val bgPrimaryScreen = colorResource(R.color.bgPrimaryScreen)
    val bgChangeableLayer = colorResource(R.color.bgChangeableLayer)
    val bgChangeableMenu = colorResource(R.color.bgChangeableMenu)
    val bgLayerMenu = colorResource(R.color.bgLayerMenu)
    val bgLayerMessage = colorResource(R.color.bgLayerMessage)
    val bgLayerToSolid = colorResource(R.color.bgLayerToSolid)
    val bgLayerToGrey = colorResource(R.color.bgLayerToGrey)
    val bgShadow = colorResource(R.color.bgShadow)
    val layerDivider = colorResource(R.color.layerDivider)
    val bgToggleSwitchOff = colorResource(R.color.bgToggleSwitchOff)
    val bgToggleButtonSelectedBismark =
        colorResource(R.color.bgToggleButtonSelectedBismark)
    val bgToggleButtonUnselected = colorResource(R.color.bgToggleButtonUnselected)
    val bgButtonDisabled = colorResource(R.color.bgButtonDisabled)
    val bgTooltipAlpha = colorResource(R.color.bgTooltipAlpha)
    val strokeBgLayer = colorResource(R.color.strokeBgLayer)
    val strokeUnselectedTabs = colorResource(R.color.strokeUnselectedTabs)
    val strokeTabsDisabledBismark =
        colorResource(R.color.strokeTabsDisabledBismark)
    val strokeChangeable = colorResource(R.color.strokeChangeable)
    val strokeDisabled = colorResource(R.color.strokeDisabled)
    val strokePlaceholderUpload = colorResource(R.color.strokePlaceholderUpload)
    val strokeWorkout = colorResource(R.color.strokeWorkout)
    val bgPrimaryBrandJava = colorResource(R.color.bgPrimaryBrandJava)
    val bgPrimaryJavaSelected = colorResource(R.color.bgPrimaryJavaSelected)
    val bgPrimaryBrandBismark = colorResource(R.color.bgPrimaryBrandBismark)
    val bgPrimaryBrandHoki = colorResource(R.color.bgPrimaryBrandHoki)
    val bgPrimaryNegative = colorResource(R.color.bgPrimaryNegative)
    val bgPrimaryOrange = colorResource(R.color.bgPrimaryOrange)
    val bgPrimaryBrandGeraldine = colorResource(R.color.bgPrimaryBrandGeraldine)
    val bgBlackChangeable = colorResource(R.color.bgBlackChangeable)
    val bgDivider = colorResource(R.color.bgDivider)
    val iconLightChangeable = colorResource(R.color.iconLightChangeable)
    val iconDarkPermanent = colorResource(R.color.iconDarkPermanent)
    val iconFood = colorResource(R.color.iconFood)
    val iconDusty = colorResource(R.color.iconDusty)
    val iconMischka = colorResource(R.color.iconMischka)
    val iconCheckmark = colorResource(R.color.iconCheckmark)
    val iconPlaceholderImage = colorResource(R.color.iconPlaceholderImage)
    val iconProgress = colorResource(R.color.iconProgress)
    val iconProgressMedia = colorResource(R.color.iconProgressMedia)
    val iconLoader = colorResource(R.color.iconLoader)
    val iconLoaderMedia = colorResource(R.color.iconLoaderMedia)
    val bgButtonBismarkChangeable = colorResource(R.color.bgButtonBismarkChangeable)
    val bgUnselectedTabs = colorResource(R.color.bgUnselectedTabs)
    val iconMischkaChangeable = colorResource(R.color.iconMischkaChangeable)
    val progressAbbey = colorResource(R.color.progressAbbey)
    val progressAbbeyAlpha = colorResource(R.color.progressAbbeyAlpha)
    val chipsPageControlImageAlpha60 = colorResource(R.color.chipsPageControlImageAlpha60)

    // Named arguments make the order of the locals irrelevant. bgDivider is looked up near the end
    // but passed among the other bg entries with no effect on the result.
    return UiKitColors(
        textPrimaryChangeable = textPrimaryChangeable,
        textPrimaryPermanentDark = textPrimaryPermanentDark,
        textPrimaryPermanentLight = textPrimaryPermanentLight,
        textSecondary = textSecondary,
        textSecondaryDisabled = textSecondaryDisabled,
        textSecondaryInactiveAlpha = textSecondaryInactiveAlpha,
        textCalendar = textCalendar,
        textTabsUnselected = textTabsUnselected,
        textAlert = textAlert,
        textButtonOutlineBismark = textButtonOutlineBismark,
        textPermanentHoki = textPermanentHoki,
        textPermanentBismark = textPermanentBismark,
        bgPrimaryScreen = bgPrimaryScreen,
        bgChangeableLayer = bgChangeableLayer,
        bgChangeableMenu = bgChangeableMenu,
        bgLayerMenu = bgLayerMenu,
        bgLayerMessage = bgLayerMessage,
        bgLayerToSolid = bgLayerToSolid,
        bgLayerToGrey = bgLayerToGrey,
        bgShadow = bgShadow,
        bgDivider = bgDivider,
        layerDivider = layerDivider,
        bgToggleSwitchOff = bgToggleSwitchOff,
        bgToggleButtonSelectedBismark = bgToggleButtonSelectedBismark,
        bgToggleButtonUnselected = bgToggleButtonUnselected,
        bgButtonDisabled = bgButtonDisabled,
        bgTooltipAlpha = bgTooltipAlpha,
        strokeBgLayer = strokeBgLayer,
        strokeUnselectedTabs = strokeUnselectedTabs,
        strokeTabsDisabledBismark = strokeTabsDisabledBismark,
        strokeChangeable = strokeChangeable,
        strokeDisabled = strokeDisabled,
        strokePlaceholderUpload = strokePlaceholderUpload,
        strokeWorkout = strokeWorkout,
        bgPrimaryBrandJava = bgPrimaryBrandJava,
        bgPrimaryJavaSelected = bgPrimaryJavaSelected,
        bgPrimaryBrandBismark = bgPrimaryBrandBismark,
        bgPrimaryBrandHoki = bgPrimaryBrandHoki,
        bgPrimaryNegative = bgPrimaryNegative,
        bgPrimaryOrange = bgPrimaryOrange,
        bgPrimaryBrandGeraldine = bgPrimaryBrandGeraldine,
        bgButtonBismarkChangeable = bgButtonBismarkChangeable,
        bgBlackChangeable = bgBlackChangeable,
        bgUnselectedTabs = bgUnselectedTabs,
        iconLightChangeable = iconLightChangeable,
        iconDarkPermanent = iconDarkPermanent,
        iconFood = iconFood,
        iconDusty = iconDusty,
        iconMischka = iconMischka,
        iconCheckmark = iconCheckmark,
        iconPlaceholderImage = iconPlaceholderImage,
        iconProgress = iconProgress,
        iconProgressMedia = iconProgressMedia,
        iconLoader = iconLoader,
        iconLoaderMedia = iconLoaderMedia,
        iconMischkaChangeable = iconMischkaChangeable,
        progressAbbey = progressAbbey,
        progressAbbeyAlpha = progressAbbeyAlpha,
        chipsPageControlImageAlpha60 = chipsPageControlImageAlpha60
    )
}

/**
 * Mirror of darkUiKitColors with identical resource ids. Which variant of each color comes back
 * depends on the configuration in effect when this composes. For example, with night-mode
 * resources present and the system in dark mode, the night values are returned here too. Keep this
 * function and darkUiKitColors in step whenever a color is added, renamed or removed.
 */
@Composable
fun lightUiKitColors(): UiKitColors {
    // The lookup order differs slightly from darkUiKitColors, such as where bgDivider sits. Only
    // the id passed to each lookup matters.
    val textPrimaryChangeable = colorResource(R.color.textPrimaryChangeable)
    val textPrimaryPermanentDark = colorResource(R.color.textPrimaryPermanentDark)
    val textPrimaryPermanentLight = colorResource(R.color.textPrimaryPermanentLight)
    val textSecondary = colorResource(R.color.textSecondary)
    val textSecondaryDisabled = colorResource(R.color.textSecondaryDisabled)
    val textSecondaryInactiveAlpha = colorResource(R.color.textSecondaryInactiveAlpha)
    val textCalendar = colorResource(R.color.textCalendar)
    val textTabsUnselected = colorResource(R.color.textTabsUnselected)
    val textAlert = colorResource(R.color.textAlert)
    val textButtonOutlineBismark = colorResource(R.color.textButtonOutlineBismark)
    val textPermanentHoki = colorResource(R.color.textPermanentHoki)
    val textPermanentBismark = colorResource(R.color.textPermanentBismark)
    val bgPrimaryScreen = colorResource(R.color.bgPrimaryScreen)
    val bgChangeableLayer = colorResource(R.color.bgChangeableLayer)
    val bgChangeableMenu = colorResource(R.color.bgChangeableMenu)
    val bgLayerMenu = colorResource(R.color.bgLayerMenu)
    val bgLayerMessage = colorResource(R.color.bgLayerMessage)
    val bgLayerToSolid = colorResource(R.color.bgLayerToSolid)
    val bgLayerToGrey = colorResource(R.color.bgLayerToGrey)
    val bgShadow = colorResource(R.color.bgShadow)
    val layerDivider = colorResource(R.color.layerDivider)
    val bgToggleSwitchOff = colorResource(R.color.bgToggleSwitchOff)
    val bgToggleButtonSelectedBismark =
        colorResource(R.color.bgToggleButtonSelectedBismark)
    val bgToggleButtonUnselected = colorResource(R.color.bgToggleButtonUnselected)
    val bgButtonDisabled = colorResource(R.color.bgButtonDisabled)
    val bgTooltipAlpha = colorResource(R.color.bgTooltipAlpha)
    val bgDivider = colorResource(R.color.bgDivider)
    val strokeBgLayer = colorResource(R.color.strokeBgLayer)
    val strokeUnselectedTabs = colorResource(R.color.strokeUnselectedTabs)
    val strokeTabsDisabledBismark =
        colorResource(R.color.strokeTabsDisabledBismark)
    val strokeChangeable = colorResource(R.color.strokeChangeable)
    val strokeDisabled = colorResource(R.color.strokeDisabled)
    val strokePlaceholderUpload = colorResource(R.color.strokePlaceholderUpload)
    val strokeWorkout = colorResource(R.color.strokeWorkout)
    val bgPrimaryBrandJava = colorResource(R.color.bgPrimaryBrandJava)
    val bgPrimaryJavaSelected = colorResource(R.color.bgPrimaryJavaSelected)
    val bgPrimaryBrandBismark = colorResource(R.color.bgPrimaryBrandBismark)
    val bgPrimaryBrandHoki = colorResource(R.color.bgPrimaryBrandHoki)
    val bgPrimaryNegative = colorResource(R.color.bgPrimaryNegative)
    val bgPrimaryOrange = colorResource(R.color.bgPrimaryOrange)
    val bgPrimaryBrandGeraldine = colorResource(R.color.bgPrimaryBrandGeraldine)
    val bgBlackChangeable = colorResource(R.color.bgBlackChangeable)
    val iconLightChangeable = colorResource(R.color.iconLightChangeable)
    val iconDarkPermanent = colorResource(R.color.iconDarkPermanent)
    val iconFood = colorResource(R.color.iconFood)
    val iconDusty = colorResource(R.color.iconDusty)
    val iconMischka = colorResource(R.color.iconMischka)
    val iconCheckmark = colorResource(R.color.iconCheckmark)
    val iconPlaceholderImage = colorResource(R.color.iconPlaceholderImage)
    val iconProgress = colorResource(R.color.iconProgress)
    val iconProgressMedia = colorResource(R.color.iconProgressMedia)
    val iconLoader = colorResource(R.color.iconLoader)
    val iconLoaderMedia = colorResource(R.color.iconLoaderMedia)
    val bgButtonBismarkChangeable = colorResource(R.color.bgButtonBismarkChangeable)
    val bgUnselectedTabs = colorResource(R.color.bgUnselectedTabs)
    val iconMischkaChangeable = colorResource(R.color.iconMischkaChangeable)
    val progressAbbey = colorResource(R.color.progressAbbey)
    val progressAbbeyAlpha = colorResource(R.color.progressAbbeyAlpha)
    val chipsPageControlImageAlpha60 = colorResource(R.color.chipsPageControlImageAlpha60)

    // Same named-argument mapping as in darkUiKitColors, one resource per field.
    return UiKitColors(
        textPrimaryChangeable = textPrimaryChangeable,
        textPrimaryPermanentDark = textPrimaryPermanentDark,
        textPrimaryPermanentLight = textPrimaryPermanentLight,
        textSecondary = textSecondary,
        textSecondaryDisabled = textSecondaryDisabled,
        textSecondaryInactiveAlpha = textSecondaryInactiveAlpha,
        textCalendar = textCalendar,
        textTabsUnselected = textTabsUnselected,
        textAlert = textAlert,
        textButtonOutlineBismark = textButtonOutlineBismark,
        textPermanentHoki = textPermanentHoki,
        textPermanentBismark = textPermanentBismark,
        bgPrimaryScreen = bgPrimaryScreen,
        bgChangeableLayer = bgChangeableLayer,
        bgChangeableMenu = bgChangeableMenu,
        bgLayerMenu = bgLayerMenu,
        bgLayerMessage = bgLayerMessage,
        bgLayerToSolid = bgLayerToSolid,
        bgLayerToGrey = bgLayerToGrey,
        bgShadow = bgShadow,
        bgDivider = bgDivider,
        layerDivider = layerDivider,
        bgToggleSwitchOff = bgToggleSwitchOff,
        bgToggleButtonSelectedBismark = bgToggleButtonSelectedBismark,
        bgToggleButtonUnselected = bgToggleButtonUnselected,
        bgButtonDisabled = bgButtonDisabled,
        bgTooltipAlpha = bgTooltipAlpha,
        strokeBgLayer = strokeBgLayer,
        strokeUnselectedTabs = strokeUnselectedTabs,
        strokeTabsDisabledBismark = strokeTabsDisabledBismark,
        strokeChangeable = strokeChangeable,
        strokeDisabled = strokeDisabled,
        strokePlaceholderUpload = strokePlaceholderUpload,
        strokeWorkout = strokeWorkout,
        bgPrimaryBrandJava = bgPrimaryBrandJava,
        bgPrimaryJavaSelected = bgPrimaryJavaSelected,
        bgPrimaryBrandBismark = bgPrimaryBrandBismark,
        bgPrimaryBrandHoki = bgPrimaryBrandHoki,
        bgPrimaryNegative = bgPrimaryNegative,
        bgPrimaryOrange = bgPrimaryOrange,
        bgPrimaryBrandGeraldine = bgPrimaryBrandGeraldine,
        bgButtonBismarkChangeable = bgButtonBismarkChangeable,
        bgBlackChangeable = bgBlackChangeable,
        bgUnselectedTabs = bgUnselectedTabs,
        iconLightChangeable = iconLightChangeable,
        iconDarkPermanent = iconDarkPermanent,
        iconFood = iconFood,
        iconDusty = iconDusty,
        iconMischka = iconMischka,
        iconCheckmark = iconCheckmark,
        iconPlaceholderImage = iconPlaceholderImage,
        iconProgress = iconProgress,
        iconProgressMedia = iconProgressMedia,
        iconLoader = iconLoader,
        iconLoaderMedia = iconLoaderMedia,
        iconMischkaChangeable = iconMischkaChangeable,
        progressAbbey = progressAbbey,
        progressAbbeyAlpha = progressAbbeyAlpha,
        chipsPageControlImageAlpha60 = chipsPageControlImageAlpha60
    )
}
