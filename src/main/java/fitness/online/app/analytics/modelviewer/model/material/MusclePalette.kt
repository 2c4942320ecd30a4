/*
 * Builds and rewrites a 256×1 RGBA8 Filament texture that maps ids 0–255 to colours, one texel per
 * id. createPaletteTexture allocates the texture and uploads the first map. setColours and
 * clearAll then overwrite the whole row, so each call replaces every entry instead of merging with
 * the previous colours. createSampler uses nearest filtering with edge clamping.
 */
package fitness.online.app.analytics.modelviewer.model.material

import com.google.android.filament.Engine
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler
import java.nio.ByteBuffer
import java.nio.ByteOrder

object MusclePalette {

    fun createPaletteTexture(engine: Engine, preset: Map<Int, Int>): Texture {
        val descriptor = toPixelBufferDescriptor(preset)
        val palette = Texture.Builder()
            .width(256)
            .height(1)
            .levels(1)
            .sampler(Texture.Sampler.SAMPLER_2D)
            .format(Texture.InternalFormat.RGBA8)
            .build(engine)
        palette.setImage(engine, 0, descriptor)
        return palette
    }

    fun createSampler(): TextureSampler = TextureSampler(
        TextureSampler.MinFilter.NEAREST,
        TextureSampler.MagFilter.NEAREST,
        TextureSampler.WrapMode.CLAMP_TO_EDGE
    )

    /**
     * Keys outside 0..255 are never read, so they are dropped without error.
     */
    fun setColours(engine: Engine, palette: Texture, ids: Map<Int, Int>) {
        val descriptor = toPixelBufferDescriptor(ids)
        palette.setImage(engine, 0, 0, 0, 256, 1, descriptor)
    }

    fun clearAll(engine: Engine, palette: Texture) {
        val descriptor = toPixelBufferDescriptor(emptyMap())
        palette.setImage(engine, 0, 0, 0, 256, 1, descriptor)
    }

    // Ids without a colour get a fully transparent texel; present ids are opaque RGB.
    private fun toPixelBufferDescriptor(map: Map<Int, Int>): Texture.PixelBufferDescriptor {
        // Four bytes per RGBA8 texel times 256 texels gives 1024 bytes.
        val buffer = ByteBuffer.allocateDirect(256 * Int.SIZE_BYTES).order(ByteOrder.nativeOrder())
        for (id in 0 until 256) {
            val colorInt = map[id]
            // The colour's top byte is discarded. For example, 0x80FF0000 gives r=255, g=0, b=0,
            // and alpha 255 because the id is present.
            val r = ((colorInt ?: 0) shr 16) and 0xFF
            val g = ((colorInt ?: 0) shr 8) and 0xFF
            val b = (colorInt ?: 0) and 0xFF
            buffer.put(r.toByte())
             .put(g.toByte())
             .put(b.toByte())
             .put((if (colorInt != null) 0xFF else 0).toByte())
        }
        // Resets the position to 0 so the upload reads all 1024 bytes from the start.
        buffer.flip()
        return Texture.PixelBufferDescriptor(
            buffer,
            Texture.Format.RGBA,
            Texture.Type.UBYTE,
            1,
            0,
            0
        )
    }

}
