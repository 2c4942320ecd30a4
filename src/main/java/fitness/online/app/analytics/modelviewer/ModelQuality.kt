package fitness.online.app.analytics.modelviewer

/**
 * Detail level of the 3D body model. It picks the texture resolution and the rendering profile;
 * MuscleModelQualityResolver chooses it from the screen density, the device tier and the SDK level.
 */
enum class ModelQuality {
  LOW,
  MEDIUM,
  HIGH,
}
