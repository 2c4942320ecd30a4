/*
 * Builds an immutable palette of 59 Compose colours, carries it down the UI tree through a static
 * composition local, and fills it from Android colour resources with two composable factory
 * functions. Each factory reads one resource for each property, under the property's own name,
 * through colorResource, and passes all of them by name to the constructor. Code that reads the
 * palette needs a provider for LocalUiKitColors above it, because reading the local without one
 * throws. The class writes out by hand the copy, equals, hashCode and toString members that a data
 * class would generate. Derived getters such as background or accent only forward to palette
 * properties, so they carry no state of their own.
 */
package fitness.online.app.uiKit.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.colorResource
import fitness.online.app.R

/**
 * A plain class, not a data class, so value semantics come from the members written below. All 59
 * constructor properties are val, so an instance never changes after it is built, and a changed
 * palette is a new instance made with copy. To add a property, edit the constructor, copy, equals,
 * hashCode, toString and both factories. The constructor has no defaults, so a missed factory or
 * copy fails to compile. A missed line in equals, hashCode or toString still compiles, and that
 * method then leaves the property out.
 */
public class UiKitColors(
    val textPrimaryChangeable: Color,
    val textPrimaryPermanentDark: Color,
    val textPrimaryPermanentLight: Color,
    val textSecondary: Color,
    val textSecondaryDisabled: Color,
    val textSecondaryInactiveAlpha: Color,
    val textCalendar: Color,
    val textTabsUnselected: Color,
    val textAlert: Color,
    val textButtonOutlineBismark: Color,
    val textPermanentHoki: Color,
    val textPermanentBismark: Color,
    val bgPrimaryScreen: Color,
    val bgChangeableLayer: Color,
    val bgChangeableMenu: Color,
    val bgLayerMenu: Color,
    val bgLayerMessage: Color,
    val bgLayerToSolid: Color,
    val bgLayerToGrey: Color,
    val bgShadow: Color,
    val bgDivider: Color,
    val layerDivider: Color,
    val bgToggleSwitchOff: Color,
    val bgToggleButtonSelectedBismark: Color,
    val bgToggleButtonUnselected: Color,
    val bgButtonDisabled: Color,
    val bgTooltipAlpha: Color,
    val strokeBgLayer: Color,
    val strokeUnselectedTabs: Color,
    val strokeTabsDisabledBismark: Color,
    val strokeChangeable: Color,
    val strokeDisabled: Color,
    val strokePlaceholderUpload: Color,
    val strokeWorkout: Color,
    val bgPrimaryBrandJava: Color,
    val bgPrimaryJavaSelected: Color,
    val bgPrimaryBrandBismark: Color,
    val bgPrimaryBrandHoki: Color,
    val bgPrimaryNegative: Color,
    val bgPrimaryOrange: Color,
    val bgPrimaryBrandGeraldine: Color,
    val bgButtonBismarkChangeable: Color,
    val bgBlackChangeable: Color,
    val bgUnselectedTabs: Color,
    val iconLightChangeable: Color,
    val iconDarkPermanent: Color,
    val iconFood: Color,
    val iconDusty: Color,
    val iconMischka: Color,
    val iconCheckmark: Color,
    val iconPlaceholderImage: Color,
    val iconProgress: Color,
    val iconProgressMedia: Color,
    val iconLoader: Color,
    val iconLoaderMedia: Color,
    val iconMischkaChangeable: Color,
    val progressAbbey: Color,
    val progressAbbeyAlpha: Color,
    val chipsPageControlImageAlpha60: Color
) {
    // The names the dialogs, progress and inputs read, each one of the palette's colours above;
    // being derived, they are not among the 59 fields.
    val background: Color get() = bgPrimaryScreen
    // Forwards to the same property as background, so the two always return equal colours. Each of
    // these getters has no backing field and reads the current property on every access.
    val overlayBackground: Color get() = bgPrimaryScreen
    val surface: Color get() = bgChangeableLayer
    // text and textPrimary both read textPrimaryChangeable, so setting that one property through
    // copy moves both names together.
    val text: Color get() = textPrimaryChangeable
    val textPrimary: Color get() = textPrimaryChangeable
    // textHint, labelTextColor and supportingTextColor all forward to textSecondary, so they
    // cannot be given different colours without changing these getters.
    val textHint: Color get() = textSecondary
    val labelTextColor: Color get() = textSecondary
    val supportingTextColor: Color get() = textSecondary
    // accent and cursor both forward to bgPrimaryBrandJava.
    val accent: Color get() = bgPrimaryBrandJava
    val cursor: Color get() = bgPrimaryBrandJava
    // The dark pair draws the indicator with iconLoader over a progressAbbeyAlpha track. The light
    // pair below uses iconLoaderMedia over progressAbbey.
    val progressIndicatorDark: Color get() = iconLoader
    val progressTrackDark: Color get() = progressAbbeyAlpha
    val progressIndicatorLight: Color get() = iconLoaderMedia
    // None of these getters appear in equals, hashCode or toString, and copy takes none of them as
    // a parameter. To change one, change the property it forwards to.
    val progressTrackLight: Color get() = progressAbbey

    // Every parameter defaults to this instance's current value, so a call names only what
    // changes. For example, copy(textAlert = c) returns a new palette that matches this one in 58
    // properties and holds c in textAlert, and this instance stays as it was. The getters then
    // follow the new instance's properties, so copy(bgPrimaryScreen = c).background and
    // .overlayBackground both return c.
    public fun copy(
        textPrimaryChangeable: Color = this.textPrimaryChangeable,
        textPrimaryPermanentDark: Color = this.textPrimaryPermanentDark,
        textPrimaryPermanentLight: Color = this.textPrimaryPermanentLight,
        textSecondary: Color = this.textSecondary,
        textSecondaryDisabled: Color = this.textSecondaryDisabled,
        textSecondaryInactiveAlpha: Color = this.textSecondaryInactiveAlpha,
        textCalendar: Color = this.textCalendar,
        textTabsUnselected: Color = this.textTabsUnselected,
        textAlert: Color = this.textAlert,
        textButtonOutlineBismark: Color = this.textButtonOutlineBismark,
        textPermanentHoki: Color = this.textPermanentHoki,
        textPermanentBismark: Color = this.textPermanentBismark,
        bgPrimaryScreen: Color = this.bgPrimaryScreen,
        bgChangeableLayer: Color = this.bgChangeableLayer,
        bgChangeableMenu: Color = this.bgChangeableMenu,
        bgLayerMenu: Color = this.bgLayerMenu,
        bgLayerMessage: Color = this.bgLayerMessage,
        bgLayerToSolid: Color = this.bgLayerToSolid,
        bgLayerToGrey: Color = this.bgLayerToGrey,
        bgShadow: Color = this.bgShadow,
        bgDivider: Color = this.bgDivider,
        layerDivider: Color = this.layerDivider,
        bgToggleSwitchOff: Color = this.bgToggleSwitchOff,
        bgToggleButtonSelectedBismark: Color = this.bgToggleButtonSelectedBismark,
        bgToggleButtonUnselected: Color = this.bgToggleButtonUnselected,
        bgButtonDisabled: Color = this.bgButtonDisabled,
        bgTooltipAlpha: Color = this.bgTooltipAlpha,
        strokeBgLayer: Color = this.strokeBgLayer,
        strokeUnselectedTabs: Color = this.strokeUnselectedTabs,
        strokeTabsDisabledBismark: Color = this.strokeTabsDisabledBismark,
        strokeChangeable: Color = this.strokeChangeable,
        strokeDisabled: Color = this.strokeDisabled,
        strokePlaceholderUpload: Color = this.strokePlaceholderUpload,
        strokeWorkout: Color = this.strokeWorkout,
        bgPrimaryBrandJava: Color = this.bgPrimaryBrandJava,
        bgPrimaryJavaSelected: Color = this.bgPrimaryJavaSelected,
        bgPrimaryBrandBismark: Color = this.bgPrimaryBrandBismark,
        bgPrimaryBrandHoki: Color = this.bgPrimaryBrandHoki,
        bgPrimaryNegative: Color = this.bgPrimaryNegative,
        bgPrimaryOrange: Color = this.bgPrimaryOrange,
        bgPrimaryBrandGeraldine: Color = this.bgPrimaryBrandGeraldine,
        bgButtonBismarkChangeable: Color = this.bgButtonBismarkChangeable,
        bgBlackChangeable: Color = this.bgBlackChangeable,
        bgUnselectedTabs: Color = this.bgUnselectedTabs,
        iconLightChangeable: Color = this.iconLightChangeable,
        iconDarkPermanent: Color = this.iconDarkPermanent,
        iconFood: Color = this.iconFood,
        iconDusty: Color = this.iconDusty,
        iconMischka: Color = this.iconMischka,
        iconCheckmark: Color = this.iconCheckmark,
        iconPlaceholderImage: Color = this.iconPlaceholderImage,
        iconProgress: Color = this.iconProgress,
        iconProgressMedia: Color = this.iconProgressMedia,
        iconLoader: Color = this.iconLoader,
        iconLoaderMedia: Color = this.iconLoaderMedia,
        iconMischkaChangeable: Color = this.iconMischkaChangeable,
        progressAbbey: Color = this.progressAbbey,
        progressAbbeyAlpha: Color = this.progressAbbeyAlpha,
        chipsPageControlImageAlpha60: Color = this.chipsPageControlImageAlpha60
    ): UiKitColors = UiKitColors(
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

    // Value equality over the 59 constructor properties only. The derived getters need no checks
    // of their own, because each one only forwards to a property compared here.
    override fun equals(other: Any?): Boolean {
        // Same reference, so the property checks are skipped.
        if (this === other) return true
        // The is check returns false for null and for any other type. It also smart-casts other,
        // so its properties can be read in the lines below.
        if (other !is UiKitColors) return false

        // Properties are compared in constructor order, and the first mismatch returns false at
        // once. Color is compared by its packed colour value, so two colours resolved separately
        // but with the same value count as equal.
        if (textPrimaryChangeable != other.textPrimaryChangeable) return false
        if (textPrimaryPermanentDark != other.textPrimaryPermanentDark) return false
        if (textPrimaryPermanentLight != other.textPrimaryPermanentLight) return false
        if (textSecondary != other.textSecondary) return false
        if (textSecondaryDisabled != other.textSecondaryDisabled) return false
        if (textSecondaryInactiveAlpha != other.textSecondaryInactiveAlpha) return false
        if (textCalendar != other.textCalendar) return false
        if (textTabsUnselected != other.textTabsUnselected) return false
        if (textAlert != other.textAlert) return false
        if (textButtonOutlineBismark != other.textButtonOutlineBismark) return false
        if (textPermanentHoki != other.textPermanentHoki) return false
        if (textPermanentBismark != other.textPermanentBismark) return false
        // background and overlayBackground both forward to bgPrimaryScreen, so this one check
        // covers all three names.
        if (bgPrimaryScreen != other.bgPrimaryScreen) return false
        if (bgChangeableLayer != other.bgChangeableLayer) return false
        if (bgChangeableMenu != other.bgChangeableMenu) return false
        if (bgLayerMenu != other.bgLayerMenu) return false
        if (bgLayerMessage != other.bgLayerMessage) return false
        if (bgLayerToSolid != other.bgLayerToSolid) return false
        if (bgLayerToGrey != other.bgLayerToGrey) return false
        if (bgShadow != other.bgShadow) return false
        if (bgDivider != other.bgDivider) return false
        if (layerDivider != other.layerDivider) return false
        if (bgToggleSwitchOff != other.bgToggleSwitchOff) return false
        if (bgToggleButtonSelectedBismark != other.bgToggleButtonSelectedBismark) return false
        if (bgToggleButtonUnselected != other.bgToggleButtonUnselected) return false
        if (bgButtonDisabled != other.bgButtonDisabled) return false
        if (bgTooltipAlpha != other.bgTooltipAlpha) return false
        if (strokeBgLayer != other.strokeBgLayer) return false
        if (strokeUnselectedTabs != other.strokeUnselectedTabs) return false
        if (strokeTabsDisabledBismark != other.strokeTabsDisabledBismark) return false
        if (strokeChangeable != other.strokeChangeable) return false
        if (strokeDisabled != other.strokeDisabled) return false
        if (strokePlaceholderUpload != other.strokePlaceholderUpload) return false
        if (strokeWorkout != other.strokeWorkout) return false
        // This check also covers accent and cursor, which forward to bgPrimaryBrandJava.
        if (bgPrimaryBrandJava != other.bgPrimaryBrandJava) return false
        if (bgPrimaryJavaSelected != other.bgPrimaryJavaSelected) return false
        if (bgPrimaryBrandBismark != other.bgPrimaryBrandBismark) return false
        if (bgPrimaryBrandHoki != other.bgPrimaryBrandHoki) return false
        if (bgPrimaryNegative != other.bgPrimaryNegative) return false
        if (bgPrimaryOrange != other.bgPrimaryOrange) return false
        if (bgPrimaryBrandGeraldine != other.bgPrimaryBrandGeraldine) return false
        if (bgButtonBismarkChangeable != other.bgButtonBismarkChangeable) return false
        if (bgBlackChangeable != other.bgBlackChangeable) return false
        if (bgUnselectedTabs != other.bgUnselectedTabs) return false
        if (iconLightChangeable != other.iconLightChangeable) return false
        if (iconDarkPermanent != other.iconDarkPermanent) return false
        if (iconFood != other.iconFood) return false
        if (iconDusty != other.iconDusty) return false
        if (iconMischka != other.iconMischka) return false
        if (iconCheckmark != other.iconCheckmark) return false
        if (iconPlaceholderImage != other.iconPlaceholderImage) return false
        if (iconProgress != other.iconProgress) return false
        if (iconProgressMedia != other.iconProgressMedia) return false
        // This check also covers progressIndicatorDark, which forwards to iconLoader.
        if (iconLoader != other.iconLoader) return false
        if (iconLoaderMedia != other.iconLoaderMedia) return false
        if (iconMischkaChangeable != other.iconMischkaChangeable) return false
        if (progressAbbey != other.progressAbbey) return false
        if (progressAbbeyAlpha != other.progressAbbeyAlpha) return false
        // The last constructor property. A property added after it needs its own check here before
        // the final return.
        if (chipsPageControlImageAlpha60 != other.chipsPageControlImageAlpha60) return false

        // Reached only when all 59 properties matched.
        return true
    }

    // Hashes the same 59 properties that equals compares, in the same order, so equal palettes
    // always get equal hashes. That keeps the contract for hash-based collections.
    override fun hashCode(): Int {
        // Starts from the first property's hash and folds in each later one as 31 * result + hash,
        // with Int overflow wrapping around. For two properties hashing to 1 and 2 this gives 31 *
        // 1 + 2 = 33, and swapping them gives 31 * 2 + 1 = 63, so the order of these lines shapes
        // the result.
        var result = textPrimaryChangeable.hashCode()
        result = 31 * result + textPrimaryPermanentDark.hashCode()
        result = 31 * result + textPrimaryPermanentLight.hashCode()
        result = 31 * result + textSecondary.hashCode()
        result = 31 * result + textSecondaryDisabled.hashCode()
        result = 31 * result + textSecondaryInactiveAlpha.hashCode()
        result = 31 * result + textCalendar.hashCode()
        result = 31 * result + textTabsUnselected.hashCode()
        result = 31 * result + textAlert.hashCode()
        result = 31 * result + textButtonOutlineBismark.hashCode()
        result = 31 * result + textPermanentHoki.hashCode()
        result = 31 * result + textPermanentBismark.hashCode()
        // bgPrimaryScreen enters the hash once. Its forwarding getters add nothing, which keeps
        // hashing consistent with equals.
        result = 31 * result + bgPrimaryScreen.hashCode()
        result = 31 * result + bgChangeableLayer.hashCode()
        result = 31 * result + bgChangeableMenu.hashCode()
        result = 31 * result + bgLayerMenu.hashCode()
        result = 31 * result + bgLayerMessage.hashCode()
        result = 31 * result + bgLayerToSolid.hashCode()
        result = 31 * result + bgLayerToGrey.hashCode()
        result = 31 * result + bgShadow.hashCode()
        result = 31 * result + bgDivider.hashCode()
        result = 31 * result + layerDivider.hashCode()
        result = 31 * result + bgToggleSwitchOff.hashCode()
        result = 31 * result + bgToggleButtonSelectedBismark.hashCode()
        result = 31 * result + bgToggleButtonUnselected.hashCode()
        result = 31 * result + bgButtonDisabled.hashCode()
        result = 31 * result + bgTooltipAlpha.hashCode()
        result = 31 * result + strokeBgLayer.hashCode()
        result = 31 * result + strokeUnselectedTabs.hashCode()
        result = 31 * result + strokeTabsDisabledBismark.hashCode()
        result = 31 * result + strokeChangeable.hashCode()
        result = 31 * result + strokeDisabled.hashCode()
        result = 31 * result + strokePlaceholderUpload.hashCode()
        result = 31 * result + strokeWorkout.hashCode()
        result = 31 * result + bgPrimaryBrandJava.hashCode()
        result = 31 * result + bgPrimaryJavaSelected.hashCode()
        result = 31 * result + bgPrimaryBrandBismark.hashCode()
        result = 31 * result + bgPrimaryBrandHoki.hashCode()
        result = 31 * result + bgPrimaryNegative.hashCode()
        result = 31 * result + bgPrimaryOrange.hashCode()
        result = 31 * result + bgPrimaryBrandGeraldine.hashCode()
        result = 31 * result + bgButtonBismarkChangeable.hashCode()
        result = 31 * result + bgBlackChangeable.hashCode()
        result = 31 * result + bgUnselectedTabs.hashCode()
        result = 31 * result + iconLightChangeable.hashCode()
        result = 31 * result + iconDarkPermanent.hashCode()
        result = 31 * result + iconFood.hashCode()
        result = 31 * result + iconDusty.hashCode()
        result = 31 * result + iconMischka.hashCode()
        result = 31 * result + iconCheckmark.hashCode()
        result = 31 * result + iconPlaceholderImage.hashCode()
        result = 31 * result + iconProgress.hashCode()
        result = 31 * result + iconProgressMedia.hashCode()
        result = 31 * result + iconLoader.hashCode()
        result = 31 * result + iconLoaderMedia.hashCode()
        result = 31 * result + iconMischkaChangeable.hashCode()
        result = 31 * result + progressAbbey.hashCode()
        result = 31 * result + progressAbbeyAlpha.hashCode()
        result = 31 * result + chipsPageControlImageAlpha60.hashCode()
        // Reordering the lines above would change the hashes but not equality, since equals does
        // not depend on order.
        return result
    }

    // Prints the class name and each constructor property as name=value, in declaration order and
    // separated by commas. The derived getters are left out, since they repeat properties already
    // shown.
    override fun toString(): String =
        "UiKitColors(" +
            "textPrimaryChangeable=${textPrimaryChangeable.toString()}, " +
            "textPrimaryPermanentDark=${textPrimaryPermanentDark.toString()}, " +
            "textPrimaryPermanentLight=${textPrimaryPermanentLight.toString()}, " +
            "textSecondary=${textSecondary.toString()}, " +
            "textSecondaryDisabled=${textSecondaryDisabled.toString()}, " +
            "textSecondaryInactiveAlpha=${textSecondaryInactiveAlpha.toString()}, " +
            "textCalendar=${textCalendar.toString()}, " +
            "textTabsUnselected=${textTabsUnselected.toString()}, " +
            "textAlert=${textAlert.toString()}, " +
            "textButtonOutlineBismark=${textButtonOutlineBismark.toString()}, " +
            "textPermanentHoki=${textPermanentHoki.toString()}, " +
            "textPermanentBismark=${textPermanentBismark.toString()}, " +
            "bgPrimaryScreen=${bgPrimaryScreen.toString()}, " +
            "bgChangeableLayer=${bgChangeableLayer.toString()}, " +
            "bgChangeableMenu=${bgChangeableMenu.toString()}, " +
            "bgLayerMenu=${bgLayerMenu.toString()}, " +
            "bgLayerMessage=${bgLayerMessage.toString()}, " +
            "bgLayerToSolid=${bgLayerToSolid.toString()}, " +
            "bgLayerToGrey=${bgLayerToGrey.toString()}, " +
            "bgShadow=${bgShadow.toString()}, " +
            "bgDivider=${bgDivider.toString()}, " +
            "layerDivider=${layerDivider.toString()}, " +
            "bgToggleSwitchOff=${bgToggleSwitchOff.toString()}, " +
            "bgToggleButtonSelectedBismark=${bgToggleButtonSelectedBismark.toString()}, " +
            "bgToggleButtonUnselected=${bgToggleButtonUnselected.toString()}, " +
            "bgButtonDisabled=${bgButtonDisabled.toString()}, " +
            "bgTooltipAlpha=${bgTooltipAlpha.toString()}, " +
            "strokeBgLayer=${strokeBgLayer.toString()}, " +
            "strokeUnselectedTabs=${strokeUnselectedTabs.toString()}, " +
            "strokeTabsDisabledBismark=${strokeTabsDisabledBismark.toString()}, " +
            "strokeChangeable=${strokeChangeable.toString()}, " +
            "strokeDisabled=${strokeDisabled.toString()}, " +
            "strokePlaceholderUpload=${strokePlaceholderUpload.toString()}, " +
            "strokeWorkout=${strokeWorkout.toString()}, " +
            "bgPrimaryBrandJava=${bgPrimaryBrandJava.toString()}, " +
            "bgPrimaryJavaSelected=${bgPrimaryJavaSelected.toString()}, " +
            "bgPrimaryBrandBismark=${bgPrimaryBrandBismark.toString()}, " +
            "bgPrimaryBrandHoki=${bgPrimaryBrandHoki.toString()}, " +
            "bgPrimaryNegative=${bgPrimaryNegative.toString()}, " +
            "bgPrimaryOrange=${bgPrimaryOrange.toString()}, " +
            "bgPrimaryBrandGeraldine=${bgPrimaryBrandGeraldine.toString()}, " +
            "bgButtonBismarkChangeable=${bgButtonBismarkChangeable.toString()}, " +
            "bgBlackChangeable=${bgBlackChangeable.toString()}, " +
            "bgUnselectedTabs=${bgUnselectedTabs.toString()}, " +
            "iconLightChangeable=${iconLightChangeable.toString()}, " +
            "iconDarkPermanent=${iconDarkPermanent.toString()}, " +
            "iconFood=${iconFood.toString()}, " +
            "iconDusty=${iconDusty.toString()}, " +
            "iconMischka=${iconMischka.toString()}, " +
            "iconCheckmark=${iconCheckmark.toString()}, " +
            "iconPlaceholderImage=${iconPlaceholderImage.toString()}, " +
            "iconProgress=${iconProgress.toString()}, " +
            "iconProgressMedia=${iconProgressMedia.toString()}, " +
            "iconLoader=${iconLoader.toString()}, " +
            "iconLoaderMedia=${iconLoaderMedia.toString()}, " +
            "iconMischkaChangeable=${iconMischkaChangeable.toString()}, " +
            "progressAbbey=${progressAbbey.toString()}, " +
            "progressAbbeyAlpha=${progressAbbeyAlpha.toString()}, " +
            "chipsPageControlImageAlpha60=${chipsPageControlImageAlpha60.toString()}" +
        ")"
}


/**
 * A static local: Compose does not track who reads it. Providing a different palette therefore
 * invalidates all content under that provider, not only the places that read
 * LocalUiKitColors.current.
 */
val LocalUiKitColors: ProvidableCompositionLocal<UiKitColors> = staticCompositionLocalOf {
    // Runs only when LocalUiKitColors is read with no provider above it. error throws
    // IllegalStateException with this message, so every reader must sit inside content that
    // supplies a palette.
    error("No UI Kit Colors provided")
}

/**
 * Builds a palette by resolving each of the 59 colour resources with colorResource and passing the
 * results by name to the constructor. Being composable, it can only be called during composition,
 * and it resolves the resources again on every call, so each call returns a new instance. Thanks
 * to the hand-written equals, that instance compares equal to the last one when the colours are
 * the same.
 */
@Composable
fun darkUiKitColors(): UiKitColors {
    // colorResource looks the colour up in the resources of the current context. The value depends
    // on the configuration those resources resolve under at call time, not on the name of this
    // function.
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
    // The colour read here is also what background and overlayBackground return for this palette.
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
    // This value becomes accent and cursor through the class's forwarding getters.
    val bgPrimaryBrandJava = colorResource(R.color.bgPrimaryBrandJava)
    val bgPrimaryJavaSelected = colorResource(R.color.bgPrimaryJavaSelected)
    val bgPrimaryBrandBismark = colorResource(R.color.bgPrimaryBrandBismark)
    val bgPrimaryBrandHoki = colorResource(R.color.bgPrimaryBrandHoki)
    val bgPrimaryNegative = colorResource(R.color.bgPrimaryNegative)
    val bgPrimaryOrange = colorResource(R.color.bgPrimaryOrange)
    val bgPrimaryBrandGeraldine = colorResource(R.color.bgPrimaryBrandGeraldine)
    val bgBlackChangeable = colorResource(R.color.bgBlackChangeable)
    // bgDivider is read here, out of the constructor's order. Every value is passed by name below,
    // so the order of these reads does not change the palette.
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
    // iconLoader here and iconLoaderMedia on the next line feed progressIndicatorDark and
    // progressIndicatorLight.
    val iconLoader = colorResource(R.color.iconLoader)
    val iconLoaderMedia = colorResource(R.color.iconLoaderMedia)
    val bgButtonBismarkChangeable = colorResource(R.color.bgButtonBismarkChangeable)
    val bgUnselectedTabs = colorResource(R.color.bgUnselectedTabs)
    val iconMischkaChangeable = colorResource(R.color.iconMischkaChangeable)
    val progressAbbey = colorResource(R.color.progressAbbey)
    val progressAbbeyAlpha = colorResource(R.color.progressAbbeyAlpha)
    val chipsPageControlImageAlpha60 = colorResource(R.color.chipsPageControlImageAlpha60)

    // Named arguments bind each local to the property of the same name, so the read order above
    // need not match the constructor. A swapped name would still compile and would put one colour
    // into another property's slot.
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
 * Reads exactly the same resource names as darkUiKitColors, in a slightly different order, and
 * builds the palette the same way. The colours it returns depend on how the current resources
 * resolve those names.
 */
@Composable
fun lightUiKitColors(): UiKitColors {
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
    // Like the dark factory, this value also serves as background and overlayBackground.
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
    // bgDivider comes right after bgTooltipAlpha here but later in the dark factory. Values are
    // passed by name, so this only changes the order of the colorResource calls.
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
    // These two loader colours become progressIndicatorDark and progressIndicatorLight, paired
    // with progressAbbeyAlpha and progressAbbey read below.
    val iconLoader = colorResource(R.color.iconLoader)
    val iconLoaderMedia = colorResource(R.color.iconLoaderMedia)
    val bgButtonBismarkChangeable = colorResource(R.color.bgButtonBismarkChangeable)
    val bgUnselectedTabs = colorResource(R.color.bgUnselectedTabs)
    val iconMischkaChangeable = colorResource(R.color.iconMischkaChangeable)
    val progressAbbey = colorResource(R.color.progressAbbey)
    val progressAbbeyAlpha = colorResource(R.color.progressAbbeyAlpha)
    val chipsPageControlImageAlpha60 = colorResource(R.color.chipsPageControlImageAlpha60)

    // Same named-argument construction as the dark factory. Each of the 59 properties must appear
    // exactly once, since none has a default.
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
