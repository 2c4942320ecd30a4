package fitness.online.app.recycler.data.trainings

import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryItem
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.recycler.item.ClickListener
import fitness.online.app.recycler.item.trainings.DayExerciseItem
import java.util.Objects

/**
 * @param superSetContainerVisible Расстояние между упражходнениями в суперсете
 * @param isEdit                 может ли изменять иконку прогресса
 * @param dayExercise            данные по дню упражнению
 * @param progress               прогресс по упражнению
 * @param handbookExercise               справочные данные по упражнению
 * @param listener               на нажатие по упражнению
 * @param superSetListener       на нажатие по декорации суперсета
 * @param dragListener           на перетаскивание упражнения
 * @param deleteListener         на удаление упражнения
 */
class DayExerciseData(
        var superSetContainerVisible: Boolean,
        val isEdit: Boolean,
        val dayExercise: DayExerciseDto,
        var progress: Int?,
        val handbookExercise: HandbookExercise?,
        val listener: ClickListener<DayExerciseDto>?,
        val superSetListener: ClickListener<Pair<DayExerciseDto, Boolean>>?,
        val dragListener: ClickListener<RecyclerView.ViewHolder>?,
        val deleteListener: ClickListener<DayExerciseItem>?
) {

    /**
     * This is set after construction but is still compared in equals and hashCode, so assigning it
     * changes equality.
     */
    var historyItem: CourseHistoryItem? = null

    /**
     * Equality ignores all listeners, so two items that differ only in their callbacks compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayExerciseData) return false
        return superSetContainerVisible == other.superSetContainerVisible
                && isEdit == other.isEdit
                && progress == other.progress
                && dayExercise == other.dayExercise
                && handbookExercise == other.handbookExercise
                && historyItem == other.historyItem
    }


    /**
     * Hashes the same six fields that equals compares. progress, superSetContainerVisible and
     * historyItem are mutable, so changing them while the object sits in a hash-based collection
     * breaks lookups.
     */
    override fun hashCode(): Int {
        return Objects.hash(progress, superSetContainerVisible, isEdit, dayExercise, handbookExercise, historyItem)
    }

}
