package fitness.online.app.util.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property that holds view-bound objects (adapters, child views) only while the
 * fragment's view exists: it returns to [initialValue] when the view is destroyed.
 */
fun <T> Fragment.viewLifecycle(initialValue: T? = null): ReadWriteProperty<Fragment, T> =
    ViewLifecycleProperty(this, initialValue)

/**
 * Like [viewLifecycle], for properties of a nullable type that start as null.
 */
fun <T> Fragment.viewLifecycleNullable(): ReadWriteProperty<Fragment, T?> =
    ViewLifecycleProperty(this, null)

private class ViewLifecycleProperty<T>(
    fragment: Fragment,
    private val initialValue: T?,
) : ReadWriteProperty<Fragment, T> {

    private var value: T? = initialValue

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            viewLifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        value = initialValue
                    }
                }
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = value as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
