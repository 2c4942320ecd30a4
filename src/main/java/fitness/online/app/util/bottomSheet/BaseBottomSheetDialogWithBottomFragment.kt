package fitness.online.app.util.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import fitness.online.app.R

/**
 * A bottom sheet with a header title, scrolling content and a row of buttons under it: the
 * subclass gives the content layout in [contentLayoutRes], inflated as the first child of
 * `view_container`, and the buttons layout in [buttonsLayoutRes], inflated as the first child of
 * `bottom_container`. The title is shown when [bottomSheetTitle] is not null; subclasses may also
 * set it themselves through the header binding of the root view.
 *
 * It also holds the Hilt component of the sheet; the generated base of a subclass injects through
 * [inject].
 */
abstract class BaseBottomSheetDialogWithBottomFragment : BaseBottomSheetDialogFragment(),
    GeneratedComponentManager<Any> {

    @get:LayoutRes
    abstract val contentLayoutRes: Int

    @get:LayoutRes
    abstract val buttonsLayoutRes: Int

    open val bottomSheetTitle: String? = null

    override val layoutId: Int
        get() = R.layout.view_bottom_sheet_container_with_bottom

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        bottomSheetTitle?.let { title ->
            with(root.findViewById<TextView>(R.id.title)!!) {
                text = title
                isVisible = true
            }
        }
        inflater.inflate(contentLayoutRes, root.findViewById<NestedScrollView>(R.id.view_container)!!, true)
        inflater.inflate(buttonsLayoutRes, root.findViewById<ViewGroup>(R.id.bottom_container)!!, true)
        return root
    }

    override fun generatedComponent(): Any {
        val manager = componentManager ?: synchronized(this) {
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Injects the sheet's members; called by the generated base of the subclass when it attaches.
     */
    open fun inject() {}
}
