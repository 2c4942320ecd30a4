/*
 * Inline extensions on a Filament MaterialInstance that each forward one fixed parameter name to
 * setParameter. Callers can then bind textures with samplers, or set the alpha float, without
 * repeating string literals. Each string has to match a parameter name in the material the
 * instance was made from.
 */
package fitness.online.app.analytics.modelviewer.model.material

import com.google.android.filament.MaterialInstance
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler

/**
 * Вспомогательные методы для установки параметров материала подсветки.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun MaterialInstance.setPaletteTexture(texture: Texture, sampler: TextureSampler) {
    // Pairs with the texture from MusclePalette.createPaletteTexture and the sampler from
    // MusclePalette.createSampler.
    setParameter("paletteTexture", texture, sampler)
}

@Suppress("NOTHING_TO_INLINE")
inline fun MaterialInstance.setIdMask(texture: Texture, sampler: TextureSampler) {
    setParameter("idMask", texture, sampler)
}

@Suppress("NOTHING_TO_INLINE")
inline fun MaterialInstance.setAlphaMask(texture: Texture, sampler: TextureSampler) {
    setParameter("alphaMask", texture, sampler)
}

@Suppress("NOTHING_TO_INLINE")
inline fun MaterialInstance.setBaseTexture(texture: Texture, sampler: TextureSampler) {
    setParameter("baseTexture", texture, sampler)
}

@Suppress("NOTHING_TO_INLINE")
inline fun MaterialInstance.setMaterialAlpha(value: Float) {
    // The value goes straight to materialAlpha, with no range check or clamping here.
    setParameter("materialAlpha", value)
}

@Suppress("NOTHING_TO_INLINE")
inline fun MaterialInstance.setRoughnessTexture(texture: Texture, sampler: TextureSampler) {
    setParameter("roughnessTexture", texture, sampler)
}

@Suppress("NOTHING_TO_INLINE")
inline fun MaterialInstance.setMetalnessTexture(texture: Texture, sampler: TextureSampler) {
    setParameter("metalnessTexture", texture, sampler)
}
