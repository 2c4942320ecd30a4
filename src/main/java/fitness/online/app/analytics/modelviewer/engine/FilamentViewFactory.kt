/*
 * Builds a Filament View set up from a RenderingProfile and copies the profile's frame-rate
 * settings onto a Renderer. Each option struct is read from the view or renderer, changed, and
 * assigned back, so any field the profile doesn't set keeps its current value. Refraction, ambient
 * occlusion and shadows are always turned off, and a generic tone mapper is always installed,
 * whatever the profile says. The two functions share no state.
 */
package fitness.online.app.analytics.modelviewer.engine

import com.google.android.filament.ColorGrading
import com.google.android.filament.Engine
import com.google.android.filament.Renderer
import com.google.android.filament.ToneMapper
import com.google.android.filament.View

internal object FilamentViewFactory {

    fun create(
        engine: Engine,
        profile: RenderingProfile,
    ): View {
        val view: View = engine.createView()

        // Assigning the changed struct back is the step that applies it to the view; changing the
        // fields alone is not enough.
        view.renderQuality = view.renderQuality.apply {
            hdrColorBuffer = profile.hdrColorBufferQuality
        }

        view.dynamicResolutionOptions = view.dynamicResolutionOptions.apply {
            enabled = profile.dynamicResolutionEnabled
            // Width and height are always scaled by the same factor, whatever the profile.
            homogeneousScaling = true
            minScale = profile.dynamicResolutionMinScale
            maxScale = profile.dynamicResolutionMaxScale
            quality = profile.dynamicResolutionQuality
        }

        view.antiAliasing = profile.antiAliasing

        // Disable screen-space refraction
        view.setScreenSpaceRefractionEnabled(false)

        // Disable ambient occlusion
        view.ambientOcclusionOptions = view.ambientOcclusionOptions.apply {
            enabled = false
        }

        // Generic tone mapper
        val colorGrading = ColorGrading.Builder()
            .toneMapper(ToneMapper.Generic())
            .build(engine)
        view.setColorGrading(colorGrading)

        // Disable shadow rendering
        view.setShadowingEnabled(false)
        return view
    }

    /**
     * Applies the profile's frame rate options to the renderer.
     */
    fun applyFrameRateOptions(renderer: Renderer, profile: RenderingProfile) {
        // Uses the same read, change and assign-back pattern as create, here applied to the
        // renderer's frame-rate options.
        renderer.frameRateOptions = renderer.frameRateOptions.apply {
            interval = profile.frameRateInterval
            headRoomRatio = profile.frameRateHeadRoomRatio
            scaleRate = profile.frameRateScaleRate
            history = profile.frameRateHistory
        }
    }
}
