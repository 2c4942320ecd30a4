package fitness.online.app.recycler.data.dashboard

/**
 * The title row above a dashboard widget: its text and how large it is drawn.
 */
data class TrainingDashboardWidgetTitleData(
    val title: String,
    val titleSize: TitleSize = TitleSize.MEDIUM,
) {

    /**
     * Title text size, in sp ([size]).
     */
    enum class TitleSize(val size: Float) {
        MEDIUM(18f),
        LARGE(22f),
    }
}
