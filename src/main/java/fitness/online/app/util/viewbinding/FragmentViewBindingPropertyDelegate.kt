package fitness.online.app.util.viewbinding

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * Binds the fragment's view on first read. The binding is dropped when the fragment's view is
 * destroyed, so a recreated view gets a fresh binding, and also when the activity is destroyed.
 */
class FragmentViewBindingPropertyDelegate<TBinding : ViewBinding>(
    private val fragment: Fragment,
    viewBindingClass: KClass<TBinding>,
) : ViewBindingPropertyDelegate<Fragment, TBinding>({ thisRef -> viewBindingClass.bind(thisRef.requireView()) }) {

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            viewLifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        viewBinding = null
                    }
                }
            })
        }
    }

    override fun getActivity(thisRef: Any?): ComponentActivity = fragment.requireActivity()
}
