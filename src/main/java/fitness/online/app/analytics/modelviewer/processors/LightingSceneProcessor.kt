/*
 * Manages the scene's lighting for a theme. It builds a Filament indirect light from the theme's
 * lighting colour, and it sets the intensity, colour and direction of a LightNode supplied from
 * outside. updateTheme stores the theme before it rebuilds the indirect light, because
 * createIndirectLight reads it. updateLightDirection reads the camera position only when it is
 * called, so the direction stays fixed until it is called again. This class owns the indirect
 * light and frees it through the engine when it is replaced, released or destroyed.
 */
package fitness.online.app.analytics.modelviewer.processors

import com.google.android.filament.IndirectLight
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4
import fitness.online.app.analytics.modelviewer.theme.FitnessModelViewTheme
import fitness.online.app.analytics.modelviewer.theme.FitnessModelViewThemeColors
import io.github.sceneview.SceneView
import io.github.sceneview.node.LightNode
import timber.log.Timber

class LightingSceneProcessor(
    val sceneView: SceneView
) {
    /**
     * Assigned from outside. Every use here is null-safe, so the light updates do nothing until it
     * is set.
     */
    var lightNode: LightNode? = null
    private var indirectLight: IndirectLight? = null
    var theme: FitnessModelViewTheme = FitnessModelViewTheme.LIGHT
        private set
    /**
     * Degrees of rotation about the Y axis that updateLightDirection applies to the
     * camera-to-origin direction.
     */
    private val lightAzimuth = -90.0
    
    fun createIndirectLight() {
        runCatching {
            val irradianceColor = FitnessModelViewThemeColors.getLightingColor(theme)
            // Only the first spherical harmonics band is set, giving a uniform ambient color
            val irradianceCoefficients = FloatArray(27).apply {
                this[0] = irradianceColor[0]
                this[1] = irradianceColor[1]
                this[2] = irradianceColor[2]
            }

            // Kept so the old light is destroyed only after the scene points at the new one. If
            // build throws, the field and the scene keep the previous light and the failure is
            // only logged.
            val previousLight = indirectLight
            // irradiance(3, ...) takes three bands of nine spherical harmonics coefficients per
            // RGB channel, which is the 27 floats above. The intensity of 15000 scales that
            // ambient term.
            indirectLight = IndirectLight.Builder()
                .irradiance(3, irradianceCoefficients)
                .intensity(15000f)
                .build(sceneView.engine)

            sceneView.scene.indirectLight = indirectLight
            previousLight?.let { sceneView.engine.destroyIndirectLight(it) }
        }.onFailure { e ->
            Timber.e(e, "Failed to create indirect light: ${e.message}")
        }
    }
    
    fun releaseIndirectLight() {
        runCatching {
            indirectLight?.let { sceneView.engine.destroyIndirectLight(it) }
            // Cleared so that a later createIndirectLight finds no previous light and does not
            // destroy this one a second time.
            indirectLight = null
        }.onFailure { e ->
            Timber.e(e, "Failed to cleanup lighting controller: ${e.message}")
        }
    }
    
    fun updateLightDirection() {
        val cameraPosition = sceneView.cameraNode.worldPosition
        val targetPosition = Float3(0.0f, 0.0f, 0.0f)
        val baseDirection = targetPosition - cameraPosition
        val length = kotlin.math.sqrt(baseDirection.x * baseDirection.x + baseDirection.y * baseDirection.y + baseDirection.z * baseDirection.z)
        // Avoids dividing by a near-zero length when the camera sits at the origin. In that case
        // +Z is used as the base direction.
        val normalizedBase = if (length > 0.001f) {
            Float3(
                baseDirection.x / length,
                baseDirection.y / length,
                baseDirection.z / length
            )
        } else {
            Float3(0.0f, 0.0f, 1.0f)
        }
        // Rotate the camera-to-target direction around the Y axis by the light azimuth
        val angleRad = (lightAzimuth / 180.0 * kotlin.math.PI).toFloat()
        val cosA = kotlin.math.cos(angleRad)
        val sinA = kotlin.math.sin(angleRad)
        // With lightAzimuth -90, cos is 0 and sin is -1, so (x, y, z) becomes (z, y, -x). A camera
        // at (0, 0, 5) gives base (0, 0, -1), rotated (-1, 0, 0), and a light direction of (1, 0,
        // 0) after negation.
        val rotatedX = normalizedBase.x * cosA - normalizedBase.z * sinA
        val rotatedY = normalizedBase.y
        val rotatedZ = normalizedBase.x * sinA + normalizedBase.z * cosA
        val rotatedDirection = Float3(rotatedX, rotatedY, rotatedZ)
        lightNode?.lightDirection = -rotatedDirection
    }
    
    /** The light takes the theme's lighting colour. */
    fun updateLightColor() {
        val color = FitnessModelViewThemeColors.getLightingColor(theme)
        // Alpha is fixed at 1, so the theme colour supplies only RGB.
        lightNode?.color = Float4(color[0], color[1], color[2], 1.0f)
    }

    /** Drops the indirect light; the light node stays the scene's main light. */
    fun destroy() {
        releaseIndirectLight()
        lightNode = null
    }

    fun updateTheme(newTheme: FitnessModelViewTheme) {
        // Set first because createIndirectLight reads theme for the irradiance colour. The node's
        // colour stays unchanged until updateLightColor is called.
        theme = newTheme
        
        // The direct light for DARK is half that for LIGHT: 50000 against 100000.
        val targetIntensity = when (newTheme) {
            FitnessModelViewTheme.LIGHT -> 100_000.0f
            FitnessModelViewTheme.DARK -> 50_000.0f
        }
        lightNode?.intensity = targetIntensity
        createIndirectLight()
    }
    
    companion object {
    }
}
