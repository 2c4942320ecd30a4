package fitness.online.app.util.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** Inflates a list row's binding into [parent] without attaching it (the adapter attaches it). */
inline fun <reified VB : ViewBinding> inflateDelegate(inflater: LayoutInflater, parent: ViewGroup): VB =
    VB::class.inflate(inflater, parent, false)
