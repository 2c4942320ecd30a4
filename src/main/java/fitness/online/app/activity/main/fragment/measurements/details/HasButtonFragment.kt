package fitness.online.app.activity.main.fragment.measurements.details

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import fitness.online.app.mvp.BaseMaterialFragment

/**
 * Base of a screen whose layout ([VB]) ends in its own action buttons (the measurement details'
 * edit and delete) instead of the host's shared button.
 */
abstract class HasButtonFragment<VB : ViewBinding>(@LayoutRes contentLayoutId: Int) :
    BaseMaterialFragment(contentLayoutId)
