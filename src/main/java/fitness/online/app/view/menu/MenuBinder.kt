package fitness.online.app.view.menu

import android.view.Menu
import kotlinx.coroutines.Job

/**
 * Keeps the items of an options menu in step with a screen's state. Each time the menu is
 * (re)created, [bind] looks its items up ([createHolder]) and starts [observe] for them; the
 * observation of the previous menu is cancelled, so only the menu on screen is updated.
 */
class MenuBinder<H>(
    private val createHolder: (Menu) -> H,
    private val observe: (H) -> Job,
) {

    private var job: Job? = null

    fun bind(menu: Menu) {
        job?.cancel()
        job = observe(createHolder(menu))
    }
}
