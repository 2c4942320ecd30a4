package fitness.online.app.view.fab

import androidx.annotation.DrawableRes

/**
 * Implemented by screens that show the host's floating action button.
 */
interface FabButtonController {

    /**
     * -1 means no button is shown for this screen.
     */
    @DrawableRes
    fun getFabIconRes(): Int

    fun onFabClicked()
}
