package fitness.online.app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * Fragment screen driven by a presenter: the subclass creates [presenter] in onCreate and the
 * binding in [inflateBinding]. The view is attached to the presenter while it exists, and the
 * presenter is told when the screen is shown (resumed) or hidden (paused). Progress is shown on
 * the layout's progress_bar view unless the subclass shows it its own way.
 */
abstract class BaseFragment<VB : ViewBinding, P : BaseFragmentPresenter<*>> : BaseMaterialFragment(), FragmentView {

    lateinit var presenter: P

    private var _binding: VB? = null

    private var stackProgressBar: StackProgressBar? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    val binding: VB
        get() = checkNotNull(_binding) { "Binding is accessed outside the view lifecycle" }

    open val title: String?
        get() = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateBinding(inflater, container).also { _binding = it }.root
    }

    @Suppress("UNCHECKED_CAST")
    private val mvpPresenter: BasePresenter<MvpView>
        get() = presenter as BasePresenter<MvpView>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mvpPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onVisibilityChanged(true)
    }

    override fun onPause() {
        presenter.onVisibilityChanged(false)
        super.onPause()
    }

    override fun onDestroyView() {
        mvpPresenter.detachView()
        stackProgressBar = null
        _binding = null
        super.onDestroyView()
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry {
        val progress = stackProgressBar
            ?: StackProgressBar(checkNotNull(requireView().findViewById<View>(R.id.progress_bar)) { "The layout has no progress_bar" }, requireView()).also { stackProgressBar = it }
        return progress.show(blockTouch)
    }

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    override fun showError(error: Throwable) {
        showError(App.singletonEntryPoint.errorShower(), error)
    }

    override fun onDestroy() {
        // A presenter is only there when onCreate got far enough to build it.
        if (::presenter.isInitialized) presenter.onDestroy()
        super.onDestroy()
    }
}
