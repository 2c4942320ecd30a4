/*
 * Passes the id of each selected bottom navigation item to the main activity's presenter as a tab
 * selection.
 */
package app.view.actions

import android.view.MenuItem

import com.google.android.material.bottomnavigation.BottomNavigationView

import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.MainActivityContract

class BottomNavListener(
    val activity: MainActivity
) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        with(activity) {
            (presenter!! as MainActivityContract.Presenter).selectTab(item.itemId)
        }
        // Returning true tells BottomNavigationView to show the item as selected.
        return true
    }

}
