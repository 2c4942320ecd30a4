package fitness.online.app.activity.login.fragment

import androidx.fragment.app.FragmentManager
import fitness.online.app.mvp.BaseMaterialFragment

/**
 * Offers a back press to the children of this manager: their back stack is popped first; without
 * one, the first visible child screen that handles back consumes it. False when nothing did.
 */
internal val FragmentManager.isChildHandledBackPress: Boolean
    get() {
        if (backStackEntryCount > 0) {
            popBackStack()
            return true
        }
        return fragments.any { it.isVisible && it is BaseMaterialFragment && it.isBackHandled() }
    }
