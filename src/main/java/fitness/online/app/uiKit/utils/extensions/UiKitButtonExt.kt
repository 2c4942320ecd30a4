/*
 * Applies one of three button looks, setting the background drawable, text color list and all-caps
 * flag for each UiKitButtonFillStyle.
 */
package fitness.online.app.uiKit.utils.extensions

import com.google.android.material.button.MaterialButton

import fitness.online.app.R

/**
 * Helps to set correct button style based on UiKitButtonFillStyle enum
 */
fun MaterialButton.setFillStyle(style: UiKitButtonFillStyle) {
    when (style) {

        UiKitButtonFillStyle.FILLED -> {
            setBackgroundResource(R.drawable.bg_fo_button_filled)
            setTextColor(context.getColorStateListCompat(R.color.fo_button_text_filled))
            isAllCaps = true
        }

        UiKitButtonFillStyle.OUTLINE -> {
            setBackgroundResource(R.drawable.bg_fo_button_outline)
            setTextColor(context.getColorStateListCompat(R.color.fo_button_text_outline))
            isAllCaps = true
        }

        UiKitButtonFillStyle.FLAT -> {
            setBackgroundResource(R.drawable.bg_fo_button_flat)
            setTextColor(context.getColorStateListCompat(R.color.fo_button_text_flat))
            isAllCaps = false
            // Only FLAT applies a text appearance, and it runs after the color and caps are set,
            // so any text color or caps that style defines replace them. Switching a button from
            // FLAT to another style later does not undo this appearance.
            setTextAppearance(context, R.style.TextStyle_B2_Medium)
        }

    }
}
