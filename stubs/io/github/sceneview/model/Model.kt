// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.model

import com.google.android.filament.gltfio.FilamentAsset
import com.google.android.filament.gltfio.FilamentInstance

typealias Model = FilamentAsset
typealias ModelInstance = FilamentInstance

/** The asset an instance belongs to. */
val ModelInstance.model: Model get() = asset
