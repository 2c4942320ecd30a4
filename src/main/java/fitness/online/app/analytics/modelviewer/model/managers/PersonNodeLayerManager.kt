package fitness.online.app.analytics.modelviewer.model.managers

/**
 * Holds the alpha values of the model layers
 */
class PersonNodeLayerManager(
    private val materialManager: PersonNodeMaterialManager
) {
    /**
     * One alpha per layer. The visibility manager reads only the first two entries and compares
     * each against 0.5.
     */
    val layerAlphaArray = floatArrayOf(1.0f, 1.0f, 1.0f)
}
