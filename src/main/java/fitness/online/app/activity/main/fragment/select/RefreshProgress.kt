package fitness.online.app.activity.main.fragment.select

import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.FragmentView
import fitness.online.app.view.progressBar.ProgressBarEntry

/**
 * The one progress entry a place list shows while the server's list is fetched: shown once, and
 * hidden when the list or an error arrives.
 */
internal class RefreshProgress<V : FragmentView>(private val presenter: BasePresenter<V>) {

    private var entry: ProgressBarEntry? = null

    fun show() = presenter.sendViewAction { view -> if (entry == null) entry = view.showProgressBar(false) }

    fun hide() {
        val shown = entry ?: return
        entry = null
        presenter.sendViewAction { it.hideProgressBar(shown) }
    }
}
