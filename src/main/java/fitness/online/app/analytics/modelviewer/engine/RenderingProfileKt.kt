/*
 * Maps each ModelQuality tier to a fixed RenderingProfile. Going from LOW to HIGH raises the
 * color-buffer quality and the anti-aliasing, narrows and then turns off dynamic resolution, and
 * shortens the frame-rate interval from 2 to 1. The JvmName annotation fixes the name of the Java
 * class that holds this top-level function.
 */
@file:JvmName("RenderingProfileKt")

package fitness.online.app.analytics.modelviewer.engine

import com.google.android.filament.View
import fitness.online.app.analytics.modelviewer.ModelQuality

internal fun ModelQuality.toRenderingProfile(): RenderingProfile = when (this) {
    // The cheapest tier: it has no anti-aliasing, and dynamic resolution may drop to 0.65 of full
    // size.
    ModelQuality.LOW -> RenderingProfile(
        hdrColorBufferQuality = View.QualityLevel.LOW,
        antiAliasing = View.AntiAliasing.NONE,
        dynamicResolutionEnabled = true,
        dynamicResolutionMinScale = 0.65f,
        dynamicResolutionMaxScale = 1.0f,
        dynamicResolutionQuality = View.QualityLevel.LOW,
        frameRateInterval = 2f,
        frameRateHeadRoomRatio = 0.2f,
        frameRateScaleRate = 0.125f,
        frameRateHistory = 10,
    )

    // Adds FXAA, and lets dynamic resolution drop only to 0.9 of full size.
    ModelQuality.MEDIUM -> RenderingProfile(
        hdrColorBufferQuality = View.QualityLevel.MEDIUM,
        antiAliasing = View.AntiAliasing.FXAA,
        dynamicResolutionEnabled = true,
        dynamicResolutionMinScale = 0.9f,
        dynamicResolutionMaxScale = 1.0f,
        dynamicResolutionQuality = View.QualityLevel.LOW,
        frameRateInterval = 1.5f,
        frameRateHeadRoomRatio = 0.15f,
        frameRateScaleRate = 1f / 12f,
        frameRateHistory = 12,
    )

    // Dynamic resolution is off here, so the 1.0 scales and the MEDIUM quality only take effect if
    // it is turned back on; a headroom ratio of 0 leaves no spare frame time.
    ModelQuality.HIGH -> RenderingProfile(
        hdrColorBufferQuality = View.QualityLevel.HIGH,
        antiAliasing = View.AntiAliasing.FXAA,
        dynamicResolutionEnabled = false,
        dynamicResolutionMinScale = 1.0f,
        dynamicResolutionMaxScale = 1.0f,
        dynamicResolutionQuality = View.QualityLevel.MEDIUM,
        frameRateInterval = 1.0f,
        frameRateHeadRoomRatio = 0.0f,
        frameRateScaleRate = 1f / 15f,
        frameRateHistory = 15,
    )
}
