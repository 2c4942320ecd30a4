package fitness.online.app.mvp

import androidx.viewbinding.ViewBinding
import fitness.online.app.mvp.contract.fragment.`BaseEditAvatarFragmentContract$Presenter`
import fitness.online.app.mvp.contract.fragment.`BaseEditAvatarFragmentContract$View`

/**
 * Screen with an avatar its owner can change; what a tap on the avatar shows is up to the subclass.
 */
abstract class BaseEditAvatarFragment<VB : ViewBinding, P : `BaseEditAvatarFragmentContract$Presenter`<*>> :
    BaseFragment<VB, P>(), `BaseEditAvatarFragmentContract$View` {

    abstract override fun showAvatarClickMenu(id: Long, url: String?)
}
