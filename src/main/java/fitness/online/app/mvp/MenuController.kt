package fitness.online.app.mvp

import android.view.Menu
import androidx.annotation.MenuRes

/**
 * Implemented by screens that put their own options menu into the host's toolbar.
 */
interface MenuController {

    /**
     * The menu the host inflates for this screen.
     */
    @get:MenuRes
    val menuResId: Int

    /**
     * Called right after the menu has been inflated.
     */
    fun onMenuInflated() {}

    /**
     * Called with the inflated menu, so the screen can find and bind its items.
     */
    fun onMenu(menu: Menu) {}

    /**
     * Asks the screen to bring its menu items up to date; a screen holding pages passes it on to
     * the page on screen.
     */
    fun refreshMenu() {}
}
