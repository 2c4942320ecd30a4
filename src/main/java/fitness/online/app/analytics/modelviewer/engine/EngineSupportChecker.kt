/*
 * Decides whether Filament can run on this device at a feature level above FEATURE_LEVEL_0, and
 * remembers the answer both for the process and across launches. isSupported checks the in-memory
 * value first, then the value saved in shared preferences, and only then probes. The probe reads a
 * running engine if one is passed in, or builds and destroys a throwaway engine if not. Whatever
 * the probe finds is written to both stores, so each later call returns without touching Filament.
 */
package fitness.online.app.analytics.modelviewer.engine

import android.content.Context
import androidx.core.content.edit
import com.google.android.filament.Engine
import com.google.android.filament.Filament
import io.github.sceneview.safeDestroy

internal object EngineSupportChecker {

    /**
     * Null means the answer is not yet known in this process; volatile so a value written on one
     * thread is seen by reads on other threads.
     */
    @Volatile
    private var cachedSupport: Boolean? = null

    fun isSupported(context: Context, currentEngine: Engine?): Boolean = cachedSupport
        ?: context.applicationContext.let { applicationContext ->
            var result = false
            val prefs = applicationContext.getSharedPreferences(
                ENGINE_SUPPORT_PREFS_NAME,
                Context.MODE_PRIVATE,
            )
            // A stored answer from an earlier launch wins without touching Filament; the default
            // of true is never returned because the key is known to exist here.
            if (prefs.contains(KEY_IS_ENGINE_SUPPORTED)) {
                val stored = prefs.getBoolean(
                    KEY_IS_ENGINE_SUPPORTED,
                    true,
                )
                cachedSupport = stored
                stored
            } else {
                // Supported only if both the supported and the active feature level are above
                // FEATURE_LEVEL_0, so an engine that supports level 1 but runs at level 0 gives
                // false.
                if (currentEngine != null) {
                    // Reuse the running engine to check its feature levels.
                    result =
                        currentEngine.supportedFeatureLevel != Engine.FeatureLevel.FEATURE_LEVEL_0 &&
                                currentEngine.activeFeatureLevel != Engine.FeatureLevel.FEATURE_LEVEL_0
                } else {
                    // No engine available: do a one-time throwaway probe.
                    try {
                        // Filament has to be initialized before the throwaway engine can be built.
                        Filament.init()
                        val engine = Engine.Builder().build()
                        try {
                            result =
                                engine.supportedFeatureLevel != Engine.FeatureLevel.FEATURE_LEVEL_0 &&
                                        engine.activeFeatureLevel != Engine.FeatureLevel.FEATURE_LEVEL_0
                        } finally {
                            // Runs even when reading the feature levels throws, so the probe
                            // engine is not left alive.
                            engine.safeDestroy()
                        }
                    } catch (_: Throwable) {
                        // Any failure while probing means unsupported.
                        result = false
                    }
                }
                // Every outcome, a probe failure included, is cached and persisted, so later calls
                // in this launch and in later launches do not probe again.
                cachedSupport = result
                prefs.edit { putBoolean(KEY_IS_ENGINE_SUPPORTED, result) }
                result
            }
        }

    private const val ENGINE_SUPPORT_PREFS_NAME = "engine_support_prefs"

    private const val KEY_IS_ENGINE_SUPPORTED = "key_is_engine_supported"
}
