package fitness.online.app.util.toolTip

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.util.delegates.AdapterDelegateItemProvider

/**
 * Draws one tooltip in a container of the host fragment. Each execute returns true only when a
 * tooltip was shown; [ToolTipControllerV2] picks the container by the executor's kind.
 */
sealed interface TrainingToolTipExecutorV2 {

    /**
     * Runs on the fragment's root view.
     */
    interface FragmentExecutor : TrainingToolTipExecutorV2 {
        fun execute(host: Fragment, container: ViewGroup): Boolean
    }

    /**
     * Runs on a scrolling container that is not a RecyclerView.
     */
    interface ScrollViewExecutor : TrainingToolTipExecutorV2 {
        fun execute(host: Fragment, scrollView: ViewGroup): Boolean
    }

    /**
     * Runs on an idle RecyclerView whose adapter provides delegate items.
     */
    interface RecyclerViewExecutor : TrainingToolTipExecutorV2 {
        fun execute(
            host: Fragment,
            recyclerView: RecyclerView,
            adapter: AdapterDelegateItemProvider,
        ): Boolean
    }
}
