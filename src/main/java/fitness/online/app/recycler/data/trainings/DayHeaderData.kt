package fitness.online.app.recycler.data.trainings

/**
 * What a training day's header shows: its title, its number in the course and its estimated
 * duration (null when unknown), and whether the day is being edited.
 */
class DayHeaderData {
    var isEditState: Boolean = false
    var title: String = ""
    var dayIndex: Int = 0
    var estimatedTime: String? = null
}
