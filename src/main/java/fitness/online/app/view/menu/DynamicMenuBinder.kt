package fitness.online.app.view.menu

import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Fills an options menu from a screen's state: each [MenuItemState] of [state] becomes an action
 * item with its id, title, icon and order. Each [bind] (a new menu) replaces the previous one;
 * while [owner] is started every new list replaces the items added before.
 */
class DynamicMenuBinder(
    private val owner: LifecycleOwner,
    private val state: StateFlow<List<MenuItemState>>,
) {

    /** The menu last bound, to tell the items this binder put there. */
    var menu: Menu? = null
        private set

    private var job: Job? = null
    private var addedIds: List<Int> = emptyList()

    fun bind(menu: Menu) {
        job?.cancel()
        this.menu = menu
        addedIds = emptyList()
        job = state
            .onEach { items -> show(menu, items) }
            .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(owner.lifecycleScope)
    }

    private fun show(menu: Menu, items: List<MenuItemState>) {
        addedIds.forEach(menu::removeItem)
        items.forEach { item ->
            menu.add(Menu.NONE, item.id, item.order, item.titleId)
                .setIcon(item.iconId)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        addedIds = items.map { it.id }
    }
}
