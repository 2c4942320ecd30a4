/*
 * Runs one loading pass for a single model type and quality through caches held by the shared
 * initializer, and returns only once both the geometry and the texture loads have finished.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.modelviewer

import fitness.online.app.analytics.modelviewer.ModelQuality
import fitness.online.app.analytics.modelviewer.MuscleModelType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class MuscleModelResourcesInitializerInitialize (
    private val initializer: MuscleModelResourcesInitializer,
    private val type: MuscleModelType,
    private val quality: ModelQuality,
) {

    // Preloads the model and its textures in parallel, then waits for both.
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val modelDeferred = scope.async { initializer.modelResourceCache.preload(type) }
        val texturesDeferred = scope.async { initializer.textureBitmapCache.preload(type, quality) }
        // Awaiting the model first does not hold up the textures, which keep loading meanwhile; an
        // exception from either preload is rethrown by its await.
        modelDeferred.await()
        texturesDeferred.await()
    }
}
