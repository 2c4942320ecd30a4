// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview

import com.google.android.filament.Engine
import com.google.android.filament.Material
import com.google.android.filament.MaterialInstance
import com.google.android.filament.Texture
import com.google.android.filament.View
import io.github.sceneview.loaders.ModelLoader

/** Destroys the engine unless it already was. */
fun Engine.safeDestroy() {
    if (isValid) destroy()
}

fun Engine.safeDestroyView(view: View) = destroyView(view)

fun Engine.safeDestroyTexture(texture: Texture) = destroyTexture(texture)

fun Engine.safeDestroyMaterial(material: Material) = destroyMaterial(material)

fun Engine.safeDestroyMaterialInstance(materialInstance: MaterialInstance) = destroyMaterialInstance(materialInstance)

fun createModelLoader(engine: Engine, context: android.content.Context) = ModelLoader(engine, context)
