package fitness.online.app.analytics.modelviewer.model.visibility.occlusion

/** How markers hidden behind the body are found: rays against the model's mesh. */
enum class VisibilityOcclusionStrategy {
    MESH_RAYCAST,
}
