package fitness.online.app.database.data.training.fit

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity для таблицы training_fit_points.
 * Каждая запись хранит пульс, шаги и калории на момент времени.
 */
@Entity(tableName = "training_fit_points")
data class TrainingFitPointEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    /**
     * Время замера.
     */
    val time: Long,

    /**
     * Пульс пользователя.
     */
    val pulse: Int,

    /**
     * Количество шагов.
     */
    val steps: Int,

    val calories: Int
)
