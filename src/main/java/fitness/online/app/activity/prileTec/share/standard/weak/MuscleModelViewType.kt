package fitness.online.app.activity.prileTec.share.standard.weak

/** How the muscle model on the weak-device card is shown: SCENE is the live 3D scene. */
enum class MuscleModelViewType {
    SCENE,
}
