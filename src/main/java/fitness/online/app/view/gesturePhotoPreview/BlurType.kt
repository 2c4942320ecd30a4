package fitness.online.app.view.gesturePhotoPreview

/**
 * How [GesturePhotoPreviewView] blurs its background: a blurred bitmap made on the CPU, or a
 * RenderEffect on the GPU (API 31 and up, hardware canvas only).
 */
enum class BlurType {
    CPU,
    GPU,
}
