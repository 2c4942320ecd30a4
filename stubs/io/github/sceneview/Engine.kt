// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview

import com.google.android.filament.Engine

/** Destroys the engine unless it already was. */
fun Engine.safeDestroy() {
    if (isValid) destroy()
}
