/*
 * A read-only property delegate that builds its binding lazily with the supplied viewBinder on the
 * first read and caches it. On that read it also registers an observer on the lifecycle of the
 * activity that subclasses return from getActivity. On ON_DESTROY the observer unregisters itself
 * and drops the binding, so a later read builds a fresh binding and registers again.
 */
package fitness.online.app.util.viewbinding

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class ViewBindingPropertyDelegate<TComponent, TBinging: ViewBinding>(
    private val viewBinder: (TComponent) -> TBinging
) : ReadOnlyProperty<TComponent, TBinging> {

    internal var viewBinding: TBinging? = null

    private val lifecycleObserver = BindingLifecycleObserver()

    override fun getValue(thisRef: TComponent, property: KProperty<*>): TBinging {
        // A cached binding is returned without touching the lifecycle, so the observer is
        // registered once per build.
        viewBinding?.let { return it }
        getActivity(thisRef).lifecycle.addObserver(lifecycleObserver)
        return viewBinder(thisRef).also { viewBinding = it }
    }

    abstract fun getActivity(thisRef: Any?): ComponentActivity

    inner class BindingLifecycleObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The observer removes itself before clearing the binding, so the destroyed
                // lifecycle no longer holds the observer.
                source.lifecycle.removeObserver(this)
                viewBinding = null
            }
        }
    }
}
