/*
 * Keeps a pool of FitnessModelView instances that share one engine and hands them out to callers
 * by owner id. initialize must run first: it attaches an off-screen host to the activity's content
 * view, starts the engine, loads one person node per pool slot, and builds one view per node into
 * the free deque. After a short delay the host is removed. acquireView moves a view from the free
 * deque, or recycles a used one, into the used list, and releaseView moves it back.
 * changeModelType, resetView and destroy walk both collections.
 */
package fitness.online.app.analytics.modelviewer

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import fitness.online.app.analytics.modelviewer.engine.EngineHolder
import fitness.online.app.analytics.modelviewer.model.ModelTypeFactory
import fitness.online.app.analytics.modelviewer.model.PersonNode
import kotlinx.coroutines.delay
import timber.log.Timber

class FitnessModelPoolViewManager(
    private val engineHolder: EngineHolder,
    private val modelTypeFactory: ModelTypeFactory,
) {

    /**
     * Stops initialize from running a second time and makes destroy a no-op until setup has
     * finished.
     */
    var isInitialized = false
        private set
    private var hostContainer: ViewGroup? = null
    /**
     * acquireView returns an owner's existing entry, so each owner id appears at most once here.
     */
    private val usedViews = mutableListOf<UsedViewEntry>()
    /**
     * Views are appended on release and taken from the front, so the view that has been free
     * longest goes out first unless an owner match is found.
     */
    private val freeViews: ArrayDeque<FreeViewEntry> = ArrayDeque()
    private lateinit var modelViewConfig: FitnessModelViewConfig
    private var currentModelType: MuscleModelType = MuscleModelType.MAN
    /**
     * Kept so that its releaseAction can run once every view has moved to a newer batch, or on
     * destroy.
     */
    private var personNodeBatch: ModelTypeFactory.PersonNodeBatch? = null
    private var viewContext: Context? = null

    suspend fun initialize(
        activity: ComponentActivity,
        modelType: MuscleModelType,
        modelViewConfig: FitnessModelViewConfig,
        poolSize: Int,
        viewContext: Context,
    ): Result<Unit> = runCatching {
        if (!isInitialized) {
            // The host must be in the window hierarchy so the views added to it are attached and
            // laid out.
            hostContainer = PrewarmHost(activity).also {
                activity.findViewById<ViewGroup>(android.R.id.content)?.addView(it)
            }
            this.modelViewConfig = modelViewConfig
            this.viewContext = viewContext
            // getOrThrow turns an engine failure into a failure of the whole runCatching, which
            // sends it to the cleanup below.
            engineHolder.initialize(activity, modelViewConfig.modelQuality)
                .onFailure { Timber.i(it, "Engine initialization failed") }
                .getOrThrow()

            currentModelType = modelType

            val batch = modelTypeFactory.loadPersonNodeBatch(currentModelType, poolSize)
            personNodeBatch = batch

            // A failure to build one view is logged and skipped, so the pool can be smaller than
            // poolSize; with poolSize 4 and one failure, 3 free views remain.
            batch.personNodes.forEachIndexed { index, personNode ->
                addPrewarmedView(activity, personNode)
                    .onFailure { Timber.e(it, "Failed to create view $index in pool, continuing...") }
            }
            // Suspends for about 100 ms and then detaches the views from the host, but they stay
            // in freeViews.
            schedulePrewarmHostCleanup()

            isInitialized = true
        }
    }.onFailure {
        Timber.e(it, "Failed to initialize FitnessModelPoolViewManager")
        // destroy only acts while the flag is true, so it is raised briefly to clean up partial
        // state and then cleared.
        isInitialized = true
        destroy()
        isInitialized = false
    }

    private fun addPrewarmedView(
        activity: ComponentActivity,
        node: PersonNode,
    ): Result<Unit> = runCatching {
        val container = hostContainer!!

        val view = FitnessModelView(
            context = viewContext ?: activity,
            sharedLifecycle = activity.lifecycle,
            sharedEngine = requireNotNull(engineHolder.engine) { "Engine is not available. Call initialize() first." },
            config = modelViewConfig,
        )
        modelViewConfig.initialCameraState?.let(view::setInitialCameraState)

        view.setupPersonNode(node)

        container.addView(view, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))

        // A null lastOwnerId means no owner's preference matches this view.
        freeViews.addLast(FreeViewEntry(view = view, lastOwnerId = null))
    }

    suspend fun changeModelType(modelType: MuscleModelType) {
        currentModelType = modelType

        val allViews = usedViews.map { it.view } + freeViews.map { it.view }
        if (allViews.isEmpty()) return

        val batch = modelTypeFactory.loadPersonNodeBatch(currentModelType, allViews.size)
        val oldBatch = personNodeBatch

        // zip stops at the shorter list, so any view without a matching new node keeps its current
        // node.
        allViews.zip(batch.personNodes).forEach { (view, node) ->
            view.setupPersonNode(node)
        }

        personNodeBatch = batch
        // The old batch is released only after the new one is stored and the views have been
        // switched to it.
        oldBatch?.releaseAction?.invoke()
    }

    fun dismissFullscreenViews() {
        val allViews = usedViews.map { it.view } + freeViews.map { it.view }

        allViews.forEach { view ->
            val fsManager = view.fullscreenManager
            // Only views with a pending fade-out are handled; the listener gets false whether or
            // not a dialog was dismissed.
            if (fsManager.fadeOutPending) {
                fsManager.fadeOutPending = false
                fsManager.dialog?.let { dialog ->
                    val window = dialog.window
                    if (dialog.isShowing) {
                        // The dialog is dismissed only while it is showing and its window is still
                        // attached.
                        if (window != null && window.decorView.isAttachedToWindow) {
                            dialog.dismiss()
                        }
                    }
                }
                fsManager.listener?.invoke(false)
            }
        }
    }

    fun acquireView(ownerId: String): Result<FitnessModelView> = runCatching {
        // The same owner asking again gets the same view, and its acquire time is left unchanged.
        usedViews.firstOrNull { it.ownerId == ownerId }?.let { return@runCatching it.view }

        val view = if (freeViews.isEmpty()) {
            // With no free views, a view is taken from another owner, whose entry is dropped
            // without notice.
            check(usedViews.isNotEmpty()) {
                "No views available in pool. Ensure initialize() is called with poolSize > 0."
            }
            // Reuse a detached view first, otherwise take the one acquired longest ago
            val detachedCandidate = usedViews.firstOrNull { !it.view.isAttachedToWindow }
            if (detachedCandidate != null) {
                usedViews.remove(detachedCandidate)
                detachedCandidate.view
            } else {
                // Least recently acquired wins: of entries acquired at 1000 and 2500 ms, the 1000
                // ms one is recycled.
                val toRecycle = usedViews.minByOrNull { it.acquiredTimeMillis }
                    ?: throw IllegalStateException("usedViews is not empty but minBy returned null")
                usedViews.remove(toRecycle)
                toRecycle.view
            }
        } else {
            // A view this owner released earlier is preferred, so the owner can get back its
            // previous view.
            val preferredEntry = freeViews.firstOrNull { it.lastOwnerId == ownerId }
            if (preferredEntry != null) {
                freeViews.remove(preferredEntry)
                preferredEntry.view
            } else {
                freeViews.removeFirst().view
            }
        }

        (view.parent as? ViewGroup)?.removeView(view)
        // The timestamp feeds the oldest-first recycling in the branch above.
        usedViews += UsedViewEntry(
            view = view,
            ownerId = ownerId,
            acquiredTimeMillis = System.currentTimeMillis(),
        )
        view
    }

    fun releaseView(ownerId: String?, resetViewState: Boolean) {
        // A null owner releases every used view in acquire order, which keeps that order in the
        // free deque.
        if (ownerId == null) {
            while (usedViews.isNotEmpty()) {
                val entry = usedViews.removeAt(0)
                if (resetViewState) {
                    entry.view.clearMarkers()
                }
                releaseView(entry.view, entry.ownerId)
            }
            return
        }
        val index = usedViews.indexOfFirst { it.ownerId == ownerId }
        // An unknown owner id is ignored.
        if (index < 0) return
        val entry = usedViews.removeAt(index)
        if (resetViewState) {
            entry.view.clearMarkers()
        }
        releaseView(entry.view, entry.ownerId)
    }

    /**
     * A null owner clears markers on every pooled view, used or free; an id clears only that
     * owner's view.
     */
    fun resetView(ownerId: String?) {
        if (ownerId == null) {
            usedViews.forEach { it.view.clearMarkers() }
            freeViews.forEach { it.view.clearMarkers() }
            return
        }
        usedViews.firstOrNull { it.ownerId == ownerId }?.view?.clearMarkers()
    }

    /**
     * Detaches the view and records the owner so that a later acquireView by the same owner can
     * find it.
     */
    private fun releaseView(view: FitnessModelView, ownerId: String) {
        (view.parent as? ViewGroup)?.removeView(view)
        freeViews.addLast(FreeViewEntry(view = view, lastOwnerId = ownerId))
    }

    fun destroy() {
        // Any exception is logged, not rethrown, so callers such as the failure path of initialize
        // can rely on it returning.
        runCatching {
            if (isInitialized) {
                (usedViews.map { it.view } + freeViews.map { it.view }).forEach { it.destroy() }
                usedViews.clear()
                freeViews.clear()
                personNodeBatch?.releaseAction?.invoke()
                personNodeBatch = null
                viewContext = null
                hostContainer?.also { container ->
                    container.removeAllViews()
                    (container.parent as? ViewGroup)?.removeView(container)
                    hostContainer = null
                }
                // The engine is released only after every view sharing it has been destroyed.
                engineHolder.release()
                isInitialized = false
            }
        }.onFailure {
            Timber.e(it, "Error during FitnessModelViewManager destruction")
        }
    }

    private suspend fun schedulePrewarmHostCleanup() {
        delay(100)
        hostContainer?.also { container ->
            container.removeAllViews()
            (container.parent as? ViewGroup)?.removeView(container)
            hostContainer = null
        }
    }

    // Off-screen container in which pooled views are laid out once before use
    private class PrewarmHost(context: Context) : FrameLayout(context) {
        init {
            // The fixed size gives the MATCH_PARENT children a non-zero layout, and the large
            // negative translation keeps them out of view.
            layoutParams = LayoutParams(1024, 1024)
            isClickable = false
            isFocusable = false
            translationX = -10000f
        }
    }

    private data class UsedViewEntry(
        val view: FitnessModelView,
        val ownerId: String,
        val acquiredTimeMillis: Long,
    )

    private data class FreeViewEntry(
        val view: FitnessModelView,
        val lastOwnerId: String?,
    )
}
