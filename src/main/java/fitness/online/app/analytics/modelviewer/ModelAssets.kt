/*
 * Maps each muscle model type to its glb asset path under models.
 */
package fitness.online.app.analytics.modelviewer

object ModelAssets {

  fun assetPath(
    type: MuscleModelType,
  ): String = "models/" + when (type) {
    MuscleModelType.MAN -> "man.glb"
    MuscleModelType.WOMAN -> "woman.glb"
  }

}
