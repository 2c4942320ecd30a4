package fitness.online.app.analytics.modelviewer.engine

import android.app.Activity
import android.content.Context
import com.google.android.filament.Engine
import fitness.online.app.analytics.modelviewer.ModelQuality
import fitness.online.app.analytics.modelviewer.model.TextureBitmapCache
import fitness.online.app.analytics.modelviewer.model.material.MaterialFactory
import io.github.sceneview.SceneView
import io.github.sceneview.createModelLoader
import io.github.sceneview.loaders.ModelLoader
import io.github.sceneview.safeDestroy
import io.github.sceneview.safeDestroyMaterial
import io.github.sceneview.safeDestroyTexture

/**
 * Thin wrapper around the Filament [Engine], [ModelLoader] and [MaterialFactory] objects.
 *
 * [initialize] is idempotent and synchronous. [release] destroys Filament resources and is safe
 * to call even if already released.
 */
class EngineHolder(
    private val appContext: Context,
    private val textureBitmapCache: TextureBitmapCache,
) {
    var engine: Engine? = null
        private set
    var modelLoader: ModelLoader? = null
        private set
    var materialFactory: MaterialFactory? = null
        private set
    private var initialized = false

    /**
     * modelQuality only takes effect on the first successful call; later calls return at once and
     * keep the existing texture resolution.
     */
    fun initialize(activity: Activity, modelQuality: ModelQuality): Result<Unit> = runCatching {
        if (!initialized) {
            // Initialize Filament before any model or material is loaded.
            SceneView.initialize()
            // Destroy anything left over from an earlier attempt that threw part way.
            release()
            val engine = Engine.Builder().build()
            this.engine = engine
            this.modelLoader = createModelLoader(engine, activity)
            this.materialFactory = MaterialFactory(
                appContext,
                engine,
                when (modelQuality) {
                    ModelQuality.LOW -> MaterialFactory.TextureResolution.LOW
                    ModelQuality.MEDIUM -> MaterialFactory.TextureResolution.MEDIUM
                    ModelQuality.HIGH -> MaterialFactory.TextureResolution.HIGH
                },
                textureBitmapCache,
            )
            // Set only after all three objects exist. If any step throws, runCatching returns a
            // failure, the flag stays false and the next call builds again.
            initialized = true
        }
    }

    fun release() {
        // Materials and textures belong to the factory's engine, so they are destroyed before that
        // engine. Clearing the maps means a second release finds nothing to destroy.
        materialFactory?.let { factory ->
            val factoryEngine = factory.engine
            // Destroy cached materials first, then cached textures
            factory.materialCache.values.forEach { factoryEngine.safeDestroyMaterial(it) }
            factory.materialCache.clear()
            factory.textureCache.values.forEach { factoryEngine.safeDestroyTexture(it) }
            factory.textureCache.clear()
        }
        // The loader is built on the engine, so it goes before the engine.
        modelLoader?.destroy()
        engine?.safeDestroy()
        engine = null
        modelLoader = null
        materialFactory = null
        // Resetting the flag lets a later initialize build a fresh engine.
        initialized = false
    }
}
