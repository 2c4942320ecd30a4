/*
 * Holds the sp sizes, from 10.sp up to 44.sp, that the typography styles read by role name.
 */
package fitness.online.app.uiKit.theme

import androidx.compose.ui.unit.sp

object UiKitTypographySizeDefaults {
    val displayFontSize = 44.sp
    val headlineFontSize = 32.sp
    val largeTitleFontSize = 24.sp
    val titleFontSize = 22.sp
    val subtitleFontSize = 20.sp
    val sectionFontSize = 18.sp
    /**
     * Several roles share a value: section, card and list at 18.sp, body, bodyAlt and button at
     * 16.sp, and caption and label at 14.sp. Separate names let one role change without moving the
     * others.
     */
    val cardFontSize = 18.sp
    val listFontSize = 18.sp
    val bodyFontSize = 16.sp
    val bodyAltFontSize = 16.sp
    val captionFontSize = 14.sp
    val smallFontSize = 12.sp
    val tinyFontSize = 10.sp
    val buttonFontSize = 16.sp
    val labelFontSize = 14.sp
}
