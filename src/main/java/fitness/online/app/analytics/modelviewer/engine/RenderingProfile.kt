/*
 * Holds one quality tier's settings for the color buffer, anti-aliasing, dynamic resolution and
 * renderer frame-rate control; FilamentViewFactory copies each field onto Filament unchanged.
 */
package fitness.online.app.analytics.modelviewer.engine

import com.google.android.filament.View

internal data class RenderingProfile(
    val hdrColorBufferQuality: View.QualityLevel,
    val antiAliasing: View.AntiAliasing,
    val dynamicResolutionEnabled: Boolean,
    val dynamicResolutionMinScale: Float,
    val dynamicResolutionMaxScale: Float,
    val dynamicResolutionQuality: View.QualityLevel,
    val frameRateInterval: Float,
    val frameRateHeadRoomRatio: Float,
    val frameRateScaleRate: Float,
    val frameRateHistory: Int,
)
