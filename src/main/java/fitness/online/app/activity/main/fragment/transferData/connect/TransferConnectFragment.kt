/*
 * Shows a fit client's connect screen built from plain views in code: a vertical column inside a
 * scroll view, filled again from each screen the client's authenticator returns. The authenticator
 * is found from the client key in the arguments, given to the presenter in onCreate, and asked for
 * sign events once the view exists. Each sign event is handled on the main thread and reloads the
 * screen. The subscription and the column are dropped with the view, so a screen that arrives
 * later is not drawn.
 */
package fitness.online.app.activity.main.fragment.transferData.connect

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.lambdas4.LambdaDispatcher
import fitness.online.app.fit.FitAuthenticator
import fitness.online.app.fit.GlobalFitClient
import fitness.online.app.fit.data.UserFitConnectScreen
import fitness.online.app.mvp.BaseMaterialFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.mvp.contract.fragment.TransferConnectContract
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import timber.log.Timber
import transfer.listeners.TransferConnectClickListener

/**
 * The connect screen of one fit client, picked by the key in the arguments: the client describes
 * the screen ([UserFitConnectScreen]) and builds its own connect button. The screen is shown again
 * whenever the client reports a sign in or sign out.
 */
class TransferConnectFragment : BaseMaterialFragment(), ToolBarController, TransferConnectContract.View {

    lateinit var presenter: TransferConnectFragmentPresenter

    override var title: String? = null
        private set

    /**
     * Read lazily on first use; the !! throws if the arguments lack the key, so the fragment must
     * be created through newInstance.
     */
    private val clientKey: String by lazy { requireArguments().getString(ARG_CLIENT_KEY)!! }

    /**
     * A getter, not a stored field: each access looks the client up again by its key.
     */
    private val authenticator: FitAuthenticator
        get() = GlobalFitClient.requireFitClientInstanceByKey(clientKey).authenticator

    private var container: LinearLayout? = null
    private var signEventsDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client registers its permission and result handlers on this fragment.
        authenticator.initFragment(this)
        presenter = TransferConnectFragmentPresenter(authenticator)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = dp(16)
            setPadding(padding, padding, padding, padding)
        }
        // Kept so showScreen can refill the column; the ScrollView returned wraps it, so a long
        // screen scrolls.
        this.container = content
        return ScrollView(inflater.context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        loadScreen()
        // Subscribed after the first load, so each later sign in or sign out draws the screen
        // again with the client's new state.
        signEventsDisposable = authenticator.subscribeOnSignEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ LambdaDispatcher(this, 20).invoke(it); loadScreen() }, { Timber.e(it) })
    }

    override fun onDestroyView() {
        // Disposed with the view so sign events stop reaching views that are gone; clearing
        // container makes a showScreen still pending return without drawing.
        signEventsDisposable?.dispose()
        signEventsDisposable = null
        container = null
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The result is not used and a failure is only logged; a successful sign in shows up through
     * the sign events subscription, which reloads the screen.
     */
    override fun onTransferConnect() {
        authenticator.authorizeAsync(requireActivity(), true, false).subscribe({}, { Timber.e(it) })
    }

    override fun openFitnessSelector() {
        popFragment()
    }

    private fun loadScreen() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A failure is logged and a null screen is skipped; in both cases the views already
            // shown stay as they are.
            runCatching { authenticator.getConnectScreen() }
                .onSuccess { screen -> screen?.let(::showScreen) }
                .onFailure { Timber.e(it) }
        }
    }

    private fun showScreen(screen: UserFitConnectScreen) {
        val content = container ?: return
        // The action bar is updated only when the service name changes, not on every reload.
        if (title != screen.serviceName) {
            title = screen.serviceName
            updateMainActionBar()
        }
        // Cleared first because every reload fills the same column, which would otherwise repeat
        // its views.
        content.removeAllViews()
        content.addView(image(screen.connectionStatusBanner))
        content.addView(image(screen.icon))
        content.addView(text(screen.title, 20f))
        content.addView(text(screen.description.text, 14f))
        // Both steps are drawn the same way: the icon on its own background, then the title and
        // the description.
        listOf(screen.step1, screen.step2).forEach { step ->
            content.addView(image(step.icon).apply { setBackgroundResource(step.iconBackground) })
            content.addView(text(step.title, 16f))
            content.addView(text(step.description, 14f))
        }
        // A client's button that does not handle its own click connects the client.
        content.addView(screen.buttonFactory.create(requireContext(), content).apply {
            if (!hasOnClickListeners()) setOnClickListener(TransferConnectClickListener(this@TransferConnectFragment, 0))
        })
    }

    private fun image(resId: Int) = ImageView(requireContext()).apply {
        setImageResource(resId)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER_HORIZONTAL; topMargin = dp(8) }
    }

    private fun text(value: String, sizeSp: Float) = TextView(requireContext()).apply {
        text = value
        textSize = sizeSp
        setPadding(0, dp(8), 0, 0)
    }

    /**
     * Converts dp to pixels with the screen density, dropping the fraction: 16 dp at density 2.625
     * gives 42 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object {
        private const val ARG_CLIENT_KEY = "CLIENT_KEY"

        // The client key travels in the fragment's arguments, which Android keeps when it
        // recreates the fragment.
        @JvmStatic
        fun newInstance(clientKey: String) = TransferConnectFragment().withArgs(ARG_CLIENT_KEY to clientKey)
    }
}
