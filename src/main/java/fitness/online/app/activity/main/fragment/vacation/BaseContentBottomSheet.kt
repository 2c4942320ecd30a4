package fitness.online.app.activity.main.fragment.vacation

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
import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogFragment

/**
 * A bottom sheet with an optional title over scrolling content: the subclass gives the content
 * layout in [layoutResId], which is inflated as the first child of `view_container`, and the title
 * in [getBottomSheetTitle] (none when null).
 *
 * It also holds the Hilt component of the sheet; the generated base of a subclass injects through
 * [inject].
 */
abstract class BaseContentBottomSheet : BaseBottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    @get:LayoutRes
    abstract val layoutResId: Int

    override val layoutId: Int
        get() = R.layout.view_bottom_sheet_content_container

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    open fun getBottomSheetTitle(): String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        val title = getBottomSheetTitle()
        with(root.findViewById<TextView>(R.id.title)!!) {
            text = title
            isVisible = title != null
        }
        inflater.inflate(layoutResId, root.findViewById<NestedScrollView>(R.id.view_container)!!, true)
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
