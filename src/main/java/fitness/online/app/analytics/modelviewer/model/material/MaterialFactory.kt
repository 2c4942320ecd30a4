/*
 * Builds Filament highlight material instances from compiled material assets and per-node texture
 * images. Each public create call gets a Material from loadMaterial, makes a fresh instance, then
 * initHighlightMaterial resolves the texture paths and loads each one through loadTexture.
 * loadTexture checks textureCache first, then asks TextureBitmapCache for a bitmap and uploads it
 * with ImageTexture. The transparent variant then also applies an optional alpha mask. Both caches
 * are plain maps owned by this factory, and every Filament object it creates uses the injected
 * engine.
 */
package fitness.online.app.analytics.modelviewer.model.material

import android.content.Context
import com.google.android.filament.Engine
import com.google.android.filament.Material
import com.google.android.filament.MaterialInstance
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler
import com.google.android.filament.utils.TextureType
import fitness.online.app.analytics.modelviewer.model.TextureBitmapCache
import io.github.sceneview.texture.ImageTexture
import java.nio.ByteBuffer
import timber.log.Timber

/**
 * Creates and configures materials and textures for highlight rendering.
 *
 * - Loads highlight material templates from assets
 * - Applies base, ID mask, roughness, metalness and alpha textures via samplers
 * - Caches loaded materials and textures to avoid duplicate Filament object creation
 */
class MaterialFactory(
    private val context: Context,
    val engine: Engine,
    private val textureResolution: TextureResolution,
    private val textureBitmapCache: TextureBitmapCache
) {

    /**
     * The suffix applies only to base and ID mask paths. Roughness, metalness and alpha paths
     * ignore the resolution.
     */
    enum class TextureResolution(val pathSuffix: String) {
        LOW("low"),
        MEDIUM("medium"),
        HIGH("high")
    }

    private companion object {
        const val MATERIALS_PATH = "materials/"
        /**
         * The single %s is the texture folder name, for example "arms" gives "textures/arms/".
         */
        const val TEXTURES_PATH = "textures/%s/"

        const val HIGHLIGHT_OPAQUE_MATERIAL_NAME = "highlight_opaque.filamat"
        const val HIGHLIGHT_TRANSPARENT_MATERIAL_NAME = "highlight_transparent.filamat"

        /**
         * Two-placeholder templates take the nodeId first and the resolution suffix second.
         */
        const val BASE_TEXTURE_TEMPLATE = "%s_%s.webp"
        const val ID_MASK_TEXTURE_TEMPLATE = "%s_mask_%s.webp"
        const val ROUGHNESS_TEXTURE_TEMPLATE = "%s_roughness.webp"
        const val METALNESS_TEXTURE_TEMPLATE = "%s_metalness.webp"
        const val ALPHA_TEXTURE_TEMPLATE = "%s_alpha.png"

        /**
         * Example: folder "arms", ROUGHNESS_TEXTURE_TEMPLATE and nodeId "biceps" give
         * "textures/arms/biceps_roughness.webp".
         */
        fun formatTexturePath(textureFolderName: String, template: String, nodeId: String): String {
            return String.format(TEXTURES_PATH, textureFolderName) + String.format(template, nodeId)
        }
    }

    /**
     * Example with MEDIUM: folder "arms" and nodeId "biceps" give
     * "textures/arms/biceps_medium.webp" for the base and "textures/arms/biceps_mask_medium.webp"
     * for the mask.
     */
    private fun formatResolvedTexturePath(
        textureFolderName: String,
        template: String,
        nodeId: String
    ): String {
        return String.format(TEXTURES_PATH, textureFolderName) + String.format(
            template,
            nodeId,
            textureResolution.pathSuffix
        )
    }

    /**
     * The key includes the texture type, so one path loaded as both COLOR and DATA yields two
     * separate textures. Nothing in this class removes entries.
     */
    val textureCache = mutableMapOf<TextureCacheKey, Texture>()
    /**
     * Keyed by full asset path. A material is built once, and every instance for that path shares
     * it.
     */
    val materialCache = mutableMapOf<String, Material>()

    // Samplers for different texture types
    private val baseSampler = TextureSampler(
        TextureSampler.MinFilter.LINEAR_MIPMAP_LINEAR,
        TextureSampler.MagFilter.LINEAR,
        TextureSampler.WrapMode.CLAMP_TO_EDGE
    )

    /**
     * NEAREST filtering without mipmaps returns exact texel values rather than blends of
     * neighbours, so mask values stay discrete.
     */
    private val idMaskSampler = TextureSampler(
        TextureSampler.MinFilter.NEAREST,
        TextureSampler.MagFilter.NEAREST,
        TextureSampler.WrapMode.CLAMP_TO_EDGE
    )

    /**
     * The metalness texture is also bound with this sampler.
     */
    private val roughnessSampler = TextureSampler(
        TextureSampler.MinFilter.LINEAR_MIPMAP_LINEAR,
        TextureSampler.MagFilter.LINEAR,
        TextureSampler.WrapMode.CLAMP_TO_EDGE
    )

    private val alphaSampler = TextureSampler(
        TextureSampler.MinFilter.LINEAR_MIPMAP_LINEAR,
        TextureSampler.MagFilter.LINEAR,
        TextureSampler.WrapMode.CLAMP_TO_EDGE
    )

    // --- Public API ---

    /**
     * Initializes highlight material with base, mask, roughness, metalness textures.
     *
     * Loads and sets textures on the given material instance:
     * 1. base texture ({nodeId}_{suffix}.webp) with baseSampler
     * 2. ID mask texture ({nodeId}_mask_{suffix}.webp) with idMaskSampler
     * 3. roughness texture ({nodeId}_roughness.webp) with roughnessSampler
     * 4. metalness texture ({nodeId}_metalness.webp) with roughnessSampler
     */
    private suspend fun initHighlightMaterial(
        materialInstance: MaterialInstance,
        textureFolderName: String,
        nodeId: String
    ) {
        // Only base and mask paths carry the resolution suffix.
        val baseTexturePath = formatResolvedTexturePath(textureFolderName, BASE_TEXTURE_TEMPLATE, nodeId)
        val maskTexturePath = formatResolvedTexturePath(
            textureFolderName,
            ID_MASK_TEXTURE_TEMPLATE,
            nodeId
        )
        val roughnessTexturePath = formatTexturePath(textureFolderName, ROUGHNESS_TEXTURE_TEMPLATE, nodeId)
        val metalnessTexturePath = formatTexturePath(textureFolderName, METALNESS_TEXTURE_TEMPLATE, nodeId)

        // Without a base texture nothing is applied
        val baseTexture = loadTexture(baseTexturePath, isColor = true) ?: return
        // The optional textures are loaded even if later unused. Each one that fails is simply not
        // bound by this method.
        val idMaskTexture = loadTexture(maskTexturePath, isColor = false)
        val roughnessTexture = loadTexture(roughnessTexturePath, isColor = false)
        val metalnessTexture = loadTexture(metalnessTexturePath, isColor = false)

        // Apply textures to material
        materialInstance.setBaseTexture(baseTexture, baseSampler)
        if (idMaskTexture != null) {
            materialInstance.setIdMask(idMaskTexture, idMaskSampler)
        }
        if (roughnessTexture != null) {
            materialInstance.setRoughnessTexture(roughnessTexture, roughnessSampler)
        }
        if (metalnessTexture != null) {
            // Metalness reuses roughnessSampler, which has the same linear mipmapped, clamped
            // settings.
            materialInstance.setMetalnessTexture(metalnessTexture, roughnessSampler)
        }
    }

    /**
     * Creates and initializes an opaque highlight material instance.
     * Loads highlight_opaque.filamat template, creates instance, applies textures.
     */
    suspend fun createHighlightOpaqueMaterialInstance(
        texturesFolder: String,
        nodeId: String
    ): MaterialInstance? {
        // Returns null if the material asset cannot be loaded or built. The Material itself comes
        // from the cache after the first success.
        val material = loadMaterial(MATERIALS_PATH + HIGHLIGHT_OPAQUE_MATERIAL_NAME) ?: return null
        val instance = material.createInstance() ?: return null
        // The instance is returned even when the base texture is missing, in which case no
        // textures were set on it.
        initHighlightMaterial(instance, texturesFolder, nodeId)
        return instance
    }

    /**
     * Creates and initializes a transparent highlight material instance.
     * Loads highlight_transparent.filamat template, creates instance, applies textures + alpha mask.
     */
    suspend fun createHighlightTransparentMaterialInstance(
        texturesFolder: String,
        nodeId: String
    ): MaterialInstance? {
        val material =
            loadMaterial(MATERIALS_PATH + HIGHLIGHT_TRANSPARENT_MATERIAL_NAME) ?: return null
        val instance = material.createInstance() ?: return null
        initHighlightMaterial(instance, texturesFolder, nodeId)
        // Runs after the shared texture setup, so the alpha mask is added on top of the base,
        // mask, roughness and metalness bindings.
        initMuscleHighlightTransparentMaterial(instance, texturesFolder, nodeId)
        return instance
    }

    /**
     * Initializes transparent material with optional alpha mask texture.
     * - If alpha texture exists: sets alpha mask + opacity=1
     * - If no alpha texture: leaves the material unchanged
     */
    suspend fun initMuscleHighlightTransparentMaterial(
        materialInstance: MaterialInstance,
        textureFolderName: String,
        nodeId: String
    ) {
        // Alpha is a PNG and its path has no resolution suffix, for example
        // "textures/arms/biceps_alpha.png".
        val alphaTexturePath = formatTexturePath(textureFolderName, ALPHA_TEXTURE_TEMPLATE, nodeId)
        val alphaTexture = loadTexture(alphaTexturePath, isColor = false)
        if (alphaTexture != null) {
            materialInstance.setAlphaMask(alphaTexture, alphaSampler)
            // Alpha is forced to 1 only when a mask was found. Without one, this method leaves the
            // alpha parameter untouched.
            materialInstance.setMaterialAlpha(1f)
        }
    }

    // --- Internal loading ---

    private fun loadMaterial(path: String): Material? {
        val cachedMaterial = materialCache[path]
        if (cachedMaterial != null) return cachedMaterial

        // Catches every Throwable, logs it and returns null. Failures are not cached, so the next
        // call for the same path tries again.
        return try {
            // Reads the whole asset into memory. `use` closes the stream before the buffer is
            // handed to Filament.
            val buffer = context.assets.open(path).use { stream ->
                val bytes = stream.readBytes()
                ByteBuffer.wrap(bytes)
            }
            // A freshly wrapped buffer starts at position 0, so remaining() equals the full file
            // length.
            val material = Material.Builder()
                .payload(buffer, buffer.remaining())
                .build(engine)
            materialCache[path] = material
            material
        } catch (e: Throwable) {
            Timber.e(e, "Failed to load material: $path")
            null
        }
    }

    private suspend fun loadTexture(assetPath: String, isColor: Boolean): Texture? {
        // isColor picks COLOR for the base texture and DATA for mask, roughness, metalness and
        // alpha. The type is passed on to the bitmap cache too.
        val textureType = if (isColor) TextureType.COLOR else TextureType.DATA
        val cacheKey = TextureCacheKey(assetPath, textureType)
        val cachedTexture = textureCache[cacheKey]
        if (cachedTexture != null) return cachedTexture

        return try {
            // A null bitmap returns null from loadTexture directly, without logging and without
            // caching the miss.
            val bitmap = textureBitmapCache.getBitmap(assetPath, textureType) ?: return null
            val texture = ImageTexture.Builder().bitmap(bitmap, textureType).build(engine)
            // Only successfully built textures are cached.
            textureCache[cacheKey] = texture
            texture
        } catch (e: Throwable) {
            Timber.e(e, "Failed to load texture: $assetPath")
            null
        }
    }

    /**
     * Data-class equality makes two keys equal when both path and type match, which map lookups
     * rely on.
     */
    data class TextureCacheKey(
        val assetPath: String,
        val textureType: TextureType
    )
}
