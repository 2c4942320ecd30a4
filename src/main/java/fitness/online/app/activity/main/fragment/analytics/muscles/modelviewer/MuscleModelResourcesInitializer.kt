package fitness.online.app.activity.main.fragment.analytics.muscles.modelviewer

import android.content.Context
import fitness.online.app.analytics.modelviewer.MuscleModelType
import fitness.online.app.analytics.modelviewer.model.ModelResourceCache
import fitness.online.app.analytics.modelviewer.model.TextureBitmapCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Preloads the 3D body models and their textures at app start, so the muscle screens open
 * without waiting. [state] becomes READY once both models are loaded, or stays FAILED.
 */
class MuscleModelResourcesInitializer(
    internal val modelResourceCache: ModelResourceCache,
    internal val textureBitmapCache: TextureBitmapCache,
) {
    enum class State { IDLE, LOADING, READY, FAILED }

    val state = MutableStateFlow(State.IDLE)

    suspend fun initialize(context: Context) {
        state.value = State.LOADING
        val quality = MuscleModelQualityResolver.resolve(context)
        state.value = runCatching {
            coroutineScope {
                MuscleModelType.entries.forEach { type ->
                    MuscleModelResourcesInitializerInitialize(this@MuscleModelResourcesInitializer, type, quality)
                        .invokeSuspend(this)
                }
            }
        }.fold(onSuccess = { State.READY }, onFailure = { if (it is CancellationException) throw it; State.FAILED })
    }

    suspend fun isReady(): Boolean = MuscleModelResourcesInitializerAwaitReady()(state.value)
}
