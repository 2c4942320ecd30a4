/*
 * Bundles model view display options with defaults, including an optional starting camera pose and
 * an optional cap on visible markers.
 */
package fitness.online.app.analytics.modelviewer

data class FitnessModelViewConfig(
  val modelQuality: ModelQuality = ModelQuality.MEDIUM,
  val isBackAnnotationsEnabled: Boolean = true,
  val isBackAnnotationsForceRequired: Boolean = false,
  val isAnnotationSelectionEnabled: Boolean = true,
  val maxVisibleMarkersCount: Int? = null,
  val initialCameraState: FitnessModelCameraState? = null,
  val isTransitionDelayEnabled: Boolean = true,
)
