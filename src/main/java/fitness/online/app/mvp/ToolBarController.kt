package fitness.online.app.mvp

import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import fitness.online.app.view.spinner.AppSpinner

/**
 * Implemented by screens that set up the host's toolbar: the host reads the title, the back icon
 * and the optional left actions whenever such a screen comes to the top.
 */
interface ToolBarController {

    val title: String?

    /**
     * A custom view to show in place of the title; null keeps the plain title.
     */
    fun getTitleView(toolbar: Toolbar): View? = null

    /**
     * Offers the host's toolbar spinner; a screen that sets it up returns true and the host shows
     * it in place of the title. false (the default) leaves it hidden.
     */
    fun activeToolbarSpinner(spinner: AppSpinner): Boolean = false

    fun isTransparentToolBar(): Boolean = false

    /**
     * -1 means the screen gives no icon and the host's default one is used.
     */
    @DrawableRes
    fun getHomeIconId(): Int = -1

    /**
     * -1 means the screen gives no icon and the default back icon is used.
     */
    @DrawableRes
    fun getToolbarBackIconRes(): Int = -1

    fun getLeftActionIconInfo(): ActionBarMenuInfo? = null

    /**
     * Called by the host when the action of [getLeftActionIconInfo] is tapped.
     */
    fun onLeftActionClicked() {}

    fun getSecondLeftActionIconInfo(): ActionBarMenuInfo? = null

    /**
     * Called by the host once the toolbar has been set up for this screen.
     */
    fun onToolbarReady() {}

    /**
     * Called when this screen's toolbar setup is taken down.
     */
    fun onToolbarDetached() {}
}
