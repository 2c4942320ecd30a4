/*
 * Loads a batch of person nodes for one muscle model type on the IO dispatcher. One shared model
 * is loaded with several instances, and its extra assets are resolved through the resource cache.
 * Each instance is wrapped in an initialized PersonNode. The engine holder's model loader and
 * material factory must be available before the call, or it throws. The returned batch's release
 * action destroys the shared model, so the caller owns teardown of every node in it.
 */
package fitness.online.app.analytics.modelviewer.model

import com.google.android.filament.gltfio.FilamentInstance

import fitness.online.app.analytics.modelviewer.ModelAssets
import fitness.online.app.analytics.modelviewer.MuscleModelType
import fitness.online.app.analytics.modelviewer.engine.EngineHolder
import fitness.online.app.analytics.modelviewer.model.material.MaterialFactory
import fitness.online.app.analytics.modelviewer.model.visibility.occlusion.mesh.MeshRaycastOccluder

import io.github.sceneview.loaders.ModelLoader
import io.github.sceneview.model.model
import io.github.sceneview.node.ModelNode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModelTypeFactory(
	private val engineHolder: EngineHolder,
	private val modelResourceCache: ModelResourceCache
) {
	suspend fun loadPersonNodeBatch(modelType: MuscleModelType, count: Int): PersonNodeBatch {
		return withContext(Dispatchers.IO) {
			val modelLoader = engineHolder.modelLoader
				?: throw IllegalArgumentException("ModelLoader is not available. Call initialize() first.")
			val materialFactory = engineHolder.materialFactory
				?: throw IllegalArgumentException("MaterialFactory is not available. Call initialize() first.")
			val buffer = modelResourceCache.getModelBuffer(modelType)
			// The lambda receives a resource name referenced by the model and resolves it against
			// the folder of the model's asset path.
			val modelInstances = modelLoader.loadInstancedModel(buffer, count) {
				modelResourceCache.getAssetBuffer(
					ModelLoader.getFolderPath(ModelAssets.assetPath(modelType), it)
				)
			}
			// If fewer instances come back than requested, for example 2 for a count of 3, the
			// load fails rather than returning a short batch.
			if (modelInstances.size != count) {
				throw IllegalArgumentException(
					"Failed to load $count model instances for asset path: ${ModelAssets.assetPath(
						modelType
					)}"
				)
			}
			// All instances share one model, taken from the first instance, so a single destroy
			// call frees the whole batch.
			val sharedModel = modelInstances.firstOrNull()?.model
				?: throw IllegalArgumentException(
					"Expected shared model for asset path: ${ModelAssets.assetPath(modelType)}"
				)
			// The occluder may be null; every node in the batch receives the same one.
			val occluder = modelResourceCache.getMeshOccluder(modelType)
			val personNodes = modelInstances.map { instance ->
				createPersonNode(
					materialFactory = materialFactory,
					modelType = modelType,
					instance = instance,
					occluder = occluder
				)
			}
			PersonNodeBatch(
				modelType = modelType,
				personNodes = personNodes,
				releaseAction = { modelLoader.destroyModel(sharedModel) }
			)
		}
	}

	private suspend fun createPersonNode(
		materialFactory: MaterialFactory,
		modelType: MuscleModelType,
		instance: FilamentInstance,
		occluder: MeshRaycastOccluder?
	): PersonNode {
		// Each node is initialized with the occluder before it is returned, so callers get ready
		// nodes.
		return PersonNode(
			materialFactory,
			modelType,
			ModelNode(instance)
		).also { it.initialize(occluder) }
	}

	data class PersonNodeBatch(
		val modelType: MuscleModelType,
		val personNodes: List<PersonNode>,
		val releaseAction: () -> Unit
	)
}
