// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.texture

import android.graphics.Bitmap
import com.google.android.filament.Engine
import com.google.android.filament.Texture
import com.google.android.filament.utils.TextureType

/** Builds a texture from a bitmap. */
object ImageTexture {

    open class Builder : Texture.Builder() {
        private var bitmap: Bitmap? = null

        /** [type] would pick the pixel format; a texture without GPU memory has none. */
        fun bitmap(bitmap: Bitmap, type: TextureType = TextureType.COLOR) = apply {
            this.bitmap = bitmap
        }

        /** Fails when no bitmap was given. */
        override fun build(engine: Engine): Texture {
            checkNotNull(bitmap) { "ImageTexture.Builder.build() needs a bitmap" }
            return super.build(engine)
        }
    }
}
