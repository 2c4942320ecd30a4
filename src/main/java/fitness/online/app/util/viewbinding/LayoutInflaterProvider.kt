/*
 * A singleton function object that returns a LayoutInflater built from the given ViewGroup's
 * context.
 */
package fitness.online.app.util.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(view: ViewGroup): LayoutInflater = LayoutInflater.from(view.context)
}
