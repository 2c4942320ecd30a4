package fitness.online.app.analytics.modelviewer.annotation

// Точка соединения линии с лейблом: если точка аннотации ближе к краю экрана,
// чем центр лейбла, линия подходит к верхней/нижней грани, иначе — к боковой.
internal fun calculateConnectionPosition(
    annX: Float,
    annY: Float,
    labelLeft: Float,
    labelRight: Float,
    labelTop: Float,
    labelBottom: Float,
    isLeft: Boolean,
    screenWidth: Float
): Pair<Float, Float> {
    val centerX = (labelLeft + labelRight) * 0.5f
    val centerY = (labelTop + labelBottom) * 0.5f

    // Distances are measured from the edge on the label's side, so both sides use the same
    // comparison. For example, with screenWidth 1000 on the right side, annX 900 gives 100.
    val annDx = (if (isLeft) annX else (screenWidth - annX))
    val labelCenterDx = if (isLeft) centerX else (screenWidth - centerX)

    // Горизонтальное расстояние: позиция точки относительно центра лейбла
    val horizontalDist = annDx - labelCenterDx

    // Вертикальное расстояние: позиция точки относительно центра лейбла
    val verticalDist = annY - centerY

    // A negative value means the point is closer to the screen edge than the label centre. The
    // line then meets the top or bottom face instead of the side.
    return if (horizontalDist < 0) {
        val connY = if (verticalDist < 0) labelTop else labelBottom
        centerX to connY
    } else {
        val connX = if (isLeft) labelRight else labelLeft
        connX to centerY
    }
}
