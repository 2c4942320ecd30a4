/*
 * Ties the shared binding delegate to the activity that owns the property: the receiver is cast to
 * ComponentActivity, and its lifecycle clears the cached binding.
 */
package fitness.online.app.util.viewbinding

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

class ActivityViewBindingPropertyDelegate<TBinding: ViewBinding>(
    viewBinder: (ComponentActivity) -> TBinding
) : ViewBindingPropertyDelegate<ComponentActivity, TBinding>(viewBinder) {

    override fun getActivity(thisRef: Any?): ComponentActivity {
        return thisRef as ComponentActivity
    }

}
