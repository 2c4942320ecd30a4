/*
 * Defines the executor interfaces for showing training tooltips against a fragment container, a
 * scroll view, or a RecyclerView with its BaseAdapter. Every execute defaults to false, meaning no
 * tooltip shown. A class can therefore implement several of these interfaces and override only the
 * ones it needs.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.trimf.recycler.adapter.BaseAdapter
import fitness.online.app.mvp.BaseFragment

interface TrainingToolTipExecutor {

    interface FragmentExecutor : TrainingToolTipExecutor {
        fun execute(host: BaseFragment<*, *>, container: ViewGroup): Boolean = false
    }

    interface ScrollViewExecutor : TrainingToolTipExecutor {
        fun execute(host: BaseFragment<*, *>, scrollView: ViewGroup): Boolean = false
    }

    /**
     * Receives the adapter alongside the RecyclerView so implementations can match item types to
     * layout positions.
     */
    interface RecyclerViewExecutor : TrainingToolTipExecutor {
        fun execute(
            host: BaseFragment<*, *>,
            recyclerView: RecyclerView,
            adapter: BaseAdapter,
        ): Boolean = false
    }
}
