package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import dagger.hilt.android.qualifiers.ApplicationContext
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesHeaderDelegateItem
import fitness.online.app.activity.prileTec.result.adapter.WorkoutMuscleAnalyticsModelDelegateItem
import fitness.online.app.analytics.modelviewer.FitnessModelPoolViewManager
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.analytics.modelviewer.FitnessModelViewConfig
import fitness.online.app.analytics.modelviewer.MuscleModelType
import fitness.online.app.analytics.modelviewer.engine.EngineHolder
import fitness.online.app.analytics.modelviewer.engine.EngineSupportChecker
import fitness.online.app.analytics.modelviewer.model.ModelResourceCache
import fitness.online.app.analytics.modelviewer.model.ModelTypeFactory
import fitness.online.app.analytics.modelviewer.model.TextureBitmapCache
import fitness.online.app.analytics.modelviewer.toMuscleModelType
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.databinding.ItemMusclesHeaderViewBinding
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.view.widget.MuscleModelView
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * One manager for the whole app: it owns the pool of 3D muscle model views ([muscleModelView])
 * and hands them to the [MuscleModelView]s of the list screens (workout results, muscle
 * analytics, dashboard, handbook) and to the share cards. An activity that shows the model
 * [attach]es itself; the pool is built in the activity in front once the user has a subscription
 * or trial, and torn down with that activity.
 */
@Singleton
class MuscleModelViewManager @Inject constructor(
    @ApplicationContext context: Context,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
    private val activeUserRepository: ActiveUserRepository,
    modelResourceCache: ModelResourceCache,
    textureBitmapCache: TextureBitmapCache,
) {

    /**
     * NOT_INITIALIZED until the model components are set up; UNSUPPORTED when the device cannot
     * show the model, in which case the screens leave the model out.
     */
    enum class InitState {
        NOT_INITIALIZED,
        INITIALIZING,
        INITIALIZED,
        UNSUPPORTED
    }

    private val _initState = MutableStateFlow(InitState.NOT_INITIALIZED)

    val initState: StateFlow<InitState> = _initState.asStateFlow()

    /**
     * The current state first, then every change; a state flow sends no value twice in a row.
     */
    fun observeInitState(): Flow<InitState> = initState

    private val engineHolder = EngineHolder(context, textureBitmapCache)

    /**
     * The pool of 3D model views the screens share. A screen that leaves its view hands it back
     * with [FitnessModelPoolViewManager.resetView].
     */
    val muscleModelView = FitnessModelPoolViewManager(engineHolder, ModelTypeFactory(engineHolder, modelResourceCache))

    /** Shows the model whatever the subscription state. */
    var forceInitialization: Boolean = false

    /** The activities that attached themselves, oldest first; the pool lives in [owner]'s. */
    private val attachments = mutableListOf<Attachment>()
    private var owner: Attachment? = null
    private var ownerJob: Job? = null

    private class Attachment(
        val activity: ComponentActivity,
        val config: FitnessModelViewConfig,
        val viewContext: Context,
    )

    /**
     * The activity shows the model: from its start on, the pool is (re)built in it when the user
     * has a subscription or trial, with [config] for the views and [viewContext] to inflate them.
     */
    fun attach(
        activity: ComponentActivity,
        config: FitnessModelViewConfig = FitnessModelViewConfig(),
        viewContext: Context = activity,
    ) {
        val attachment = Attachment(activity, config, viewContext)
        attachments += attachment
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                bindTo(attachment)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                attachments.remove(attachment)
                if (this@MuscleModelViewManager.owner === attachment) {
                    release()
                    // The activity below, if one attached, takes the pool back.
                    attachments.lastOrNull()?.let(::bindTo)
                }
            }
        })
    }

    private fun bindTo(attachment: Attachment) {
        if (owner === attachment) return
        release()
        owner = attachment
        ownerJob = attachment.activity.lifecycleScope.launch {
            subscriptionHelperFacade.state.collect { observeSubscriptionChanges(attachment.activity, it) }
        }
    }

    private fun release() {
        ownerJob?.cancel()
        ownerJob = null
        owner = null
        muscleModelView.destroy()
        _initState.value = InitState.NOT_INITIALIZED
    }

    /**
     * Builds the pool in [activity]: UNSUPPORTED when the device's renderer can't show the model
     * or the model fails to load, else INITIALIZED.
     */
    internal suspend fun initializeModelViewComponents(activity: ComponentActivity) {
        val attachment = owner ?: return
        if (!EngineSupportChecker.isSupported(activity, engineHolder.engine)) {
            _initState.value = InitState.UNSUPPORTED
            return
        }
        _initState.value = InitState.INITIALIZING
        val modelType = activeUserRepository.activeUserCore?.gender?.toMuscleModelType() ?: MuscleModelType.MAN
        _initState.value = muscleModelView
            .initialize(activity, modelType, attachment.config, POOL_SIZE, attachment.viewContext)
            .fold(onSuccess = { InitState.INITIALIZED }, onFailure = { InitState.UNSUPPORTED })
    }

    /** A view of the pool for [ownerId]; the same owner gets its view back. */
    fun getModelView(ownerId: String): Result<FitnessModelView> = muscleModelView.acquireView(ownerId)

    /** Hands [ownerId]'s view (every view for null) back to the pool, cleared when [resetViewState]. */
    fun releaseView(ownerId: String?, resetViewState: Boolean) {
        muscleModelView.releaseView(ownerId, resetViewState)
    }

    /**
     * Binds a workout results item: the view gets this manager, then the item's state, markers and
     * muscle-name switch, in that order.
     */
    fun bind(view: MuscleModelView, item: WorkoutMuscleAnalyticsModelDelegateItem) {
        view.setMuscleModelWidgetManager(this)
        view.setState(item.muscleModelState)
        view.setMarkers(item.muscleModelMarkers)
        view.setMuscleNamesEnabled(item.isMuscleMarkersEnabled)
    }

    /**
     * Sets up the muscle analytics header: its model view gets this manager.
     */
    operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<MusclesHeaderDelegateItem, ItemMusclesHeaderViewBinding>) {
        holder.binding.viewMuscleModel.setMuscleModelWidgetManager(this)
    }

    private companion object {
        /** Views in the pool: the screens on screen at once (a list card and a share card). */
        const val POOL_SIZE = 2
    }
}
