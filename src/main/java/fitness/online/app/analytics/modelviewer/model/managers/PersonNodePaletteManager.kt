package fitness.online.app.analytics.modelviewer.model.managers

import com.google.android.filament.Engine
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler

import fitness.online.app.analytics.modelviewer.model.material.MusclePalette

/**
 * Manages muscle color palette texture and its sampler
 * Creates and updates palette texture that maps muscle IDs to colors
 */
class PersonNodePaletteManager(
    private val engine: Engine
) {
    /**
     * The texture is created on first access, so whichever of setMuscleColors or the material
     * setup runs first creates it.
     */
    val paletteTexture: Texture by lazy {
        MusclePalette.createPaletteTexture(engine, emptyMap())
    }

    /**
     * NEAREST filtering returns exactly one palette texel per lookup instead of blending
     * neighbouring ids' colours. Clamping stops edge lookups from wrapping.
     */
    val paletteSampler: TextureSampler by lazy {
        TextureSampler(
            TextureSampler.MinFilter.NEAREST,
            TextureSampler.MagFilter.NEAREST,
            TextureSampler.WrapMode.CLAMP_TO_EDGE
        )
    }

    /**
     * Write the given muscle colors into the palette texture
     */
    fun setMuscleColors(ids: Map<Int, Int>) {
        MusclePalette.setColours(engine, paletteTexture, ids)
    }
}
